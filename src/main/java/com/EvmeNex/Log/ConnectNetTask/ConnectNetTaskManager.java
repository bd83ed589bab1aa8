/*
 * Turns a report code into the matching ConnectNetTask subclass, which the caller then executes.
 * The manager is a lazily made singleton with no state.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.app.Activity;

import com.EvmeNex.Pay.PayBean;

public class ConnectNetTaskManager {
    private static ConnectNetTaskManager instance = null;

    /**
     * The task whose code is type, or null for an unknown code.
     */
    public ConnectNetTask GetConnectNetTask(int type, Activity activity, String action, PayBean payBean, String payResult) {
        // Each subclass sets its own code in its constructor, so the task's "type" always equals
        // the type asked for here.
        switch (type) {
            case ConnectNetTask.EXECUTE_INSTALL_FIRST:
                return new ConnectNetTask_Install(activity, action, payBean, payResult);
            case ConnectNetTask.EXECUTE_START_PAY:
                return new ConnectNetTask_StartPay(activity, action, payBean, payResult);
            case ConnectNetTask.EXECUTE_PAY_SUCCESS:
                return new ConnectNetTask_PaySuccess(activity, action, payBean, payResult);
            case ConnectNetTask.EXECUTE_PAY_FAIL:
                return new ConnectNetTask_PayFail(activity, action, payBean, payResult);
            case ConnectNetTask.EXECUTE_PAY_CANCEL:
                return new ConnectNetTask_PayCancel(activity, action, payBean, payResult);
            case ConnectNetTask.EXECUTE_PAY_CONFIG:
                return new ConnectNetTask_Config(activity, action, payBean, payResult);
            default:
                // The caller must check for null before it calls execute.
                return null;
        }
    }

    private ConnectNetTaskManager() {
    }

    public static ConnectNetTaskManager getInstance() {
        if (instance == null) {
            instance = new ConnectNetTaskManager();
        }
        return instance;
    }
}
