package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskB implements Runnable {

    final CardEngine engine;

    CardEngineTaskB(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    @Override
    public final native void run();
}
