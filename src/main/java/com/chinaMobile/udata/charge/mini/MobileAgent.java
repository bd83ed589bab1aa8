package com.chinaMobile.udata.charge.mini;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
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

	/**
	 * Posts the message as JSON to the address stored under "upload_url" in the config
	 * preferences, and gives the answer's HTTP code; -1 with no address or no server.
	 */
	private static int HttpPostData(Context context, String key,
			JSONObject message) {
		String url = getConfigParams(context, "upload_url");
		if (url.equals("0")) {
			return -1;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url
					+ "?key=" + key).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(message.toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			connection.disconnect();
			return code;
		} catch (IOException e) {
			Log.i("MobileAgent", "upload failed: " + e);
			return -1;
		}
	}

	/**
	 * The header of every log: SDK, app, device and session.
	 */
	protected static JSONObject createMessage(Context context) {
		JSONObject message = new JSONObject();
		try {
			message.put("sdk_version", SDK_VERSION);
			message.put("package", context.getPackageName());
			message.put("model", Build.MODEL);
			message.put("os_version", Build.VERSION.RELEASE);
			message.put("session_id", getStateSharedPreferences(context)
					.getString("session_id", ""));
			message.put("time", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	private static String createSession(Context context, String name,
			SharedPreferences preferences) {
		long now = System.currentTimeMillis();
		String session = name + "_" + now;
		preferences.edit().putString("session_id", session)
				.putLong("startTime", now).commit();
		return session;
	}

	/**
	 * Drops the file from the head of the upload list.
	 */
	private static synchronized void delPopUpload(Context context,
			String fileName) {
		long index = getPopIndex(context);
		SharedPreferences preferences = getUploadListSharePreferences(context);
		if (fileName.equals(preferences.getString("upload" + index, null))) {
			preferences.edit().remove("upload" + index)
					.putLong("uploadpopindex", index + 1).commit();
		}
	}

	/**
	 * A null name is ignored. Otherwise the private file is removed first, then the name leaves
	 * the upload list.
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

	private static SharedPreferences getConfigPreferences(
			Context context) {
		return context.getSharedPreferences("cfg" + tagSuffix, Context.MODE_PRIVATE);
	}

	protected static SharedPreferences getEventSharedPreferences(
			Context context) {
		return context.getSharedPreferences(eventKey, Context.MODE_PRIVATE);
	}

	protected static SharedPreferences getEventSpSharedPreferences(
			Context context) {
		return context.getSharedPreferences(eventSpKey, Context.MODE_PRIVATE);
	}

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

	private static SharedPreferences getStateSharedPreferences(
			Context context) {
		return context.getSharedPreferences("sta" + tagSuffix, Context.MODE_PRIVATE);
	}

	protected static SharedPreferences getUploadListSharePreferences(
			Context context) {
		return context.getSharedPreferences("upl" + tagSuffix, Context.MODE_PRIVATE);
	}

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
	 * No active network gives false.
	 */
	private static boolean isWiFi(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return ((networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI));
	}

	/**
	 * Records a name and its value, such as a stage of the pay.
	 */
	public static void joinDu(final Context context,
			final String name, final String value) {
		if (!enabled) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				record(context, eventKey, "join", name, value);
			}
		});
	}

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

	/**
	 * Records a user's status (USER_STATUS_*) and id.
	 */
	public static void listenUser(final Context context,
			final String status, final String id) {
		if (!enabled) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				record(context, eventKey, "user", status, id);
			}
		});
	}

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

	public static void onEvent(final Context context,
			final String eventId, final String label) {
		if (permissionLevel == 0 || !enabled) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				onEventBase(context, eventId, label);
			}
		});
	}

	/**
	 * Records the event; send mode 0 sends it at once, other modes when the session pauses.
	 */
	private static void onEventBase(Context context,
			String eventId, String label) {
		record(context, eventKey, "event", eventId, label);
		if (sendMode == 0) {
			sendLog(context, eventKey);
		}
	}

	/**
	 * Adds one entry to the preferences named key, which saveLog later writes to a log file.
	 */
	private static void record(Context context, String key, String type,
			String id, String label) {
		synchronized (eventLock) {
			SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
			int count = preferences.getInt("count", 0);
			JSONObject entry = new JSONObject();
			try {
				entry.put("type", type).put("id", id).put("label", label)
						.put("time", System.currentTimeMillis());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			preferences.edit().putString(String.valueOf(count), entry.toString())
					.putInt("count", count + 1).commit();
		}
	}

	protected static native void onEventP(Context context,
			String eventId, String label);

	/**
	 * Records the event and sends it at once, whatever the send mode.
	 */
	public static void onEventRT(final Context context,
			final String eventId, final String label) {
		if (!enabled) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				record(context, eventKey, "event", eventId, label);
				sendLog(context, eventKey);
			}
		});
	}

	private static void onEventSp(Context context, String eventId,
			String label, int type) {
		// The type argument is not passed on. The task is always built with the fixed code 13.
		new UploadTask(context, 13, eventId, label).start();
	}

	protected static native void onEventSpP(Context context,
			String eventId, String label);

	public static void onPause(final Context context) {
		if (!enabled) {
			return;
		}
		executor.execute(new Runnable() {
			public void run() {
				onPauseP(context);
			}
		});
	}

	/**
	 * Stores the session's end time, then saves and sends the events it recorded.
	 */
	private static void onPauseP(Context context) {
		synchronized (stateLock) {
			getStateSharedPreferences(context).edit()
					.putLong("endTime", System.currentTimeMillis()).commit();
		}
		sendLog(context, eventKey);
	}

	public static void onResume(final Context context) {
		if (!enabled) {
			return;
		}
		if (autoListenCrash) {
			listenCrash(context);
		}
		executor.execute(new Runnable() {
			public void run() {
				onResumeP(context);
			}
		});
	}

	/**
	 * A pause of more than 30 s ends the session: a new one starts and its launch is recorded.
	 */
	private static void onResumeP(Context context) {
		synchronized (stateLock) {
			SharedPreferences preferences = getStateSharedPreferences(context);
			if (isSessionTimeOut(preferences)) {
				String session = createSession(context, context.getPackageName(),
						preferences);
				record(context, systemKey, "launch", session, "");
				saveLog(context, systemKey, Context.MODE_PRIVATE);
			}
			sessionTime = System.currentTimeMillis();
		}
	}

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

	/**
	 * The file at the head of the upload list, or null when the list is empty.
	 */
	private static synchronized String popUploadFileName(Context context) {
		return getUploadListSharePreferences(context).getString(
				"upload" + getPopIndex(context), null);
	}

	protected static native void pushSysLog(Context context);

	private static synchronized void pushUploadFileName(Context context,
			String fileName, long index) {
		getUploadListSharePreferences(context).edit()
				.putString("upload" + index, fileName)
				.putLong("uploadpushindex", index + 1).commit();
	}

	protected static native void recordDate(Context context, int type);

	protected static void recordEvent(Context context, String key) {
		// commit() writes to storage at once, before returning.
		getConfigPreferences(context).edit().putString(key, "record")
				.commit();
	}

	/**
	 * Writes the entries recorded under key, behind the message header, to a new private file
	 * (opened with mode) and puts it on the upload list. Nothing recorded gives false.
	 */
	private static boolean saveLog(Context context,
			String key, int mode) {
		synchronized (eventLock) {
			SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
			int count = preferences.getInt("count", 0);
			if (count == 0) {
				return false;
			}
			try {
				JSONArray entries = new JSONArray();
				for (int i = 0; i < count; i++) {
					entries.put(new JSONObject(preferences.getString(String.valueOf(i), "{}")));
				}
				JSONObject message = createMessage(context).put(key, entries);
				long index = getUploadListSharePreferences(context).getLong("uploadpushindex", 0L);
				String fileName = key + index;
				OutputStream out = context.openFileOutput(fileName, mode);
				out.write(message.toString().getBytes("UTF-8"));
				out.close();
				pushUploadFileName(context, fileName, index);
				preferences.edit().clear().commit();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Saves the entries recorded under key and sends the stored logs; false when nothing was saved.
	 */
	private static boolean sendLog(Context context, String key) {
		boolean saved = saveLog(context, key, Context.MODE_PRIVATE);
		uploadList(context);
		return saved;
	}

	/**
	 * Records a message the user sent, such as feedback, and sends it.
	 */
	protected static boolean sendActionMessage(Context context,
			String message) {
		record(context, activateKey, "action", message, "");
		return sendLog(context, activateKey);
	}

	protected static boolean sendErrorMessage(Context context,
			String message) {
		synchronized (errorLock) {
			record(context, errorKey, "error", message, "");
			return sendLog(context, errorKey);
		}
	}

	protected static native boolean sendEventMessage(Context context,
			String first, String second);

	protected static boolean sendEventSpMessage(Context context,
			String eventId, String label) {
		record(context, eventSpKey, "event", eventId, label);
		return sendLog(context, eventSpKey);
	}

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

	/**
	 * Sends the stored logs in order; each sent one is deleted, and the first that can't be sent
	 * stays, with those behind it, for a later upload.
	 */
	static synchronized void uploadList(Context context) {
		String fileName;
		while ((fileName = popUploadFileName(context)) != null) {
			JSONObject message;
			try {
				InputStream in = context.openFileInput(fileName);
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					data.write(buffer, 0, n);
				}
				in.close();
				message = new JSONObject(data.toString("UTF-8"));
			} catch (Exception e) {
				// A lost or broken file can't be sent: it leaves the list.
				deleteLog(context, fileName);
				continue;
			}
			if (HttpPostData(context, fileName, message) != 200) {
				return;
			}
			deleteLog(context, fileName);
		}
	}
}
