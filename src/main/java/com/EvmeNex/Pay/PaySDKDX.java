/*
 * Payment backend built on the EgamePay SDK. The constructor initialises the SDK. pay sends the
 * current bean's DX code as toolsAlias and registers this object as the SDK listener. Each SDK
 * cancel, failure or success callback becomes one PayResult call. Pause and resume go to
 * EgameAgent, More calls EgamePay.moreGame, and Exit finishes the Activity only from the SDK's
 * exit callback.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.HashMap;
import java.util.Map;

public class PaySDKDX extends PayBase implements EgamePayListener
{
	private static final String TAG = "PaySDKDX";
	public PaySDKDX(Activity act)
	{
		super(act);
		EgamePay.init(act);
	}

	@Override
	public void pay(IPayListener paylistener)
	{
		// Stored in PayBase's static field before the SDK call, because PayResult reads it from
		// the callbacks.
		iPayListener = paylistener;
		Map<String,String> dataMap = new HashMap<String, String>();
        // Reads the bean that EvmeNexPay.Pay stored just before calling this method.
        dataMap.put("toolsAlias", EvmeNexPay.CURRENTPAYBEAN.getPayIDForDX());
		EgamePay.pay(gContext, dataMap, this);
	}

	@Override
	public void payCancel(Map<String, String> params)
	{
		EvmeNexUtils.Debug_e(TAG, params.toString());
		// CANCEL_FLAG makes PayResult send the cancel log instead of the fail log.
		PayResult(false, CANCEL_FLAG);
	}

	@Override
	public void payFailed(Map<String, String> params, int errorInt)
	{
		EvmeNexUtils.Debug_e(TAG, params.toString());
		// The SDK's error code is the result text, for example -1 becomes "-1".
		PayResult(false, errorInt);
	}

	@Override
	public void paySuccess(Map<String, String> params)
	{
		EvmeNexUtils.Debug_e(TAG, params.toString());
		// The result text is empty; on success the listener receives the bean, not this text.
		PayResult(true, "");
	}
	
	@Override
	public void onPause()
	{
		EgameAgent.onPause(this.gContext);
	}
	
	@Override
	public void onResume()
	{
		EgameAgent.onResume(this.gContext);
	}
	
	@Override
	public void More()
	{
		EgamePay.moreGame(this.gContext);
		super.More();
	}
	
	@Override
	public void Exit()
	{
		// Does not call PayBase.Exit. If the player cancels the dialog, nothing happens and the
		// game keeps running.
		EgamePay.exit(this.gContext, new EgameExitListener()
        {            
            @Override
            public void exit() 
            {
            	PaySDKDX.this.gContext.finish();
            }
            
            @Override
            public void cancel() 
            {
            	
            }
        });
	}
}
