package mm.yp.purchasesdk;

import android.app.Activity;
import android.os.Handler;

import carrier.CarrierBilling;
import mm.yp.purchasesdk.message.MessageParser;
import mm.yp.purchasesdk.request.PurchaseRequest;
import mm.yp.purchasesdk.sms.SMSReceiver;

/**
 * The order whose SMS is under way, until the carrier answers it.
 */
public class PurchaseState {
    private static PurchaseState current;
    final BillingCallback callback;
    final PurchaseRequest request;
    private final Handler handler;

    PurchaseState(BillingCallback callback, PurchaseRequest request, Handler handler) {
        this.callback = callback;
        this.request = request;
        this.handler = handler;
        current = this;
    }

    /**
     * From SMSReceiver: a send that failed ends the order; a delivered SMS ends it with the
     * carrier's billing answer.
     */
    public static void onSmsResult(String action, int resultCode) {
        PurchaseState state = current;
        if (state == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            state.finish(PurchaseCode.SMS_SEND_FAIL);
        } else if (SMSReceiver.ACTION_DELIVERED.equals(action)) {
            state.finish(new MessageParser().parse(state.request.getPayCode(),
                    CarrierBilling.answer(state.request.getText())));
        }
    }

    void finish(int code) {
        current = null;
        this.handler.sendMessage(this.handler.obtainMessage(code, this));
    }
}
