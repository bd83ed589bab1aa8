package com.unionpay.mobile.android.pro.pboc.engine;

final class CardEngineReadCardTask implements Runnable {

    final CardEngine engine;

    CardEngineReadCardTask(CardEngine engine) {
        this.engine = engine;
    }

    /**
     * Reads the card's number and reports it, null when there is no card.
     */
    @Override
    public final void run() {
        String number = this.engine.reader.readCardNumber();
        this.engine.handler.sendMessage(this.engine.handler.obtainMessage(CardEngine.STATUS_READ, number));
    }
}
