// Stand-in for the carrier billing SDK (a billing service that can't be had). Every pay answers
// unpaid (payFailed) unless a test's own call to answerNextPay sets another answer for one pay.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

public class EgamePay {
	public static final int ANSWER_FAILED = 0;
	public static final int ANSWER_SUCCESS = 1;
	public static final int ANSWER_CANCEL = 2;
	/** Error code of the unpaid answer. */
	public static final int ERROR_UNPAID = -1;
	public static final String ACTION_MORE_GAME = "cn.egame.terminal.paysdk.MORE_GAME";
	private static int nextAnswer = ANSWER_FAILED;

	public static void answerNextPay(int answer) {
		nextAnswer = answer;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		int answer = nextAnswer;
		nextAnswer = ANSWER_FAILED;
		if (answer == ANSWER_SUCCESS) {
			listener.paySuccess(params);
		} else if (answer == ANSWER_CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}

	public static void moreGame(Activity activity) {
		activity.startActivity(new Intent(ACTION_MORE_GAME));
	}

	/** Asks the player, as the SDK's exit dialog does. */
	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
