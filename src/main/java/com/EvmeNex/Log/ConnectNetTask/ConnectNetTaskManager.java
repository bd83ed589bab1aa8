package com.EvmeNex.Log.ConnectNetTask;

import android.app.Activity;

import com.EvmeNex.Pay.PayBean;

/**
 * Lazily built singleton that hands out ConnectNetTask instances.
 */
public class ConnectNetTaskManager {
    private static ConnectNetTaskManager instance = null;

    public native ConnectNetTask GetConnectNetTask(int i, Activity activity, String str, PayBean payBean, String str2);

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
