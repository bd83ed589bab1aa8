/*
 * Posts the install fields under code 1 to the login address; the base onPostExecute drops the
 * answer.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.PayBean;

public class ConnectNetTask_Install extends ConnectNetTask {
    private static final String TAG = "ConnectNetTask_Install";

    @Override
    protected String doInBackground(String... params) {
        return post(PushConstant.Login_address_prefix, getInstallParams());
    }

    public ConnectNetTask_Install(Context c, String ac, PayBean _payBean, String _PayResult) {
        super(c, EXECUTE_INSTALL_FIRST, ac, _payBean, _PayResult);
    }
}
