package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskB implements Runnable {

    final CardEngine engine;

    CardEngineTaskB(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    /**
     * Asks the reader whether it is ready; SdStatusCallback reports the answer.
     */
    @Override
    public final void run() {
        this.engine.reader.checkStatus(new SdStatusCallback(this.engine));
    }
}
