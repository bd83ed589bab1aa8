package mm.yp.purchasesdk;

import java.util.HashMap;

/**
 * Hears the end of an order: a PurchaseCode and the order's data (null when it did not start).
 */
public interface OnSMSPurchaseListener {
    void onBillingFinish(int code, HashMap result);
}
