// Stand-in for the carrier SDK's statistics agent (a service that can't be had): it keeps the last
// lifecycle call it was told of.
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {
	public static String lastCall;

	public static void onPause(Context context) {
		lastCall = "onPause";
	}

	public static void onResume(Context context) {
		lastCall = "onResume";
	}
}
