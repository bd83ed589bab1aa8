package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

final class SdStatusCallback implements InitCallback {
    final CardEngine engine;

    SdStatusCallback(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    @Override
    public final void initSucceeded() {
        CardEngine.access$800(this.engine, 8);
    }

    @Override
    public final void initFailed() {
        Message msg = this.engine.handler.obtainMessage(8, null);
        this.engine.handler.sendMessage(msg);
    }
}
