package mm.yp.purchasesdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;

import mm.yp.purchasesdk.config.SdkConfig;
import mm.yp.purchasesdk.request.PurchaseRequest;
import mm.yp.purchasesdk.sms.SMSReceiver;

public class PurchaseTask
{
  Handler callbackHandler;
  Handler handler;
  private PurchaseState pendingState;
  /**
   * Both statics are shared by every task instance; only send sets them.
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

  /**
   * The PayInfo of the pay code the order set in SdkConfig.
   */
  public PayInfo getPayInfo()
  {
    return YPPurchase.getInstance().getPayInfo(SdkConfig.getContext(), SdkConfig.getFeeCode());
  }

  public void setHandler(Handler handler)
  {
    this.handler = handler;
  }

  /**
   * Sends the order SMS through the device; SMSReceiver hears it sent and delivered, and the
   * order's end comes to the callback on the response handler.
   */
  public void send(PurchaseRequest purchaseRequest, BillingCallback callback)
  {
    initialized = true;
    request = purchaseRequest;
    this.pendingState = new PurchaseState(callback, purchaseRequest, this.handler);
    Context context = SdkConfig.getContext();
    PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(SMSReceiver.ACTION_SENT), PendingIntent.FLAG_IMMUTABLE);
    PendingIntent delivered = PendingIntent.getBroadcast(context, 0, new Intent(SMSReceiver.ACTION_DELIVERED), PendingIntent.FLAG_IMMUTABLE);
    SmsManager.getDefault().sendTextMessage(purchaseRequest.getPayInfo().getPort(), null, purchaseRequest.getText(), sent, delivered);
  }
}
