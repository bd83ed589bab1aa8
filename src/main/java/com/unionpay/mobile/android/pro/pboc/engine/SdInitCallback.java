package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

final class SdInitCallback implements InitCallback {
    final CardEngine engine;

    SdInitCallback(CardEngine paramCardEngine) {
        this.engine = paramCardEngine;
    }

    @Override
    public final void initSucceeded() {
        CardEngine.access$800(this.engine, 1);
    }

    @Override
    public final void initFailed() {
        com.unionpay.mobile.android.utils.LogUtil.log("UPCardEngine", "mSDInitCallback.initFailed!!!!");

        Message msg = this.engine.handler.obtainMessage(1, null);
        this.engine.handler.sendMessage(msg);
    }
}
