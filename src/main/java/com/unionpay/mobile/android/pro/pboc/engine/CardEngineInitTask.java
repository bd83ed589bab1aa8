/*
 * CardEngine.init starts this on a fresh thread, so a slow or blocking reader start never holds
 * the main thread.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineInitTask implements Runnable {
    final CardEngine engine;

    CardEngineInitTask(CardEngine engine) {
        this.engine = engine;
    }

    /**
     * Starts the reader; SdInitCallback reports the answer.
     */
    @Override
    public final void run() {
        this.engine.reader.init(new SdInitCallback(this.engine));
    }
}
