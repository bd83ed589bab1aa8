/*
 * The reader gets this callback from CardEngineCheckStatusTask. A ready answer goes through
 * CardEngine.reportStatus with STATUS_READY, and a failure is posted to the engine's handler as
 * STATUS_READY with a null obj.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

final class SdStatusCallback implements InitCallback {
    final CardEngine engine;

    SdStatusCallback(CardEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void initSucceeded() {
        CardEngine.reportStatus(this.engine, CardEngine.STATUS_READY);
    }

    @Override
    public final void initFailed() {
        this.engine.handler.sendMessage(this.engine.handler.obtainMessage(CardEngine.STATUS_READY, null));
    }
}
