/*
 * Keeps the SDK's process-wide settings and per-order state in static fields, which the purchase
 * flow and the usage stats read and write. getContext returns null until setContext runs, while
 * getPackageName falls back to "" in that case. Test mode changes what the fee code and fee price
 * getters return but leaves the stored values as they are.
 */
package mm.yp.purchasesdk.config;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class SdkConfig
{
  /**
   * Result code of the latest order, set by BillingCallback and placed in the usage-stats label.
   * It is -1 until the first order.
   */
  public static int lastCode = -1;
  /**
   * Set by registerSmsReceiver and cleared by unregisterSmsReceiver. While it is false, every
   * order ends with NOT_REGISTERED.
   */
  public static Boolean sendable = false;
  private static Boolean smsEnabled = true;
  private static String operatorName = "";
  private static String channelName = "";
  private static int netType = 1;
  private static String appName = "";
  private static String sdkVersion = "1.5.0";
  private static Boolean verifyFlag = false;
  /**
   * Passed into each PurchaseRequest by YPPurchase.purchase, and no setter changes it.
   */
  private static String appCode = "15985";
  /**
   * getTimeout returns this value of 25, and no unit is stated here.
   */
  private static int maxRetry = 25;
  private static Boolean testMode = false;
  private static String phoneNumber = "";
  private static String sessionKey = "";
  private static String channelCode = "";
  private static String serviceCode = "";
  private static String productId = "";
  private static Context mContext;
  private static String deviceId = "";
  private static boolean debug =false;
  private static boolean confirmEnabled = true;
  private static String extraInfo = "";

  private static String extraData = "";
  private static String feePrice = "";
  /**
   * Set on each order by YPPurchase.purchase and read for the pay-code lookup and the stats label.
   */
  private static String feeCode = "";
  private static Boolean debugLog = Boolean.valueOf(false);

  /**
   * Both values are read once, when the class loads.
   */
  public static String osVersion = Build.VERSION.SDK;
  public static String deviceModel = Build.MODEL;
   private static int errorCode = -1;

  /**
   * The context's own metrics, so setContext must have run first or this throws
   * NullPointerException.
   */
  public static DisplayMetrics getDisplayMetrics() {
    return getContext().getResources().getDisplayMetrics();
  }

  public static Boolean isTestMode() {
    return testMode;
  }

  public static native String a(long value);

  public static void setNetType(int type)
  {
    netType = type;
  }

  public  static Boolean getVerifyFlag()
  {
    return verifyFlag;
  }

  public static native String b(long value);

  /**
   * Returns the id it stored, so a caller can set and use it in one expression.
   */
  public  static String setDeviceId(String id)
  {
    deviceId = id;
    return id;
  }

  public static void setTestMode(Boolean enabled)
  {
    testMode = enabled;
  }

  public static void setConfirmEnabled(boolean enabled)
  {
    confirmEnabled = enabled;
  }


  public static boolean isConfirmEnabled()
  {
    return confirmEnabled;
  }


  public static int getTimeout()
  {
    return maxRetry;
  }

  public static String stripSpecialChars(String text)
  {
    // Removes every ASCII letter and the listed ASCII and full-width punctuation, but keeps
    // digits, spaces, hyphens and underscores. For example, "a-1,b" becomes "-1". A null text
    // throws NullPointerException.
    return text.replaceAll("[a-zA-Z`~!@#$%^&*()+=|{}':;',.\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’，。、？]", "");
  }

  public static void setVerifyFlag(Boolean flag)
  {
    verifyFlag = flag;
  }

  public static int getNetType()
  {
    return netType;
  }

  public static void setSmsEnabled(Boolean enabled)
  {
    smsEnabled = enabled;
  }

  public static void setSessionKey(String key)
  {
    sessionKey = key;
  }

  //获取错误码
  public static int getErrorCode() {
    return errorCode;
  }


  /**
   * Null until setContext runs. YPPurchase.purchase sets it on each order.
   */
  public static Context getContext()
  {
    return mContext;
  }

  /**
   * The package of the context set by setContext, "" before it.
   */
  public static String getPackageName()
  {
    return mContext == null ? "" : mContext.getPackageName();
  }

  public static void setPhoneNumber(String number)
  {
    // An all-blank number is stored as null. A null number throws NullPointerException on trim().
    if (number.trim().length() == 0)
      phoneNumber = null;
    else
      phoneNumber = number;
  }

  public static String getSessionKey()
  {
    return sessionKey;
  }


  public static void setOperatorName(String name)
  {
    // A null name is ignored and the previous value is kept.
    if (name != null)
      operatorName = name;
  }

  public static void setFeePrice(String price)
  {
    feePrice = price;
  }

  public static void setFeeCode(String code)
  {
    feeCode = code;
  }

  public static String getPhoneNumber()
  {
    return phoneNumber;
  }

  public static void setProductId(String id)
  {
    productId = id;
  }

  public static String getUserNotice()
  {
    // A fixed user notice in Chinese, saying the payment request goes by SMS to the operator's
    // payment system and telling the user where to check purchase records.
    return "尊敬的用户，欢迎使用中国移动手机话费支付，您的支付请求将通过短信加密方式发送给中国移动支付系统。支付成功后，您可登陆mm.10086.cn或拨打10086查询购买记录。 ";
  }

  public static void setAppName(String name)
  {
    appName = name;
  }

  public static String getOperatorName()
  {
    return operatorName;
  }

  public static void setChannelCode(String code)
  {
    channelCode = code;
  }

  public static String getDeviceId()
  {
    return deviceId;
  }

  public static native void l(String value);

  public static native String m();

  public static native String n();

  public static String getFeePrice()
  {
    // Test mode gives "99999999" and keeps the stored price for when it is switched off.
    if (isTestMode())
      return "99999999";
    return feePrice;
  }

  public static String getFeeCode()
  {
    // Same as getFeePrice: test mode gives "99999999" and keeps the stored code.
    if (isTestMode())
    {
      return "99999999";
    }
    return feeCode;
  }

  public static native String q();

  public static String getProductId()
  {
    return productId;
  }

  public static String getAppName()
  {
    return appName;
  }

  public static void setContext(Context context)
  {
    mContext = context;
  }

  public static native String t();

  public static native String u();

  public static String getPayChannel()
  {
    return "SMS";
  }

  public static String getEmptyText()
  {
    return "";
  }

  public static String getAppCode()
  {
    return appCode;
  }

  public static String getSdkVersion()
  {
    return sdkVersion;
  }

  public static String getChannelCode()
  {
    return channelCode;
  }

  public static String getServiceCode()
  {
    return serviceCode;
  }
}
