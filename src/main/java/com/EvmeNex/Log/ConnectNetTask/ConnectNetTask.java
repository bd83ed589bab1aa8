package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;
import android.os.AsyncTask;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.PayBean;

import org.json.JSONObject;

/**
 * Base task for one reporting event. executeNum holds one of the EXECUTE_* codes, and each
 * subclass passes its own code.
 */
public class ConnectNetTask extends AsyncTask<String, Integer, String> {
    /**
     * Codes 1 to 6 are distinct; each matches exactly one subclass constructor.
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
    private JSONObject installJsonObject = null;
    private JSONObject payJsonObject = null;
    public Context mContext;
    public ConnectNetMessage mConnectNetMessage;
    /**
     * Stays -1 only until the constructor runs.
     */
    private int executeNum = -1;
    protected PushRelaxUtils mPushRelaxUtils;
    private PayBean payBean;

    public native String getInstallParams();

    public native String getPayParams();

    @Override
    protected String doInBackground(String... strArr) {
        return null;
    }

    @Override
    protected void onPostExecute(String str) {
    }

    /**
     * Gets the shared message and utils instances, so every task reads the same device data.
     */
    public ConnectNetTask(Context c, int type, String ac, PayBean _payBean, String _PayResult) {
        this.mContext = c;
        this.executeNum = type;
        this.Action = ac;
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
