/*
 * Holds one snapshot of device, network and app details, built on the first getInstance call and
 * then shared by every report. ConnectNetTask copies the getters into JSON. Each String getter
 * turns null into "", because JSONObject.put with a null value removes the key, so a field the
 * phone can't supply still shows up as an empty value.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;

import java.util.HashMap;

public class ConnectNetMessage {
    private static final String TAG = "ConnectNetMessage";
    /**
     * The snapshot is built once and never rebuilt, so later changes to the network, SIM or Wi-Fi
     * aren't reflected in it.
     */
    private static ConnectNetMessage mConnectNetMessage = null;
    private String AppName;
    private String Channel;
    private String ClientType;
    private String Desity;
    /**
     * getInstance never sets this field, so getFmValue gives "" unless setFmValue is called.
     */
    private String FmValue;
    private String Imei;
    private String Imsi;
    private String Language;
    private String Mac;
    private String MobileType;
    private String NetType;
    private String PackageName;
    /**
     * The direct children of the root element of config/key.xml, keyed by tag name. getPGPayInfo
     * always returns a map, so getInstance leaves this non-null, but it may be empty.
     */
    private HashMap<String, String> PayInfo;
    private String PhoneModle;
    private int VersionCode;
    private String VersionName;

    @Override
    public String toString() {
        // Goes through the getters, so missing strings print as empty values; VersionCode and
        // PayInfo are printed as they are.
        return "ConnectNetMessage [VersionName=" + getVersionName() + ", VersionCode=" + VersionCode
                + ", PackageName=" + getPackageName() + ", Desity=" + getDesity() + ", Imei=" + getImei()
                + ", Imsi=" + getImsi() + ", Language=" + getLanguage() + ", MobileType=" + getMobileType()
                + ", NetType=" + getNetType() + ", PhoneModle=" + getPhoneModle() + ", Mac=" + getMac()
                + ", AppName=" + getAppName() + ", Channel=" + getChannel() + ", PayInfo=" + PayInfo
                + ", ClientType=" + getClientType() + "]";
    }

    /**
     * Filled once from PushRelaxUtils and the app; the first Context is kept, like PushRelaxUtils.
     */
    public static ConnectNetMessage getInstance(Context context) {
        if (mConnectNetMessage == null) {
            // This uses the PushRelaxUtils singleton, so it reads through the Context that was
            // passed when that singleton was first made, which may not be this context.
            PushRelaxUtils utils = PushRelaxUtils.getInstance(context);
            ConnectNetMessage message = new ConnectNetMessage();
            message.setVersionName(utils.getPhoneAppVersion());
            message.setVersionCode(utils.getPhoneAppVersionCode());
            message.setPackageName(context.getPackageName());
            message.setDesity(utils.getDensity());
            message.setImei(utils.getImeiNum());
            message.setImsi(utils.getImsiNum());
            message.setLanguage(utils.getLanguage());
            message.setMobileType(utils.getPhoneUseMobileType());
            message.setNetType(utils.getPhoneUseNetWorkType());
            message.setPhoneModle(utils.getPhoneModle());
            message.setMac(utils.getLocalMacAddress());
            // loadLabel gives the label shown for the app, resolved through the package manager.
            message.setAppName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
            message.setChannel(utils.getChannel());
            message.setPayInfo(utils.getPGPayInfo("config/key.xml"));
            message.setClientType("android");
            // The snapshot is cached only after every field is set. If one of the getters above
            // throws, nothing is cached and the next call starts over.
            mConnectNetMessage = message;
        }
        return mConnectNetMessage;
    }

    public String getVersionName() {
        if (this.VersionName == null) {
            return "";
        }
        return this.VersionName;
    }

    public void setVersionName(String versionName) {
        this.VersionName = versionName;
    }

    public int getVersionCode() {
        return this.VersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.VersionCode = versionCode;
    }

    public String getPackageName() {
        if (this.PackageName == null) {
            return "";
        }
        return this.PackageName;
    }

    public void setPackageName(String packageName) {
        this.PackageName = packageName;
    }

    public String getDesity() {
        if (this.Desity == null) {
            return "";
        }
        return this.Desity;
    }

    public void setDesity(String desity) {
        this.Desity = desity;
    }

    public String getImei() {
        if (this.Imei == null) {
            return "";
        }
        return this.Imei;
    }

    public void setImei(String imei) {
        this.Imei = imei;
    }

    public String getImsi() {
        if (this.Imsi == null) {
            return "";
        }
        return this.Imsi;
    }

    public void setImsi(String imsi) {
        this.Imsi = imsi;
    }

    public String getFmValue() {
        if (this.FmValue == null) {
            return "";
        }
        return this.FmValue;
    }

    public void setFmValue(String fmValue) {
        this.FmValue = fmValue;
    }

    public String getLanguage() {
        if (this.Language == null) {
            return "";
        }
        return this.Language;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public String getMobileType() {
        if (this.MobileType == null) {
            return "";
        }
        return this.MobileType;
    }

    public void setMobileType(String mobileType) {
        this.MobileType = mobileType;
    }

    public String getNetType() {
        if (this.NetType == null) {
            return "";
        }
        return this.NetType;
    }

    public void setNetType(String netType) {
        this.NetType = netType;
    }

    public String getPhoneModle() {
        if (this.PhoneModle == null) {
            return "";
        }
        return this.PhoneModle;
    }

    public void setPhoneModle(String phoneModle) {
        this.PhoneModle = phoneModle;
    }

    public String getMac() {
        if (this.Mac == null) {
            return "";
        }
        return this.Mac;
    }

    public void setMac(String mac) {
        this.Mac = mac;
    }

    public String getAppName() {
        if (this.AppName == null) {
            return "";
        }
        return this.AppName;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public String getChannel() {
        if (this.Channel == null) {
            return "";
        }
        return this.Channel;
    }

    public void setChannel(String channel) {
        this.Channel = channel;
    }

    /**
     * Unlike the String getters, this one can return null if setPayInfo(null) was called;
     * getInstallParams checks for that.
     */
    public HashMap<String, String> getPayInfo() {
        return this.PayInfo;
    }

    public void setPayInfo(HashMap<String, String> payInfo) {
        this.PayInfo = payInfo;
    }

    public String getClientType() {
        if (this.ClientType == null) {
            return "";
        }
        return this.ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }
}
