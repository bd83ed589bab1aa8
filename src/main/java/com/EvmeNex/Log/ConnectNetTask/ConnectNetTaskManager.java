package com.EvmeNex.Log.ConnectNetTask;

import android.app.Activity;

import com.EvmeNex.Pay.PayBean;

/**
 * Lazily built singleton that hands out ConnectNetTask instances.
 */
public class ConnectNetTaskManager {
    private static ConnectNetTaskManager instance = null;

    /**
     * The task whose code is i, or null for an unknown code.
     */
    public ConnectNetTask GetConnectNetTask(int i, Activity activity, String str, PayBean payBean, String str2) {
        switch (i) {
            case ConnectNetTask.EXECUTE_INSTALL_FIRST:
                return new ConnectNetTask_Install(activity, str, payBean, str2);
            case ConnectNetTask.EXECUTE_START_PAY:
                return new ConnectNetTask_StartPay(activity, str, payBean, str2);
            case ConnectNetTask.EXECUTE_PAY_SUCCESS:
                return new ConnectNetTask_PaySuccess(activity, str, payBean, str2);
            case ConnectNetTask.EXECUTE_PAY_FAIL:
                return new ConnectNetTask_PayFail(activity, str, payBean, str2);
            case ConnectNetTask.EXECUTE_PAY_CANCEL:
                return new ConnectNetTask_PayCancel(activity, str, payBean, str2);
            case ConnectNetTask.EXECUTE_PAY_CONFIG:
                return new ConnectNetTask_Config(activity, str, payBean, str2);
            default:
                return null;
        }
    }

    private ConnectNetTaskManager() {
    }

    /**
     * Not synchronized; calls from more than one thread can create more than one manager.
     */
    public static ConnectNetTaskManager getInstance() {
        if (instance == null) {
            instance = new ConnectNetTaskManager();
        }
        return instance;
    }
}
