/*
 * Keeps no state. Each broadcast's action and the result code set by the SMS sender go straight to
 * PurchaseState.onSmsResult, which checks the action against ACTION_DELIVERED.
 */
package mm.yp.purchasesdk.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mm.yp.purchasesdk.PurchaseState;

/**
 * Hears whether the order SMS was sent and delivered.
 */
public class SMSReceiver extends BroadcastReceiver {
    public static final String ACTION_SENT = "mm.yp.purchasesdk.SMS_SENT";
    public static final String ACTION_DELIVERED = "mm.yp.purchasesdk.SMS_DELIVERED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PurchaseState.onSmsResult(intent.getAction(), getResultCode());
    }
}
