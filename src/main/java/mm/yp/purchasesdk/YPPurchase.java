/*
 * Single entry point for SMS purchases, holding the SMS receiver, a background response thread and
 * the purchase task. registerSmsReceiver must run before any order, because it sets
 * SdkConfig.sendable. An order stores its context and pay code in SdkConfig and looks up the price
 * and port in the asset yp_paycode.json. It then either ends at once through BillingCallback or
 * passes a PurchaseRequest to PurchaseTask.send, whose results come back on the response thread.
 */
package mm.yp.purchasesdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import mm.yp.purchasesdk.config.SdkConfig;
import mm.yp.purchasesdk.config.SdkInit;
import mm.yp.purchasesdk.fingerprint.Fingerprint;
import mm.yp.purchasesdk.request.PurchaseRequest;
import mm.yp.purchasesdk.sms.SMSReceiver;
import mm.yp.purchasesdk.stats.UsageStats;

public class YPPurchase {
    public static final String TAG = YPPurchase.class.getSimpleName();
    private static YPPurchase instance;
    private Handler handler;
    private Handler responseHandler;
    private HandlerThread responseThread;
    private PurchaseTask purchaseTask;
    private SMSReceiver smsReceiver = null;

    /**
     * Checks the order, then hands it to the purchase task. An order before registerSmsReceiver,
     * or for a pay code the app does not have, ends at once with its PurchaseCode.
     */
    private void purchase(Context context, String payCode, int count, boolean flag, OnSMSPurchaseListener listener, String userData, String extraData) {
        SdkConfig.setContext(context);
        SdkConfig.setFeeCode(payCode);
        Fingerprint.init();
        // Stage 3 makes UsageStats report this order under the pay-stage name, and markStart
        // starts the timing that BillingCallback ends.
        UsageStats.stage = 3;
        UsageStats.markStart();
        BillingCallback callback = new BillingCallback(listener, this.handler, this.responseHandler);
        // getPayInfo reads the fee code set two lines above, so setFeeCode must come first. In
        // test mode it looks up the code "99999999" instead.
        PayInfo payInfo = this.purchaseTask.getPayInfo();
        if (!SdkConfig.sendable) {
            callback.onBillingFinish(PurchaseCode.NOT_REGISTERED, null);
        } else if (payInfo == null) {
            callback.onBillingFinish(PurchaseCode.PAYCODE_ERROR, null);
        } else {
            SdkConfig.setFeePrice(payInfo.getPrice());
            this.purchaseTask.send(new PurchaseRequest(payInfo, count, SdkConfig.getAppCode(), userData, extraData), callback);
        }
    }

    /**
     * The thread is started before its looper is taken for ResponseHandler, and the purchase task
     * then uses that handler.
     */
    private YPPurchase() {
        if (this.smsReceiver == null) {
            this.smsReceiver = new SMSReceiver();
        }

        this.purchaseTask = new PurchaseTask("purchase-task");
        this.responseThread = new HandlerThread("Response-thread");
        this.responseThread.start();
        this.responseHandler = new ResponseHandler(this, this.responseThread.getLooper());
        this.purchaseTask.setHandler(this.responseHandler);
        SdkInit.init();
    }

    public static String getDescription(int code) {
        return PurchaseCode.getDescription(code);
    }

    /**
     * The first call builds the instance, its thread and SdkInit.init, and later calls return the
     * same one.
     */
    public static YPPurchase getInstance() {
        if (instance == null) {
            instance = new YPPurchase();
        }

        return instance;
    }

    public static String getReason(int code) {
        return PurchaseCode.getReason(code);
    }

    public void registerSmsReceiver(Context context) {
        if (this.smsReceiver == null) {
            this.smsReceiver = new SMSReceiver();
        }

        IntentFilter filter = new IntentFilter(SMSReceiver.ACTION_SENT);
        filter.addAction(SMSReceiver.ACTION_DELIVERED);
        // This one receiver catches both the sent and the delivered broadcasts that
        // PurchaseTask.send requests.
        context.registerReceiver(this.smsReceiver, filter);
        SdkConfig.sendable = true;
    }

    public void unregisterSmsReceiver(Context context) {
        if (this.smsReceiver != null) {
            context.unregisterReceiver(this.smsReceiver);
        }
        // Later orders end with NOT_REGISTERED until registerSmsReceiver runs again.
        SdkConfig.sendable = false;

    }

    /**
     * A single order always passes a count of 1 and the flag false to purchase.
     */
    public void order(Context context, String payCode, OnSMSPurchaseListener listener, String userData, String extraData) {
        this.purchase(context, payCode, 1, false, listener, userData, extraData);
    }

    /**
     * The pay code's entry in the app's asset yp_paycode.json, or null when it has none.
     */
    public PayInfo getPayInfo(Context context, String payCode) {
        try {
            InputStream in = context.getAssets().open("yp_paycode.json");
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                data.write(buffer, 0, n);
            }
            in.close();
            // The asset is one JSON object keyed by pay code, and each entry holds name, price and
            // port strings. A missing key gives null.
            JSONObject item = new JSONObject(data.toString("UTF-8")).optJSONObject(payCode);
            if (item == null) {
                return null;
            }
            return new PayInfo(payCode, item.getString("name"), item.getString("price"), item.getString("port"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
