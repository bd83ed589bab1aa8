/*
 * Runs IdentifyApp for the host app's package using the context in SdkConfig and saves
 * IdentifyApp's last error in status. YPPurchase.purchase calls init on every order, after
 * setContext.
 */
package mm.yp.purchasesdk.fingerprint;

import mm.yp.purchasesdk.config.SdkConfig;

public class Fingerprint
{
  public static Boolean available = Boolean.valueOf(true);
  private static int status = 0;

  public Fingerprint()
  {
    IdentifyApp.init(SdkConfig.getContext(), getAppPackageName());
    status = IdentifyApp.getLastError();
  }

  private static native String a(String first, String second);

  /**
   * The app the SDK is built into.
   */
  private static String getAppPackageName()
  {
    return SdkConfig.getPackageName();
  }

  public static void init()
  {
    IdentifyApp.init(SdkConfig.getContext(), getAppPackageName());
    status = IdentifyApp.getLastError();
  }
}
