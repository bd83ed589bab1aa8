/*
 * Sends one report to a statistics server on AsyncTask's background thread. The constructor
 * records the report code, action, pay item and pay result, and takes the shared ConnectNetMessage
 * and PushRelaxUtils. Each subclass's doInBackground builds JSON with getInstallParams or
 * getPayParams and sends it with post. The base doInBackground and onPostExecute do nothing, so
 * the server's answer is dropped.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.PayBean;
import com.EvmeNex.Pay.PayConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectNetTask extends AsyncTask<String, Integer, String> {
    /**
     * The code for each kind of report. It is written into the "type" field, and
     * ConnectNetTaskManager picks the subclass by it.
     */
    public static final int EXECUTE_INSTALL_FIRST = 1;
    public static final int EXECUTE_PAY_CANCEL = 5;
    public static final int EXECUTE_PAY_CONFIG = 6;
    public static final int EXECUTE_PAY_FAIL = 4;
    public static final int EXECUTE_PAY_SUCCESS = 3;
    public static final int EXECUTE_START_PAY = 2;
    private static final String TAG = "ConnectNetTask";
    private String Action = "";
    private String PayResult = "";
    /**
     * Both JSON objects are rebuilt on every call; the fields only keep the last result.
     */
    private JSONObject installJsonObject = null;
    private JSONObject payJsonObject = null;
    public Context mContext;
    public ConnectNetMessage mConnectNetMessage;
    private int executeNum = -1;
    protected PushRelaxUtils mPushRelaxUtils;
    private PayBean payBean;
    /**
     * The order of the pay this report is about, taken when the report is made: a later pay sets
     * a new EvmeNexPay.ORDERID before a queued report is sent.
     */
    private String orderId = EvmeNexPay.ORDERID;

    /**
     * The device and app fields of the shared message, the action and the task's code, as JSON.
     */
    public String getInstallParams() {
        try {
            ConnectNetMessage m = this.mConnectNetMessage;
            this.installJsonObject = new JSONObject();
            this.installJsonObject.put("type", this.executeNum);
            this.installJsonObject.put("action", this.Action);
            this.installJsonObject.put("version_name", m.getVersionName());
            this.installJsonObject.put("version_code", m.getVersionCode());
            this.installJsonObject.put("package", m.getPackageName());
            this.installJsonObject.put("density", m.getDesity());
            this.installJsonObject.put("imei", m.getImei());
            this.installJsonObject.put("imsi", m.getImsi());
            this.installJsonObject.put("language", m.getLanguage());
            this.installJsonObject.put("mobile_type", m.getMobileType());
            this.installJsonObject.put("net_type", m.getNetType());
            this.installJsonObject.put("model", m.getPhoneModle());
            this.installJsonObject.put("mac", m.getMac());
            this.installJsonObject.put("app_name", m.getAppName());
            this.installJsonObject.put("channel", m.getChannel());
            // new JSONObject(map) copies the entries as a nested object. A null map removes the
            // key, so pay_info is left out of the JSON.
            this.installJsonObject.put("pay_info", m.getPayInfo() == null ? null : new JSONObject(m.getPayInfo()));
            this.installJsonObject.put("client_type", m.getClientType());
            // This is the hash code of the app's first signature, or 0 when it can't be read.
            this.installJsonObject.put("hash_code", this.mPushRelaxUtils.GetHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws JSONException, the fields added before it are still returned.
        return this.installJsonObject.toString();
    }

    /**
     * The install fields plus the item, the order and the pay result, as JSON.
     */
    public String getPayParams() {
        try {
            // Parsing the install JSON back means a pay report carries every install field, and
            // the field list is kept in one place.
            this.payJsonObject = new JSONObject(getInstallParams());
            this.payJsonObject.put("order_id", this.orderId);
            this.payJsonObject.put("charge_type", PayConfig.getChargeType());
            // Pay reports need a non-null payBean. With null, this throws NullPointerException on
            // the background thread.
            this.payJsonObject.put("pay_id", this.payBean.getPayID());
            this.payJsonObject.put("pay_name", this.payBean.getPayName());
            this.payJsonObject.put("pay_price", this.payBean.getPayPrice());
            this.payJsonObject.put("pay_code", this.payBean.getPayIDForDX());
            this.payJsonObject.put("result", this.PayResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.payJsonObject.toString();
    }

    /**
     * Posts the params with the keys of PushConstant and their md5 signature. A server that can't
     * be reached gives null and the app goes on.
     */
    protected String post(String address, String params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("data", params));
        pairs.add(new BasicNameValuePair("idg", PushConstant.IDG));
        pairs.add(new BasicNameValuePair("envtype", PushConstant.ENVTYPE));
        pairs.add(new BasicNameValuePair("kk", PushConstant.ControlKK));
        // The signature is the md5 of the exact data string followed by PushConstant.K, so the
        // server can recompute it. Changing params after signing would break the match.
        pairs.add(new BasicNameValuePair("sign", this.mPushRelaxUtils.md5(params + PushConstant.K)));
        try {
            return this.mPushRelaxUtils.sendMessageToServerByPostFun(address, pairs);
        } catch (IOException e) {
            // Only I/O failures are caught. A runtime exception from building the request ends the
            // background work instead.
            Log.e(TAG, "report " + this.executeNum + " not sent: " + e);
            return null;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Sends nothing; each subclass overrides this to pick the address and the JSON.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
    }

    public ConnectNetTask(Context c, int type, String ac, PayBean _payBean, String _PayResult) {
        this.mContext = c;
        this.executeNum = type;
        this.Action = ac;
        // The first task made builds the shared snapshot here, on the thread that calls the
        // constructor, not on the background thread.
        this.mConnectNetMessage = ConnectNetMessage.getInstance(this.mContext);
        this.mPushRelaxUtils = PushRelaxUtils.getInstance(c);
        this.payBean = _payBean;
        this.PayResult = _PayResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }
}
