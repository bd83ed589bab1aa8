package com.EvmeNex.Utils;

import android.content.Context;
import android.util.Log;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds a single shared instance that keeps the first Context it was given. Later getInstance
 * calls with another Context still get that first one.
 */
public class EvmeNexUtils {
	private static final String TAG = "EvmeNexUtils" ;
	private Context mContext ;
	private static EvmeNexUtils mUtils ;
	private static boolean debug_flag = true;
	
	public EvmeNexUtils(Context context){
		this.mContext = context ;
	}
	
	/**
	 * The channel packed into the installed APK as an entry named META-INF/channel_<channel>, split
	 * on "_" after the prefix. No such entry, or an APK that can't be read, gives an empty array.
	 */
	public String[] gainChannelDeviceZip() {
		try {
			ZipFile zip = new ZipFile(mContext.getApplicationInfo().sourceDir);
			try {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();
					if (name.startsWith("META-INF/channel_")) {
						return name.substring("META-INF/channel_".length()).split("_");
					}
				}
			} finally {
				zip.close();
			}
		} catch (Exception e) {
			Debug_e(TAG, "no channel in apk: " + e);
		}
		return new String[0];
	}
	
	/**
	 * Not synchronized, so two threads calling this at the same time on the first use could each
	 * build an instance.
	 */
	public static EvmeNexUtils getInstance(Context context){
		if(mUtils == null){
			mUtils = new EvmeNexUtils(context) ;
		}
		
		return mUtils ;
	}
	
	/**
	 * Always reports MOBILE_TYPE_DX, whatever network or SIM is in use.
	 */
	public MobileType GetMobileType(){
		return MobileType.MOBILE_TYPE_DX;
	}
	
	public static void Debug_e(String TAG, String mes){
		if(debug_flag){
			Log.e(TAG, mes) ;
		}
	}

	
	
	/**
	 * Returns 0 when no resource with this name and type exists in the app's own package.
	 */
	public  int getResources(String id, String type){
		return  mContext.getResources().getIdentifier(id, type, mContext.getPackageName());
	}
	

	/**
	 * The value() numbers 1, 2 and 3 are what Agent.GetPhoneUseMobileType hands back to the game.
	 */
	public enum MobileType{
		MOBILE_TYPE_YD(1),//移动
		MOBILE_TYPE_LT(2),//联通
		MOBILE_TYPE_DX(3),//电信
		;
	
		private int value = 0 ;
		MobileType(int value){
			this.value = value ;
		}
		
		public int value(){
			return value;
		}
	}
	
	
}
