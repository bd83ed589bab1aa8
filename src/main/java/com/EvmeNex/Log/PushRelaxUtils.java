package com.EvmeNex.Log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**
 * Device, app and preference helpers; one shared instance comes from getInstance.
 */
public class PushRelaxUtils {
    private static final String TAG = "Utils";
    private static PushRelaxUtils mPushRelaxUtils = null;
    private Context mContext;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public native String sendMessageToServerByPostFun(String str, List<? extends NameValuePair> list) throws ClientProtocolException, IOException;

    public native boolean isPhoneCurrWifiOpen();

    public native String getPhoneUseMobileType();

    public native String getPhoneUseNetWorkType();

    public native String getDensity();

    public native String getChannel();

    public native HashMap<String, String> getPGPayInfo(String str);

    public native int GetHashCode();

    public native String md5(String str);

    /**
     * Opens the preferences file at once, so the commit and get methods work right after
     * construction.
     */
    public PushRelaxUtils(Context context) {
        this.mContext = context;
        initSp(PushConstant.PUSH_SHARED_FILE);
    }

    /**
     * Not synchronized: two threads that call this at the same time can each build an instance.
     * The first Context passed is kept for the whole process, and later Contexts are ignored.
     */
    public static PushRelaxUtils getInstance(Context context) {
        if (mPushRelaxUtils == null) {
            mPushRelaxUtils = new PushRelaxUtils(context);
        }
        return mPushRelaxUtils;
    }

    public void initSp(String pushSharedFIle) {
        // Mode 0 is private: only this app can read the file.
        this.sharedPreferences = this.mContext.getSharedPreferences(pushSharedFIle, 0);
        this.editor = this.sharedPreferences.edit();
    }

    public void commit(String key, String value) {
        // commit() writes to disk synchronously on the calling thread.
        this.editor.putString(key, value).commit();
    }

    public void commit(String key, boolean value) {
        this.editor.putBoolean(key, value).commit();
    }

    public void commit(String key, int value) {
        this.editor.putInt(key, value).commit();
    }

    public void commit(String key, long value) {
        this.editor.putLong(key, value).commit();
    }

    public boolean getBooleanValueFromSp(String key, boolean defValue) {
        return this.sharedPreferences.getBoolean(key, defValue);
    }

    public String getStringValueFromSp(String key, String defValue) {
        return this.sharedPreferences.getString(key, defValue);
    }

    public int getIntValueFromSp(String key, int defValue) {
        return this.sharedPreferences.getInt(key, defValue);
    }

    public long getLongValueFromSp(String key, long defValue) {
        return this.sharedPreferences.getLong(key, defValue);
    }

    /**
     * Uses a new editor rather than the shared one, so pending edits on the shared editor are not
     * included.
     */
    public void removeSpValueByKey(String key) {
        this.sharedPreferences.edit().remove(key).commit();
    }

    /**
     * The TelephonyManager and Wifi calls need their runtime permissions and may return null.
     */
    public String getImsiNum() {
        return ((TelephonyManager) this.mContext.getSystemService("phone")).getSubscriberId();
    }

    public String getImeiNum() {
        return ((TelephonyManager) this.mContext.getSystemService("phone")).getDeviceId();
    }

    public String getLanguage() {
        return this.mContext.getResources().getConfiguration().locale.getLanguage();
    }

    public String getPhoneAppVersion() {
        // Returned when the app's own package info can't be read.
        String version = "1.0";
        PackageManager pm = this.mContext.getPackageManager();
        try {
            return pm.getPackageInfo(this.mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return version;
        }
    }

    public int getPhoneAppVersionCode() {
        int version = 0;
        PackageManager pm = this.mContext.getPackageManager();
        try {
            return pm.getPackageInfo(this.mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return version;
        }
    }

    public DisplayMetrics getPhoneScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) this.mContext.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public String getPhoneModle() {
        // Spaces become underscores, e.g. "Pixel 4" becomes "Pixel_4".
        return Build.MODEL.replace(" ", "_");
    }

    public String getLocalMacAddress() {
        WifiInfo info = ((WifiManager) this.mContext.getSystemService("wifi")).getConnectionInfo();
        // Throws NullPointerException if getConnectionInfo returns null.
        return info.getMacAddress();
    }

    public String getConfigChannel() {
        // A missing key or an empty value falls back to "EditorTest"; if getPGPayInfo returns
        // null, the get call throws.
        HashMap<String, String> ChannelMap = getPGPayInfo("config/key.xml");
        String channelString = ChannelMap.get("key1");
        if (channelString == null || channelString.equals("")) {
            return "EditorTest";
        }
        return channelString;
    }
}
