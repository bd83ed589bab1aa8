/*
 * CardEngine.close starts this on a fresh thread. STATUS_CLOSED is reported only after
 * reader.close has returned.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineCloseTask implements Runnable {
    final CardEngine engine;

    CardEngineCloseTask(CardEngine engine) {
        this.engine = engine;
    }

    /**
     * Closes the reader.
     */
    @Override
    public final void run() {
        this.engine.reader.close();
        CardEngine.reportStatus(this.engine, CardEngine.STATUS_CLOSED);
    }
}
