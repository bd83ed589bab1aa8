package mm.yp.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers an order's end on the response thread: what is the PurchaseCode, obj the PurchaseState.
 */
public class ResponseHandler extends Handler {
    final YPPurchase purchase;

    public ResponseHandler(YPPurchase purchase, Looper looper) {
        super(looper);
        this.purchase = purchase;
    }

    @Override
    public void handleMessage(Message msg) {
        PurchaseState state = (PurchaseState) msg.obj;
        state.callback.onBillingFinish(msg.what, state.request.toResult());
    }
}
