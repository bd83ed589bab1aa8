/*
 * Base for payment backends. A subclass implements pay and reports the outcome through PayResult.
 * PayResult clears EvmeNexPay.PayCtrl, sends the success, cancel or fail log for
 * EvmeNexPay.CURRENTPAYBEAN, and calls the listener held in the static iPayListener. The lifecycle
 * and More hooks do nothing by default, and Exit finishes the Activity.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Log.ConnectNetTask.ConnectNetTask;

public abstract class PayBase
{
    private static final String TAG="PayBase";
    public Activity gContext;
    public int isMusicEnable;//-1为默认值
    public final static String CANCEL_FLAG = "cancel";
    
    /**
     * Static, so it holds the listener from the most recent pay call. A subclass must store the
     * listener here before a result can arrive, as PaySDKDX.pay does.
     */
    public static IPayListener iPayListener = null;
    
    public PayBase(Activity gContext)
    {
        this.gContext = gContext;
        this.isMusicEnable = -1;
    }

    public abstract void pay(IPayListener iPayListener);
    
    public void onPause()
    {
    }
    
    public void onResume()
    {
    }
    
    public void onDestroy()
    {
    }
    
    public void More()
    {
    }
    
    public void Exit()
    {
    	this.gContext.finish();
    }
    
    public int isMusicEnabled()
    {
    	return this.isMusicEnable;
    }
    
    /**
     * Turns the int code into text, for example 4 becomes "4", so int and String results are
     * logged and reported the same way.
     */
    protected void PayResult(boolean status, int resultInfo)
    {
        PayResult(status, resultInfo+"");
    }
    
    /**
     * Reports success (3), cancel (5, when resultInfo is CANCEL_FLAG) or failure (4) for the
     * current bean, then tells the listener.
     */
    protected void PayResult(boolean status, String resultInfo)
    {
        EvmeNexPay.PayCtrl = false;
        PayBean payBean = EvmeNexPay.CURRENTPAYBEAN;
        int logType = status ? ConnectNetTask.EXECUTE_PAY_SUCCESS
            : (CANCEL_FLAG.equals(resultInfo) ? ConnectNetTask.EXECUTE_PAY_CANCEL : ConnectNetTask.EXECUTE_PAY_FAIL);
        EvmeNexPay.getInstance(gContext).ConnectLog(logType, "", payBean, resultInfo);
        if(status)
            iPayListener.paySuccess(payBean);
        else
            iPayListener.payError(payBean, resultInfo);
    }
}
