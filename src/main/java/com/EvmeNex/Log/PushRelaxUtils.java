/*
 * Collects device, network and app details, reads the config asset, computes MD5 signatures, posts
 * forms over HTTP and wraps one SharedPreferences file. The singleton keeps the first Context it
 * is given. ConnectNetMessage reads most of the getters once. ConnectNetTask calls md5,
 * GetHashCode and sendMessageToServerByPostFun from its background thread. Network work must stay
 * off the main thread.
 */
package com.EvmeNex.Log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.WindowManager;

import com.EvmeNex.Utils.EvmeNexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URLEncodedUtils;
import org.xmlpull.v1.XmlPullParser;

public class PushRelaxUtils {
    private static final String TAG = "Utils";
    private static PushRelaxUtils mPushRelaxUtils = null;
    private Context mContext;
    /**
     * One Editor, made in initSp, is reused by every commit overload; each of them writes to disk
     * synchronously.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    /**
     * Posts the pairs as a form to the address and returns the answer's body.
     */
    public String sendMessageToServerByPostFun(String str, List<? extends NameValuePair> list) throws ClientProtocolException, IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(str).openConnection();
        try {
            // Enabling output makes the connection send a POST with the form as its body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // The pairs are joined as form encoding in UTF-8. For example, data={"a":1} is sent as
            // data=%7B%22a%22%3A1%7D, with each pair separated by &.
            out.write(URLEncodedUtils.format(list, "UTF-8").getBytes("UTF-8"));
            out.close();
            // For an error status, getInputStream throws IOException, which the report task logs
            // before giving null.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // The connection is disconnected even when writing or reading throws.
            connection.disconnect();
        }
    }

    public boolean isPhoneCurrWifiOpen() {
        return ((WifiManager) this.mContext.getSystemService("wifi")).isWifiEnabled();
    }

    /**
     * From the IMSI's operator code: "1" China Mobile, "2" China Unicom, "3" China Telecom, "0"
     * unknown or no SIM.
     */
    public String getPhoneUseMobileType() {
        // With no SIM or no readable IMSI the result is "0".
        String imsi = getImsiNum();
        if (imsi == null) {
            return "0";
        }
        // The IMSI starts with the country code 460 and the network code. For example,
        // "460011234567890" matches "46001" and gives "2".
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
            return "1";
        }
        if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            return "2";
        }
        if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
            return "3";
        }
        return "0";
    }

    /**
     * The active network's type name, for example "WIFI" or "MOBILE"; "" with no network.
     */
    public String getPhoneUseNetWorkType() {
        NetworkInfo info = ((ConnectivityManager) this.mContext.getSystemService("connectivity")).getActiveNetworkInfo();
        // A phone with no active connection gives "" instead of a type name.
        return info == null ? "" : info.getTypeName();
    }

    public String getDensity() {
        // The density scale factor as text, for example 2.0 gives "2.0".
        return String.valueOf(getPhoneScreen().density);
    }

    /**
     * The channel packed into the APK, else the one in config/key.xml.
     */
    public String getChannel() {
        String[] zip = EvmeNexUtils.getInstance(this.mContext).gainChannelDeviceZip();
        // An empty array falls back to the channel in config/key.xml.
        return zip.length > 0 ? zip[0] : getConfigChannel();
    }

    /**
     * Reads an XML asset whose root holds one element a key, for example <key1>value</key1>. A
     * missing or unreadable asset gives an empty map.
     */
    public HashMap<String, String> getPGPayInfo(String str) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            InputStream in = this.mContext.getAssets().open(str);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // The parser is stepped with next until the end of the document; only start tags
                // are looked at.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    // Depth 2 means a direct child of the root. The root and anything nested
                    // deeper are skipped.
                    if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                        // nextText reads the element's text and moves to its end tag; an element
                        // with child elements makes it throw. For <config><key1> a
                        // </key1></config> the map gets key1 to "a". A repeated tag keeps the last
                        // value.
                        map.put(parser.getName(), parser.nextText().trim());
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, whether a missing asset or bad XML, keeps the entries read so far and
            // is only printed.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Hash code of the app's first signature, 0 when it can't be read.
     */
    public int GetHashCode() {
        try {
            // Asks the package manager for this app's signatures.
            Signature[] signatures = this.mContext.getPackageManager()
                    .getPackageInfo(this.mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // A missing or empty signature array throws, and that falls to the catch, which gives
            // 0.
            return signatures[0].hashCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public String md5(String str) {
        try {
            // An MD5 digest is 16 bytes, so the result is always 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so the byte -1 prints as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped as unchecked, so callers need no handling.
            throw new RuntimeException(e);
        }
    }

    /**
     * Calling this directly makes an instance apart from the singleton, with its own Context and
     * editor.
     */
    public PushRelaxUtils(Context context) {
        this.mContext = context;
        initSp(PushConstant.PUSH_SHARED_FILE);
    }

    /**
     * Later calls return the first instance and ignore the context they pass.
     */
    public static PushRelaxUtils getInstance(Context context) {
        if (mPushRelaxUtils == null) {
            mPushRelaxUtils = new PushRelaxUtils(context);
        }
        return mPushRelaxUtils;
    }

    public void initSp(String pushSharedFIle) {
        this.sharedPreferences = this.mContext.getSharedPreferences(pushSharedFIle, Context.MODE_PRIVATE);
        // Each commit overload writes through this one editor.
        this.editor = this.sharedPreferences.edit();
    }

    public void commit(String key, String value) {
        // commit writes synchronously and reports success; the result is ignored.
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

    public void removeSpValueByKey(String key) {
        // Uses a fresh editor instead of the shared one, and commits at once.
        this.sharedPreferences.edit().remove(key).commit();
    }

    public String getImsiNum() {
        // Gives null when no subscriber ID can be read, which getPhoneUseMobileType maps to "0".
        return ((TelephonyManager) this.mContext.getSystemService("phone")).getSubscriberId();
    }

    public String getImeiNum() {
        return ((TelephonyManager) this.mContext.getSystemService("phone")).getDeviceId();
    }

    public String getLanguage() {
        return this.mContext.getResources().getConfiguration().locale.getLanguage();
    }

    public String getPhoneAppVersion() {
        // "1.0" is returned only when the package info can't be read.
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
        // Spaces become underscores, for example "A B 1" gives "A_B_1".
        return Build.MODEL.replace(" ", "_");
    }

    public String getLocalMacAddress() {
        WifiInfo info = ((WifiManager) this.mContext.getSystemService("wifi")).getConnectionInfo();
        return info.getMacAddress();
    }

    public String getConfigChannel() {
        // A missing key or an empty value falls back to "EditorTest"; a missing or unreadable
        // asset gives an empty map from getPGPayInfo, so it falls back too.
        HashMap<String, String> ChannelMap = getPGPayInfo("config/key.xml");
        String channelString = ChannelMap.get("key1");
        if (channelString == null || channelString.equals("")) {
            return "EditorTest";
        }
        return channelString;
    }
}
