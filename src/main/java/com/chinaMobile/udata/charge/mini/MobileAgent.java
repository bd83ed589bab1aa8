package com.chinaMobile.udata.charge.mini;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MobileAgent {
	public static final String USER_STATUS_ACTIVATE = "activate";
	public static final String USER_STATUS_START = "start";
	public static final String USER_STATUS_REGIST = "regist";
	public static final String USER_STATUS_LOGIN = "login";
	public static final String USER_STATUS_CUSTOM = "custom";
	public static final String SDK_VERSION = "3.2.1.2";

	/**
	 * Suffix added to each storage key below. For example, "act" becomes "actjfd".
	 */
	private static String tagSuffix = "jfd";
	public static boolean enabled = true;
	/**
	 * A value of 0 turns off crash listening, feedback, onEvent and setAutoListenCrash.
	 */
	private static int permissionLevel = 2;
	private static boolean autoListenCrash = true;
	private static boolean pendingFlag = false;
	private static boolean networkCheck = true;
	private static int sendMode = 1;
	private static int retryCount = 0;

	private static final String activateKey = "act" + tagSuffix;
	private static final String eventKey = "evn" + tagSuffix;
	private static final String eventSpKey = "esp" + tagSuffix;
	private static final String errorKey = "err" + tagSuffix;
	private static final String systemKey = "sys" + tagSuffix;
	private static String activityState = "";
	private static long sessionTime = 0L;
	private static String popFileName = "";
	private static Object stateLock = new Object();
	private static Object eventLock = new Object();
	private static Object errorLock = new Object();
	private static boolean initialized = false;
	private static boolean started = false;
	/**
	 * A single worker thread, so tasks submitted here run one at a time in order.
	 */
	private static ExecutorService executor = Executors
			.newSingleThreadExecutor();

	private static native int HttpPostData(Context context, String key,
			JSONObject message);

	protected static native JSONObject createMessage(Context context);

	private static native String createSession(Context context, String name,
			SharedPreferences preferences);

	private static native void delPopUpload(Context context,
			String fileName);

	/**
	 * A null name is ignored. Otherwise the private file is removed first, then the native cleanup
	 * runs with the same name.
	 */
	private static void deleteLog(Context context, String fileName) {
		if (fileName == null) {
			return;
		}
		context.deleteFile(fileName);
		delPopUpload(context, fileName);
	}

	private static native String getActivityStateStr(Context context,
			String first, String second);

	private static String getConfigParams(Context context, String key) {
		// Missing keys read as the string "0", not null.
		return getConfigPreferences(context).getString(key, "0");
	}

	private static native SharedPreferences getConfigPreferences(
			Context context);

	protected static native SharedPreferences getEventSharedPreferences(
			Context context);

	protected static native SharedPreferences getEventSpSharedPreferences(
			Context context);

	private static native boolean getLastEventData(Context context,
			SharedPreferences preferences);

	private static native boolean getLastEventSpData(Context context,
			SharedPreferences preferences);

	private static native boolean getLastLaunchData(Context context,
			SharedPreferences preferences, boolean flag);

	private static native String getLogStr(Context context,
			String key);

	/**
	 * Defaults to 0 when no pop index has been stored yet.
	 */
	private static synchronized long getPopIndex(Context context) {
		return getUploadListSharePreferences(context).getLong(
				"uploadpopindex", 0L);
	}

	private static native SharedPreferences getStateSharedPreferences(
			Context context);

	protected static native SharedPreferences getUploadListSharePreferences(
			Context context);

	private static native void init(Context context, String first,
			String second);

	private static boolean isFirst(Context context) {
		// Reads true until setFirst has stored false.
		return getConfigPreferences(context).getBoolean(
				"is_first_run", true);
	}

	protected static native boolean isOnce(Context context,
			int type);

	/**
	 * A key counts as recorded when it holds any non-empty string. recordEvent stores "record".
	 */
	protected static boolean isRecordEvent(Context context,
			String key) {
		return (!getConfigPreferences(context).getString(key, "")
				.equals(""));
	}

	/**
	 * A session has timed out once more than 30 seconds have passed since the stored endTime. For
	 * example, an endTime 31000 ms ago gives true. With no endTime stored the default is -1, which
	 * always counts as timed out.
	 */
	private static boolean isSessionTimeOut(
			SharedPreferences preferences) {
		long endTime = preferences.getLong("endTime", -1L);
		return (System.currentTimeMillis() - endTime > 30000L);
	}

	/**
	 * "connectivity" is the CONNECTIVITY_SERVICE name, and type 1 is
	 * ConnectivityManager.TYPE_WIFI. No active network gives false.
	 */
	private static boolean isWiFi(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService("connectivity")).getActiveNetworkInfo();
		return ((networkInfo != null) && (networkInfo.getType() == 1));
	}

	public static native void joinDu(Context context,
			String first, String second);

	public static void listenCrash(Context context) {
		if (permissionLevel == 0) {
			return;
		}

		// A null context is only logged. The method still goes on to init the crash listener with
		// it.
		if (context == null)
			Log.e("MobileAgent",
					"Exception occurent in listenCrash ,context cann't be null");

		CrashListener.getInstance().init(context);
	}

	public static native void listenUser(Context context,
			String first, String second);

	protected static void onErr(Context context, String error) {
		// Starts its own UploadTask thread rather than using the shared executor.
		new UploadTask(context, error).start();
	}

	protected static native void onErrP(Context context,
			String error);

	/**
	 * The single-argument form uses the event ID as its own label.
	 */
	public static void onEvent(Context context, String eventId) {
		if (permissionLevel == 0) {
			Log.i("MobileAgent", "Du have not permission to collect data");
			return;
		}
		onEvent(context, eventId, eventId);
	}

	public static native void onEvent(Context context,
			String eventId, String label);

	private static native void onEventBase(Context context,
			String eventId, String label);

	protected static native void onEventP(Context context,
			String eventId, String label);

	public static native void onEventRT(Context context,
			String eventId, String label);

	private static void onEventSp(Context context, String eventId,
			String label, int type) {
		// The type argument is not passed on. The task is always built with the fixed code 13.
		new UploadTask(context, 13, eventId, label).start();
	}

	protected static native void onEventSpP(Context context,
			String eventId, String label);

	public static native void onPause(Context context);

	private static native void onPauseP(Context context);

	public static native void onResume(Context context);

	private static native void onResumeP(Context context);

	public static void openFeedbackDialog(Context context) {
		if (permissionLevel == 0) {
			return;
		}
		// Unlike listenCrash, a null context stops the method here, so no dialog is built.
		if (context == null)
			Log.e("MobileAgent",
					"Exception occurent in openFeedbackDialog() ,context cann't be null");
		else
			new FeedbackDialog(context).show();
	}

	protected static native void pageAct(Context context,
			boolean flag);

	private static native String popUploadFileName(Context context);

	protected static native void pushSysLog(Context context);

	private static native void pushUploadFileName(Context context,
			String fileName, long index);

	protected static native void recordDate(Context context, int type);

	protected static void recordEvent(Context context, String key) {
		// commit() writes to storage at once, before returning.
		getConfigPreferences(context).edit().putString(key, "record")
				.commit();
	}

	private static native boolean saveLog(Context context,
			String key, int mode);

	protected static native boolean sendActionMessage(Context context,
			String message);

	protected static native boolean sendErrorMessage(Context context,
			String message);

	protected static native boolean sendEventMessage(Context context,
			String first, String second);

	protected static native boolean sendEventSpMessage(Context context,
			String first, String second);

	protected static void sendFeedbackMessage(Context context,
			String first, String second, String third) {
		// Argument order changes here: the third argument is passed before the first and second.
		new Thread(new FeedbackSender(context, third, first,
				second)).start();
	}

	protected static native boolean sendSystemMessage(Context context,
			String message);

	private static native boolean sessionPolicy(Context context);

	/**
	 * Throws a NullPointerException if autoListen is null and permission is not 0.
	 */
	public static void setAutoListenCrash(Boolean autoListen) {
		if (permissionLevel == 0) {
			return;
		}
		autoListenCrash = autoListen.booleanValue();
	}

	private static void setFirst(Context context) {
		getConfigPreferences(context).edit()
				.putBoolean("is_first_run", false).commit();
	}

	protected static native void strategy(Context context,
			boolean flag);

	protected static native void syncParams(Context context);

	private static native void updateApkMd5(Context context);

	static native void uploadList(Context context);
}
