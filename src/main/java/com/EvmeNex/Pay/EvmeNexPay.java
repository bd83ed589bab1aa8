/*
 * Holds the game's purchase catalogue and sends every purchase to one payment backend. The single
 * instance is built on the first getInstance call. Its constructor sends a first-install log once,
 * sends a config log, fills payBeans for the phone's mobile type and then picks the backend. Pay
 * finds a bean by payID, stores it in CURRENTPAYBEAN with a new ORDERID, sets PayCtrl, logs the
 * start and calls the backend, which later reads CURRENTPAYBEAN and reports through
 * PayBase.PayResult. Lifecycle, More, Exit and music calls are passed on to the same backend.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Log.ConnectNetTask.ConnectNetTask;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetTaskManager;
import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.ArrayList;

public class EvmeNexPay
{    
    private static final String TAG="EvmeNexPay";
    /**
     * Created lazily by getInstance. Later calls ignore their Activity argument, so the Activity
     * passed first stays in gContext.
     */
    private static EvmeNexPay mEvmeNexPay = null;
    /**
     * True from Pay until PayBase.PayResult clears it, so it marks a purchase in progress.
     */
    public  static boolean PayCtrl = false;
    private ConnectNetTask mConnectNetTask;
    
    public static final String Channel="TestChannel";
    /**
     * Searched by GetPayBeanByPayID. If the mobile type matches none of the three branches, it is
     * still empty after construction, and every Pay call then ends in an UNKNOWN_PAYID error.
     */
    public ArrayList<PayBean> payBeans;
    private PayBase payBase;
    private Activity gContext;
    /**
     * Pay sets it to the payID followed by the current time in milliseconds; for example, payID
     * 103 at time 5000 gives "1035000".
     */
    public  static String ORDERID;   
    /**
     * Holds the bean of the purchase started last. PaySDKDX.pay and PayBase.PayResult read it, so
     * it must be set before the backend is called.
     */
    public  static PayBean CURRENTPAYBEAN=null;
    
    public static EvmeNexPay getInstance(Activity act)
    {
        if(mEvmeNexPay == null)
            mEvmeNexPay = new EvmeNexPay(act);
        return mEvmeNexPay;
    }
                
    /**
     * The order matters: the install log is sent, the catalogue is filled, and only then is
     * initPay called, so the pay side sees a complete payBeans list.
     */
    private EvmeNexPay(Activity act)
    {
    	this.gContext = act;
    	// The stored flag is false until the branch below commits true, so the install log goes
    	// out only on a run that finds no stored flag.
    	boolean firInstall = PushRelaxUtils.
    		getInstance(this.gContext)
    		.getBooleanValueFromSp(PushConstant.FIR_INSTALL_CLIENT, false);
        if(!firInstall)
        {
        	ConnectLog(ConnectNetTask.EXECUTE_INSTALL_FIRST, PushConstant.FIR_INSTALL_ACTION, null, "");
    		PushRelaxUtils.
    			getInstance(this.gContext)
    			.commit(PushConstant.FIR_INSTALL_CLIENT, true);
        }
        // Reset here as well as in PayResult, so a new instance starts with no purchase in
        // progress. The config log below is sent on every construction, unlike the install log.
        PayCtrl = false;
        ConnectLog(ConnectNetTask.EXECUTE_PAY_CONFIG,"",null,"");
        payBeans = new ArrayList<PayBean>();
        payBeans.clear();
        
        // The YD and LT branches add identical beans. The DX branch differs only in the DX codes
        // it gives items 101 to 115.
        if(EvmeNexUtils.getInstance(gContext).GetMobileType().equals(EvmeNexUtils.MobileType.MOBILE_TYPE_YD))
        {
        	//中国移动
            payBeans.add(new PayBean("101", "新手礼包", "10", "001", "", "", false));
            // The arguments are payID, name, price, YD code, LT code, DX code and repeatPay. Items
            // 101, 113 and 114 are the only ones here with repeatPay false.
            payBeans.add(new PayBean("102", "一键满级", "1500", "002", "", "", true));
            payBeans.add(new PayBean("103", "50宝石", "500", "003", "", "", true));
            payBeans.add(new PayBean("104", "210宝石", "1500", "004", "", "", true));
            payBeans.add(new PayBean("105", "340宝石", "2000", "005", "", "", true));
            payBeans.add(new PayBean("106", "590宝石", "3000", "006", "", "", true));
            payBeans.add(new PayBean("107", "5000金币", "500", "007", "", "", true));
            payBeans.add(new PayBean("108", "21000金币", "1500", "008", "", "", true));
            payBeans.add(new PayBean("109", "34000金币", "2000", "009", "", "", true));
            payBeans.add(new PayBean("110", "59000金币", "3000", "010", "", "", true));
            payBeans.add(new PayBean("111", "周末大礼包", "1900", "011", "", "", true));
            payBeans.add(new PayBean("112", "节日礼包", "600", "012", "", "", true));
            payBeans.add(new PayBean("113", "小克礼包", "1500", "013", "", "", false));
            payBeans.add(new PayBean("114", "三爷礼包", "1500", "014", "", "", false));
            payBeans.add(new PayBean("115", "复活", "100", "015", "", "", true));
            // Items 303 to 310 reuse the names and prices of 103 to 110 but use their own payID as
            // the YD code, so looking up 103 and 303 returns different beans.
            payBeans.add(new PayBean("303", "50宝石", "500", "303", "", "", true));
            payBeans.add(new PayBean("304", "210宝石", "1500", "304", "", "", true));
            payBeans.add(new PayBean("305", "340宝石", "2000", "305", "", "", true));
            payBeans.add(new PayBean("306", "590宝石", "3000", "306", "", "", true));
            payBeans.add(new PayBean("307", "5000金币", "500", "307", "", "", true));
            payBeans.add(new PayBean("308", "21000金币", "1500", "308", "", "", true));
            payBeans.add(new PayBean("309", "34000金币", "2000", "309", "", "", true));
            payBeans.add(new PayBean("310", "59000金币", "3000", "310", "", "", true));
        }
        else if(EvmeNexUtils.getInstance(gContext).GetMobileType().equals(EvmeNexUtils.MobileType.MOBILE_TYPE_LT))
        {
        	//中国联通
        	payBeans.add(new PayBean("101", "新手礼包", "10", "001", "", "", false));
            payBeans.add(new PayBean("102", "一键满级", "1500", "002", "", "", true));
            payBeans.add(new PayBean("103", "50宝石", "500", "003", "", "", true));
            payBeans.add(new PayBean("104", "210宝石", "1500", "004", "", "", true));
            payBeans.add(new PayBean("105", "340宝石", "2000", "005", "", "", true));
            payBeans.add(new PayBean("106", "590宝石", "3000", "006", "", "", true));
            payBeans.add(new PayBean("107", "5000金币", "500", "007", "", "", true));
            payBeans.add(new PayBean("108", "21000金币", "1500", "008", "", "", true));
            payBeans.add(new PayBean("109", "34000金币", "2000", "009", "", "", true));
            payBeans.add(new PayBean("110", "59000金币", "3000", "010", "", "", true));
            payBeans.add(new PayBean("111", "周末大礼包", "1900", "011", "", "", true));
            payBeans.add(new PayBean("112", "节日礼包", "600", "012", "", "", true));
            payBeans.add(new PayBean("113", "小克礼包", "1500", "013", "", "", false));
            payBeans.add(new PayBean("114", "三爷礼包", "1500", "014", "", "", false));
            payBeans.add(new PayBean("115", "复活", "100", "015", "", "", true));
            payBeans.add(new PayBean("303", "50宝石", "500", "303", "", "", true));
            payBeans.add(new PayBean("304", "210宝石", "1500", "304", "", "", true));
            payBeans.add(new PayBean("305", "340宝石", "2000", "305", "", "", true));
            payBeans.add(new PayBean("306", "590宝石", "3000", "306", "", "", true));
            payBeans.add(new PayBean("307", "5000金币", "500", "307", "", "", true));
            payBeans.add(new PayBean("308", "21000金币", "1500", "308", "", "", true));
            payBeans.add(new PayBean("309", "34000金币", "2000", "309", "", "", true));
            payBeans.add(new PayBean("310", "59000金币", "3000", "310", "", "", true));  
        }
        else if(EvmeNexUtils.getInstance(gContext).GetMobileType().equals(EvmeNexUtils.MobileType.MOBILE_TYPE_DX))
        {
        	//中国电信
        	payBeans.add(new PayBean("101", "新手礼包", "10", "001", "", "TOOL1", false));
            // PaySDKDX.pay sends this DX code as toolsAlias. Here it is TOOLn with n equal to
            // payID minus 100; for example, 102 gives TOOL2.
            payBeans.add(new PayBean("102", "一键满级", "1500", "002", "", "TOOL2", true));
            payBeans.add(new PayBean("103", "50宝石", "500", "003", "", "TOOL3", true));
            payBeans.add(new PayBean("104", "210宝石", "1500", "004", "", "TOOL4", true));
            payBeans.add(new PayBean("105", "340宝石", "2000", "005", "", "TOOL5", true));
            payBeans.add(new PayBean("106", "590宝石", "3000", "006", "", "TOOL6", true));
            payBeans.add(new PayBean("107", "5000金币", "500", "007", "", "TOOL7", true));
            payBeans.add(new PayBean("108", "21000金币", "1500", "008", "", "TOOL8", true));
            payBeans.add(new PayBean("109", "34000金币", "2000", "009", "", "TOOL9", true));
            payBeans.add(new PayBean("110", "59000金币", "3000", "010", "", "TOOL10", true)); 
            payBeans.add(new PayBean("111", "周末大礼包", "1900", "011", "", "TOOL11", true));
            payBeans.add(new PayBean("112", "节日礼包", "600", "012", "", "TOOL12", true));
            payBeans.add(new PayBean("113", "小克礼包", "1500", "013", "", "TOOL13", false));
            payBeans.add(new PayBean("114", "三爷礼包", "1500", "014", "", "TOOL14", false));
            payBeans.add(new PayBean("115", "复活", "100", "015", "", "TOOL15", true));
            payBeans.add(new PayBean("303", "50宝石", "500", "303", "", "", true));
            payBeans.add(new PayBean("304", "210宝石", "1500", "304", "", "", true));
            payBeans.add(new PayBean("305", "340宝石", "2000", "305", "", "", true));
            payBeans.add(new PayBean("306", "590宝石", "3000", "306", "", "", true));
            payBeans.add(new PayBean("307", "5000金币", "500", "307", "", "", true));
            payBeans.add(new PayBean("308", "21000金币", "1500", "308", "", "", true));
            payBeans.add(new PayBean("309", "34000金币", "2000", "309", "", "", true));
            payBeans.add(new PayBean("310", "59000金币", "3000", "310", "", "", true));
        }
        // PayConfig.PayType is read only here, so changing it later does not affect this instance
        // unless initPay is called again.
        initPay(PayConfig.PayType);
    }

    /**
     * Code of the error an unknown payID gives.
     */
    public static final String UNKNOWN_PAYID = "-1";

    /**
     * PaySDKDX is the only payment SDK in the app, so DX and every other type use it.
     */
    public void initPay(int Type)
    {
        // Each call builds a new PaySDKDX, and that constructor runs EgamePay.init again. Adding
        // another backend means giving it its own case with a break ahead of default.
        switch (Type)
        {
            case PayConfig.DX:
            default:
                payBase = new PaySDKDX(gContext);
        }
    }
    
    /**
     * Asks ConnectNetTaskManager for a task of this log type and runs it. If it returns null,
     * nothing is sent. Callers pass "" or null for fields that a log type does not use.
     */
    public void ConnectLog(int Log_Type,String eventType, PayBean payBean,String extendInfo)
    {
        ConnectNetTask task = ConnectNetTaskManager.getInstance()
            .GetConnectNetTask(Log_Type, gContext, eventType, payBean, extendInfo);
        if(task != null)
            task.execute();
    }
    
    /**
     * Returns null when no item has this payID.
     */
    public PayBean GetPayBeanByPayID(String payID)
    {
        // Scans the list in insertion order, so if two beans share a payID, the first one wins. A
        // null payID finds nothing, because String.equals(null) is false.
        for(PayBean payBean : payBeans)
        {
            if(payBean.getPayID().equals(payID))
                return payBean;
        }
        return null;
    }

    /**
     * An unknown payID goes back to the listener as an error without reaching the SDK.
     */
    public void Pay(String PayID,IPayListener iPayListener)
    {
        PayBean payBean = GetPayBeanByPayID(PayID);
        if(payBean == null)
        {
            // No log is sent here, and PayCtrl, CURRENTPAYBEAN and ORDERID keep their previous
            // values.
            iPayListener.payError(null, UNKNOWN_PAYID);
            return;
        }
        // These statics are shared by every purchase. A second Pay before the first result arrives
        // overwrites them, and the first result is then logged against the second bean.
        CURRENTPAYBEAN = payBean;
        ORDERID = PayID + System.currentTimeMillis();
        PayCtrl = true;
        ConnectLog(ConnectNetTask.EXECUTE_START_PAY, "", payBean, "");
        payBase.pay(iPayListener);
    }

    public void onPause()
    {
    	payBase.onPause();
    }
    
    public void onResume()
    {
    	payBase.onResume();
    }
    
    public void onDestroy()
    {
    	payBase.onDestroy();
    }
    
    public void More()
    {
    	payBase.More();
    }
    
    /**
     * With PaySDKDX, this shows the SDK's exit dialog, and the Activity is finished only if the
     * player confirms.
     */
    public void Exit()
    {
    	payBase.Exit();
    }
    
    /**
     * Returns -1, the value PayBase's constructor sets; PaySDKDX never changes it.
     */
    public int isMusicEnabled()
    {
    	return payBase.isMusicEnabled();
    }
}
