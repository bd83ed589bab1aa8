package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskA implements Runnable {
    final CardEngine engine;

    CardEngineTaskA(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    @Override
    public final native void run();
}
