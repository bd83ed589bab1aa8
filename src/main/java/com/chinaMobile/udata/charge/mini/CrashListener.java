package com.chinaMobile.udata.charge.mini;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions, hands their stack trace to MobileAgent.onErr, then to the handler
 * that was there before.
 */
public class CrashListener implements Thread.UncaughtExceptionHandler {
	private static CrashListener instance;
	private Context context;
	private Thread.UncaughtExceptionHandler previous;

	public static synchronized CrashListener getInstance() {
		if (instance == null) {
			instance = new CrashListener();
		}
		return instance;
	}

	/**
	 * Installs itself once; a later call only changes the context.
	 */
	public void init(Context context) {
		this.context = context;
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			this.previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		MobileAgent.onErr(this.context, trace.toString());
		if (this.previous != null) {
			this.previous.uncaughtException(thread, ex);
		}
	}
}
