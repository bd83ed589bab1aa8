package com.EvmeNex.Pay;

import android.app.Application;

public class MyApplication extends Application{
	protected static final String TAG = "MyApplication";
	@Override
	public void onCreate() {
		super.onCreate();
		// Loads the native library before any native method of EvmeNexPay, PayBase, PayBean or
		// PayConfig can be called.
		System.loadLibrary("megjb");
	}
}
