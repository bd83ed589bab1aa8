package mm.yp.purchasesdk;

import android.os.Handler;

import mm.yp.purchasesdk.request.PurchaseRequest;

public class PurchaseTask
{
  Handler callbackHandler;
  Handler handler;
  private PurchaseState pendingState;
  /**
   * Both statics are shared by every task instance and are only read here.
   */
  private static boolean initialized;
  private static PurchaseRequest request;

  /**
   * The name argument is not stored.
   */
  public PurchaseTask(String name)
  {
  }

  public static PurchaseRequest getRequest()
  {
    return request;
  }

  public static boolean isInitialized()
  {
    return initialized;
  }

  public native PayInfo a_6();

  public void setHandler(Handler handler)
  {
    this.handler = handler;
  }

  public native void a(BillingCallback callback);
}
