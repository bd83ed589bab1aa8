package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskC implements Runnable {

    final CardEngine engine;

    CardEngineTaskC(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    @Override
    public final native void run();
}
