package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskD implements Runnable {
    final CardEngine engine;

    CardEngineTaskD(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    @Override
    public final native void run();
}
