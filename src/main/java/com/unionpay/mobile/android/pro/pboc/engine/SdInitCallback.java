/*
 * Reports the reader's initialisation result to the engine: success goes through
 * CardEngine.reportStatus with STATUS_INIT, while failure is logged and then sent to the engine's
 * handler as a STATUS_INIT message whose obj is null.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

final class SdInitCallback implements InitCallback {
    final CardEngine engine;

    SdInitCallback(CardEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void initSucceeded() {
        CardEngine.reportStatus(this.engine, CardEngine.STATUS_INIT);
    }

    @Override
    public final void initFailed() {
        com.unionpay.mobile.android.utils.LogUtil.log("UPCardEngine", "mSDInitCallback.initFailed!!!!");

        this.engine.handler.sendMessage(this.engine.handler.obtainMessage(CardEngine.STATUS_INIT, null));
    }
}
