/*
 * Posts the pay fields under code 4 to the pay address; the pay bean given to it must not be null.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.content.Context;

import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Pay.PayBean;

public class ConnectNetTask_PayFail extends ConnectNetTask {
    private static final String TAG = "ConnectNetTask_PayFail";

    @Override
    protected String doInBackground(String... params) {
        return post(PushConstant.Pay_address_prefix, getPayParams());
    }

    public ConnectNetTask_PayFail(Context c, String ac, PayBean _payBean, String _PayResult) {
        super(c, EXECUTE_PAY_FAIL, ac, _payBean, _PayResult);
    }
}
