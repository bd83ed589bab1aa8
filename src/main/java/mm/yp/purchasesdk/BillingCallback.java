/*
 * Passes one order's result to the app's OnSMSPurchaseListener, after saving the result code in
 * shared static state and closing the usage-stats timing for the pay stage.
 */
package mm.yp.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

import mm.yp.purchasesdk.config.SdkConfig;
import mm.yp.purchasesdk.stats.UsageStats;

public class BillingCallback
{
  private static int nextId = 0;
  private OnSMSPurchaseListener listener;
  private HashMap result = null;

  public BillingCallback(OnSMSPurchaseListener listener, Handler handler, Handler otherHandler)
  {
    this.listener = listener;
  }

  /**
   * Keeps the result, reports the pay stage's end, and tells the listener.
   */
  public void onBillingFinish(int code, HashMap result)
  {
    this.result = result;
    // lastCode and endTime must both be set before reportEvent, because the event label is built
    // from them.
    SdkConfig.lastCode = code;
    UsageStats.markEnd();
    UsageStats.reportEvent();
    UsageStats.recordJoin(SdkConfig.getContext(), "pay_result", String.valueOf(code));
    this.listener.onBillingFinish(code, result);
  }
}
