package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.PayBean;

/**
 * Task for the config event, with code 6 (EXECUTE_PAY_CONFIG).
 */
public class ConnectNetTask_Config extends ConnectNetTask {
    private static final String TAG = "ConnectNetTask_Config";

    @Override
    protected String doInBackground(String... strArr) {
        return post(PushConstant.Config_address_prefix, getInstallParams());
    }

    /**
     * Keeps the channel's pay status that the server answers; no answer keeps the last one.
     */
    @Override
    protected void onPostExecute(String str) {
        if (str != null) {
            this.mPushRelaxUtils.commit("channel_iap_status", str);
        }
    }

    public ConnectNetTask_Config(Context c, String ac, PayBean _payBean, String _PayResult) {
        // 6 must stay equal to EXECUTE_PAY_CONFIG.
        super(c, 6, ac, _payBean, _PayResult);
    }
}
