package mm.yp.purchasesdk.fingerprint;

import java.io.IOException;

import mm.yp.purchasesdk.config.SdkConfig;

public class Fingerprint
{
  public static Boolean available = Boolean.valueOf(true);
  private static int status = 0;

  public Fingerprint()
  {
    try
    {
      // This branch never runs. It only lets the IOException catch compile.
      if (false)
      {
        throw (IOException) null;
      }
      IdentifyApp.init(SdkConfig.getContext(), d());
      // The error status of the last init is kept in the static field, shared with init().
      status = IdentifyApp.getLastError();
      return;
    }
    catch (IOException localIOException)
    {
       localIOException.printStackTrace();
    }
  }

  private static native String a(String first, String second);

  /**
   * The app the SDK is built into.
   */
  private static String d()
  {
    return SdkConfig.getPackageName();
  }

  /**
   * Static twin of the constructor. It needs SdkConfig.setContext to have run first.
   */
  public static void init()
  {
    try
    {
      if (false)
      {
        throw (IOException) null;
      }
      IdentifyApp.init(SdkConfig.getContext(), d());
      status = IdentifyApp.getLastError();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
