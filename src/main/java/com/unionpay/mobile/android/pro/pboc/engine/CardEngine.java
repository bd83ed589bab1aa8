package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Handler;
import android.os.Looper;

import com.unionpay.mobile.android.pboctransaction.CardReader;

/**
 * Runs the card reader's steps on their own threads and reports each on the main thread through
 * the handler: the message's what is the step (STATUS_*), its obj the engine, or null when the
 * step failed; a read card's obj is its number.
 */
public final class CardEngine {
    public static final int STATUS_INIT = 1;
    public static final int STATUS_READ = 2;
    public static final int STATUS_CLOSED = 4;
    public static final int STATUS_READY = 8;
    final Handler handler;
    final CardReader reader = new CardReader();
    private int status = 0;

    public CardEngine(Handler.Callback callback) {
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    /**
     * Synchronized: the steps' threads may report at once, and each bit must stay.
     */
    static synchronized void reportStatus(CardEngine engine, int status) {
        engine.status |= status;
        engine.handler.sendMessage(engine.handler.obtainMessage(status, engine));
    }

    /**
     * The steps reported so far, as STATUS_* bits.
     */
    public int getStatus() {
        return this.status;
    }

    public void init() {
        new Thread(new CardEngineInitTask(this)).start();
    }

    public void checkStatus() {
        new Thread(new CardEngineCheckStatusTask(this)).start();
    }

    public void readCard() {
        new Thread(new CardEngineReadCardTask(this)).start();
    }

    public void close() {
        new Thread(new CardEngineCloseTask(this)).start();
    }
}
