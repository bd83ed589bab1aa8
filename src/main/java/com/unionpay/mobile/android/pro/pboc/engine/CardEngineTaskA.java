package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskA implements Runnable {
    final CardEngine engine;

    CardEngineTaskA(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    /**
     * Starts the reader; SdInitCallback reports the answer.
     */
    @Override
    public final void run() {
        this.engine.reader.init(new SdInitCallback(this.engine));
    }
}
