/*
 * Runs the agent against a local StatisticsServer and checks the reports that reach it. Each form
 * carries a data JSON and a sign: the lowercase hex MD5 of data followed by PushConstant.K. One
 * test drives a success, a cancel, an unscripted pay and a second start, and checks the nine
 * reports in order. The others check that a report built before the next pay keeps its own order,
 * and that a report to a down server fails without throwing.
 */
package com.EvmeNex.Log;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.egame.terminal.paysdk.EgamePay;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetTask;
import com.EvmeNex.Log.ConnectNetTask.ConnectNetTaskManager;
import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.YeHuo.Agent;
import com.EvmeNex.YeHuo.AgentTest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	/** Waits for the reports to arrive and gives each as "path type action result". */
	private static List<String> reports(StatisticsServer server, int count) throws Exception {
		// Polls every 50 ms until count reports have arrived or ten seconds pass. It returns
		// whatever arrived, so a short list fails the caller's equality check rather than timing
		// out here.
		for (long end = System.currentTimeMillis() + 10000; server.received.size() < count
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		List<String> reports = new ArrayList<String>();
		for (StatisticsServer.Received r : server.received) {
			JSONObject data = new JSONObject(r.form.get("data"));
			// BigInteger(1, …) reads the 16 digest bytes as positive. %032x pads to 32 hex digits,
			// since a digest starting with a zero byte would otherwise print shorter.
			String sign = String.format("%032x", new BigInteger(1,
					MessageDigest.getInstance("MD5").digest((r.form.get("data") + PushConstant.K).getBytes("UTF-8"))));
			assertEquals(sign, r.form.get("sign"));
			assertEquals("TestChannel", data.getString("channel"));
			if (r.path.endsWith("pay_hjdt.php")) {
				assertEquals("DX", data.getString("charge_type"));
			}
			// optString gives "" for a missing result, which is why most expected lines end in a
			// space.
			reports.add(r.path + " " + data.getInt("type") + " " + data.getString("action") + " " + data.optString("result"));
		}
		return reports;
	}

	@Test
	public void startAndPayReportsReachTheServer() throws Exception {
		// The server is up before the agent starts, so the login and channel status reports of the
		// first start are caught.
		StatisticsServer server = new StatisticsServer(80);
		try {
			Agent agent = AgentTest.startAgent().get();
			EgamePay.answerNextPay(EgamePay.ANSWER_SUCCESS);
			agent.Billing("101", "Shop", "OnPay");
			EgamePay.answerNextPay(EgamePay.ANSWER_CANCEL);
			agent.Billing("102", "Shop", "OnPay");
			agent.Billing("103", "Shop", "OnPay");
			AgentTest.startAgent();
			// Each pay gives a type 2 report and then its result: 3 after the success, 5 with
			// cancel, and 4 with -1 for 103, which has no scripted answer. The second start adds
			// the last type 6.
			assertEquals(List.of("/order_manager/login.php 1 login_hjdt ",
					"/1.5/get_channel_iap_status.php 6  ",
					"/order_manager/pay_hjdt.php 2  ", "/order_manager/pay_hjdt.php 3  ",
					"/order_manager/pay_hjdt.php 2  ", "/order_manager/pay_hjdt.php 5  cancel",
					"/order_manager/pay_hjdt.php 2  ", "/order_manager/pay_hjdt.php 4  -1",
					"/1.5/get_channel_iap_status.php 6  "), reports(server, 9));
		} finally {
			// Stopping in finally frees the port even when an assertion fails, so later tests,
			// such as the one expecting a down server, do not reach it.
			server.stop();
		}
	}

	@Test
	public void aReportSentAfterTheNextPayKeepsItsOwnOrder() throws Exception {
		Agent agent = AgentTest.startAgent().get();
		agent.Billing("101", "Shop", "OnPay");
		// The report is built while 101 is the current pay. The check after the next Billing shows
		// it took its order id then, not from CURRENTPAYBEAN at send time.
		ConnectNetTask fail = ConnectNetTaskManager.getInstance().GetConnectNetTask(4, agent, "", EvmeNexPay.CURRENTPAYBEAN, "-1");
		agent.Billing("102", "Shop", "OnPay");
		assertTrue(new JSONObject(fail.getPayParams()).getString("order_id").startsWith("101"));
	}

	@Test
	public void aReportToADownServerFailsQuietly() throws Exception {
		Agent agent = AgentTest.startAgent().get();
		agent.Billing("103", "Shop", "OnPay");
		ConnectNetTask config = ConnectNetTaskManager.getInstance().GetConnectNetTask(6, agent, "", null, "");
		config.execute();
		// A null result means the task ended without an answer. A thrown exception would surface
		// from get and fail the test.
		assertNull(config.get(10, TimeUnit.SECONDS));
		// Idling runs what was posted to the main thread, including the pay's reply to Unity,
		// before messages is read. The only entry is the failed 103 pay.
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of("Shop.OnPay(FAIL;-1;103)"), com.unity3d.player.UnityPlayer.messages);
	}
}
