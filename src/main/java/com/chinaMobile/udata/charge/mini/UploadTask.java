package com.chinaMobile.udata.charge.mini;

import android.content.Context;

/**
 * Records and sends one error, or one special event (type 13), on its own thread.
 */
class UploadTask extends Thread {
	private final Context context;
	private final int type;
	private final String first;
	private final String second;

	UploadTask(Context context, String error) {
		this(context, 0, error, null);
	}

	UploadTask(Context context, int type, String first, String second) {
		this.context = context;
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public void run() {
		if (this.type == 13) {
			MobileAgent.sendEventSpMessage(this.context, this.first, this.second);
		} else {
			MobileAgent.sendErrorMessage(this.context, this.first);
		}
	}
}
