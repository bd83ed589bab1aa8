package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineTaskD implements Runnable {
    final CardEngine engine;

    CardEngineTaskD(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    /**
     * Closes the reader.
     */
    @Override
    public final void run() {
        this.engine.reader.close();
        CardEngine.access$800(this.engine, CardEngine.STATUS_CLOSED);
    }
}
