/*
 * Times one SDK stage in whole seconds and reports it through MobileAgent, with the stage number
 * choosing the event name. Callers set stage, then call markStart, then markEnd before
 * reportEvent, because the label subtracts the two times.
 */
package mm.yp.purchasesdk.stats;

import android.content.Context;

import com.chinaMobile.udata.charge.mini.MobileAgent;

import java.util.Calendar;

import mm.yp.purchasesdk.config.SdkConfig;

public class UsageStats
{
  private static long startTime = 0L;
  private static long endTime = 0L;
  private static long lastEventTime = 0L;
  public static int stage = -1;

  public static long getEndTime()
  {
    return endTime;
  }

  private static String getStageName()
  {
    String str = "unknown";
    // Stages 1, 2 and 3 map to the init, auth and pay names, and any other value, including the
    // starting -1, reports "unknown". Case 3 falls out of the switch to the pay name.
    switch (stage)
    {
    default:
      return str;
    case 1:
      str = "_pay_init";
      return str;
    case 2:
      str = "_pay_auth";
      return str;
    case 3:
    }
    str = "_pay_pay";
    return str;
  }

  public static long getStartTime()
  {
    return startTime;
  }

  public static void markEnd()
  {
    endTime = Calendar.getInstance().getTimeInMillis() / 1000L;
  }

  public static void markStart()
  {
    startTime = Calendar.getInstance().getTimeInMillis() / 1000L;
  }

  public static void recordJoin(Context context, String name, String value)
  {
    MobileAgent.joinDu(context, name, value);
  }

  /**
   * The event's label: the pay code, its last result code and the stage's seconds, for example
   * "001,103,2".
   */
  public static String getEventLabel()
  {
    return SdkConfig.getFeeCode() + "," + SdkConfig.lastCode + "," + (endTime - startTime);
  }

  public static void reportEvent()
  {
    MobileAgent.onEventRT(SdkConfig.getContext(), getStageName(), getEventLabel());
  }
}
