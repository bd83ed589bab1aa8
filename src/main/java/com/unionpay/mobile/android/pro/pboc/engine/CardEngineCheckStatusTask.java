package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineCheckStatusTask implements Runnable {

    final CardEngine engine;

    CardEngineCheckStatusTask(CardEngine engine) {
        this.engine = engine;
    }

    /**
     * Asks the reader whether it is ready; SdStatusCallback reports the answer.
     */
    @Override
    public final void run() {
        this.engine.reader.checkStatus(new SdStatusCallback(this.engine));
    }
}
