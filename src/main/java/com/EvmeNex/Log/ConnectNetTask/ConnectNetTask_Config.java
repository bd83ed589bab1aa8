/*
 * Posts the install fields under code 6 to the config address and returns the answer, which the
 * inherited onPostExecute ignores.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.PayBean;

public class ConnectNetTask_Config extends ConnectNetTask {
    private static final String TAG = "ConnectNetTask_Config";

    @Override
    protected String doInBackground(String... params) {
        return post(PushConstant.Config_address_prefix, getInstallParams());
    }

    public ConnectNetTask_Config(Context c, String ac, PayBean _payBean, String _PayResult) {
        super(c, EXECUTE_PAY_CONFIG, ac, _payBean, _PayResult);
    }
}
