package com.EvmeNex.YeHuo;

import android.os.Bundle;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.IPayListener;
import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.PayBase;
import com.EvmeNex.Pay.PayBean;
import com.EvmeNex.Utils.EvmeNexUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity activity that forwards game calls to EvmeNexPay and reports pay results back through
 * UnitySendMessage.
 */
public class Agent extends UnityPlayerActivity  implements IPayListener{
	protected static final String TAG = "Agent";

	/**
	 * These are static, so the last Login or pay call overwrites the target object and method for
	 * every instance.
	 */
	public static String methodForLogin, gameObjectForLogin, gameObjectForPay,
			methodForPay, payID;

	EvmeNexPay evmeNexPay;
	/**
	 * Starts at 1 and is replaced in onCreate. Callers before onCreate would see 1.
	 */
	private int MobileType = 1 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		evmeNexPay = EvmeNexPay.getInstance(this);
		// The value here is always 3, because GetMobileType is fixed to MOBILE_TYPE_DX.
		MobileType = EvmeNexUtils.getInstance(this).GetMobileType().value();
	}

	public int isMusicOn() {
		// Fails with a NullPointerException if called before onCreate has set evmeNexPay.
		return evmeNexPay.isMusicEnabled();
	}

	/**
	 * 登录
	 */
	public void Login(final String gameObject, final String method) {
		gameObjectForLogin = gameObject;
		methodForLogin = method;
		// The posted Runnable is empty, so Login only stores the callback target and method.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The SDK lifecycle call comes after super, so the activity has already paused when
		// EvmeNexPay is told.
		evmeNexPay.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		evmeNexPay.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// evmeNexPay is torn down after the activity's own destroy has run.
		evmeNexPay.onDestroy();
	}

	/**
	 * Runs on the UI thread because it may be called from the Unity thread.
	 */
	public void More() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				evmeNexPay.More();
			}
		});
	}

	/**
	 * 退出
	 */
	public void Exit() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				evmeNexPay.Exit();
			}
		});

	}

	public String GetTDAppChannel(){
		return PushRelaxUtils.getInstance(this).getConfigChannel();
	}

	/**
	 * 得到手机使用的网络的类型，方便各省计费
	 * @return 1移动，2联通，3电信
	 */
	public int GetPhoneUseMobileType() {
		return MobileType;
	}
	
	@Override
	public void paySuccess(PayBean pl) {
		// Message format is "SUCCESS;0;<payID>". The middle field is always 0.
		UnityPlayer.UnitySendMessage(gameObjectForPay, methodForPay, "SUCCESS;"+0+";"+pl.getPayID()) ;

	}

	/**
	 * Keeps the game's target and runs the pay on the UI thread.
	 */
	public void Billing(String payId, String gameObject, String method) {
		payID = payId;
		gameObjectForPay = gameObject;
		methodForPay = method;
		runOnUiThread(new PayTask(this));
	}
	
	/**
	 * Message format is "CANCEL;<code>;<payID>" or "FAIL;<code>;<payID>". An unknown payID has no
	 * bean, so the requested payID is sent.
	 */
	@Override
	public void payError(PayBean pl, String resultCode) {
		String state = PayBase.CANCEL_FLAG.equals(resultCode) ? "CANCEL;" : "FAIL;";
		UnityPlayer.UnitySendMessage(gameObjectForPay, methodForPay, state + resultCode + ";" + (pl == null ? payID : pl.getPayID()));
	}

	
	
}
