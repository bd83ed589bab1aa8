package com.unionpay.mobile.android.pro.pboc.engine;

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
    public final native void initFailed();
}
