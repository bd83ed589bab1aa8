/*
 * Runs as a JUnit test but asserts nothing: it reads a comma-separated call list from the calls
 * system property, each entry a name or "name:argument", and dispatches on the name to the
 * matching Agent method. Each call prints as "call -> answer", where void calls answer "(void)"
 * and names it doesn't know answer "no such call" without stopping the run. The StatisticsServer
 * is started on port 80 before Agent is built and stopped in finally, even if a call throws.
 */
package com.EvmeNex.YeHuo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import server.StatisticsServer;

/**
 * Not a test: starts Agent with the statistics server stand-in and makes the game's calls given
 * in -Dcalls, as Unity would, printing each answer (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
	@Test
	public void run() throws Exception {
		// Started before the activity so uploads made while Agent starts up already have a server
		// to reach.
		StatisticsServer server = new StatisticsServer(80);
		try {
			Agent agent = Robolectric.buildActivity(Agent.class).setup().get();
			// The default list, used when calls is unset, walks every call once and ends by
			// choosing Exit; entries are split on commas, so an argument cannot hold one.
			for (String call : System.getProperty("calls", "Billing:101,Login,More,isMusicOn,GetTDAppChannel,GetPhoneUseMobileType,Exit:Exit").split(",")) {
				// trim lets the list carry spaces after commas; Billing needs its argument, since
				// a bare "Billing" makes parts[1] throw and ends the run.
				String[] parts = call.trim().split(":");
				Object answer = "(void)";
				switch (parts[0]) {
					case "Billing":
						agent.Billing(parts[1], "GameShop", "OnPayResult");
						break;
					case "Login":
						agent.Login("GamePlayer", "OnLogin");
						break;
					case "More":
						agent.More();
						// getNextStartedActivity also removes the intent from the shadow's queue,
						// so it is printed once.
						answer = "(void), started " + shadowOf(agent).getNextStartedActivity();
						break;
					case "Exit":
						agent.Exit();
						// The player's choice in the carrier's exit dialog: Exit or Cancel.
						int button = parts.length > 1 && parts[1].equals("Cancel") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE;
						ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
						// Idling lets work posted by the dialog's listener run before isFinishing
						// is read.
						shadowOf(getMainLooper()).idle();
						answer = "(void), Agent finishing: " + agent.isFinishing();
						break;
					case "isMusicOn":
						answer = agent.isMusicOn();
						break;
					case "GetTDAppChannel":
						answer = agent.GetTDAppChannel();
						break;
					case "GetPhoneUseMobileType":
						answer = agent.GetPhoneUseMobileType();
						break;
					default:
						answer = "no such call";
				}
				System.out.println(call + " -> " + answer);
			}
			// Gives background uploads time to finish, then runs whatever they posted to the main
			// thread, before the server is stopped.
			Thread.sleep(1000);
			shadowOf(getMainLooper()).idle();
		} finally {
			server.stop();
		}
	}
}
