package mm.yp.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

public class BillingCallback
{
  private static int nextId = 0;
  private OnSMSPurchaseListener listener;
  private HashMap result = null;

  /**
   * Only the listener is kept; both handlers passed in are ignored.
   */
  public BillingCallback(OnSMSPurchaseListener listener, Handler handler, Handler otherHandler)
  {
    this.listener = listener;
  }

  public native void onBillingFinish(int code, HashMap result);
}
