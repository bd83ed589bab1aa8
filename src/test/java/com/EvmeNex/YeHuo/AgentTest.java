/*
 * Drives the Agent activity under Robolectric as the game would, and checks what reaches the
 * carrier SDK and what returns to Unity. Each test gets a fresh Agent from startAgent, which
 * clears the two singletons and the shared UnityPlayer.messages so no earlier test's activity or
 * answers leak in. Pay outcomes are scripted with EgamePay.answerNextPay, which covers a single
 * pay; unscripted pays fail with -1. Answers are read back as "object.method(result;code;payId)"
 * strings, lifecycle calls through EgameAgent.lastCall, and the exit dialog through
 * ShadowAlertDialog.
 */
package com.EvmeNex.YeHuo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Configuration;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;
import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.MyApplication;
import com.EvmeNex.Pay.PayBean;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {
	/**
	 * Kept beside the activity so tests can drive its lifecycle (pause, configurationChange) on
	 * the same instance.
	 */
	private ActivityController<Agent> controller;
	private Agent agent;

	/** Starts the app afresh: EvmeNexPay and PushRelaxUtils keep the first Activity they are given. */
	public static ActivityController<Agent> startAgent() throws Exception {
		// The fields are found by name, so renaming either one makes getDeclaredField throw and
		// every test fail in setup.
		for (Class<?> type : new Class<?>[] {EvmeNexPay.class, PushRelaxUtils.class}) {
			Field instance = type.getDeclaredField(type == EvmeNexPay.class ? "mEvmeNexPay" : "mPushRelaxUtils");
			instance.setAccessible(true);
			// Null target for a static field; clearing it makes the next getInstance build anew
			// around the activity created below.
			instance.set(null, null);
		}
		// UnityPlayer.messages is static, so without this each test would also see the answers of
		// the tests before it.
		UnityPlayer.messages.clear();
		// setup() runs create, start and resume, which is why EgameAgent.lastCall already reads
		// "onResume" when a test starts.
		return Robolectric.buildActivity(Agent.class).setup();
	}

	@Before
	public void start() throws Exception {
		controller = startAgent();
		agent = controller.get();
	}

	@Test
	public void startBuildsThePayFlowAndReachesTheCarrierSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// The exact count of PayBeans built when the singleton first gets this activity.
		assertEquals(23, EvmeNexPay.getInstance(agent).payBeans.size());
		assertEquals("onResume", EgameAgent.lastCall);
		// Pausing through the controller shows Agent forwards onPause to EgameAgent.
		controller.pause();
		assertEquals("onPause", EgameAgent.lastCall);
	}

	@Test
	public void billingAnswersPaidCancelledAndUnpaid() {
		EgamePay.answerNextPay(EgamePay.ANSWER_SUCCESS);
		agent.Billing("101", "Shop", "OnPay");
		EgamePay.answerNextPay(EgamePay.ANSWER_CANCEL);
		agent.Billing("102", "Shop", "OnPay");
		agent.Billing("103", "Shop", "OnPay");
		assertEquals(Arrays.asList("Shop.OnPay(SUCCESS;0;101)", "Shop.OnPay(CANCEL;cancel;102)",
				"Shop.OnPay(FAIL;-1;103)"), UnityPlayer.messages);
		// PayCtrl is a static flag, checked here after all three pays have answered.
		assertFalse(EvmeNexPay.PayCtrl);
	}

	@Test
	public void billingsFromTheGameThreadEachPayTheirOwnId() throws Exception {
		Thread game = new Thread(new Runnable() {
			public void run() {
				agent.Billing("999", "Shop", "OnPay");
				agent.Billing("101", "Shop", "OnPay");
			}
		});
		game.start();
		game.join();
		shadowOf(getMainLooper()).idle();
		// Both pays fail by default, and each answer carries its own id in call order, so the
		// second call does not overwrite the first one's pay id.
		assertEquals(Arrays.asList("Shop.OnPay(FAIL;-1;999)", "Shop.OnPay(FAIL;-1;101)"), UnityPlayer.messages);
	}

	@Test
	public void beansAreEqualByPayIdAlone() {
		PayBean bean = EvmeNexPay.getInstance(agent).GetPayBeanByPayID("101");
		// A bean is never equal to a bare String, even one matching its pay id.
		assertFalse(bean.equals("101"));
		// A second bean with the same id but empty fields collapses into one set entry, so
		// hashCode as well as equals follows the pay id alone.
		assertEquals(1, new HashSet<PayBean>(Arrays.asList(bean, new PayBean("101", "", "", "", "", "", true))).size());
	}

	@Test
	public void unknownPayIdFailsWithoutACarrierPay() {
		// Scripted before an unknown id: 999 fails without calling EgamePay.pay, so the success
		// answer is still pending and goes to 101.
		EgamePay.answerNextPay(EgamePay.ANSWER_SUCCESS);
		agent.Billing("999", "Shop", "OnPay");
		agent.Billing("101", "Shop", "OnPay");
		assertEquals(Arrays.asList("Shop.OnPay(FAIL;-1;999)", "Shop.OnPay(SUCCESS;0;101)"), UnityPlayer.messages);
	}

	@Test
	public void loginKeepsTheTarget() {
		// Login only stores its Unity target in Agent's static fields.
		agent.Login("Player", "OnLogin");
		assertEquals("Player", Agent.gameObjectForLogin);
		assertEquals("OnLogin", Agent.methodForLogin);
	}

	@Test
	public void moreOpensTheCarrierMoreGames() {
		agent.More();
		// More hands over to EgamePay.moreGame, which starts an activity with this action; the
		// shadow records it rather than launching it.
		assertEquals(EgamePay.ACTION_MORE_GAME, shadowOf(agent).getNextStartedActivity().getAction());
	}

	@Test
	public void exitFinishesOnlyWhenThePlayerExits() {
		agent.Exit();
		// Cancel (the negative button) must leave the activity running; the looper is idled so any
		// work the listener posted has run before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(agent.isFinishing());
		agent.Exit();
		// Only the positive Exit button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(agent.isFinishing());
	}

	@Test
	public void aConfigurationChangeKeepsTheActivityThePayFlowHolds() {
		// A copy of the current configuration with orientation and night mode changed, so two
		// fields differ at once.
		Configuration turned = new Configuration(agent.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		turned.uiMode = Configuration.UI_MODE_NIGHT_YES;
		controller.configurationChange(turned);
		// Robolectric's configurationChange recreates the activity unless it handles the changed
		// fields itself; the same instance shows both are handled, so the Activity the pay flow
		// holds stays live.
		assertSame(agent, controller.get());
	}

	@Test
	public void musicChannelAndCarrierType() {
		// The three values the game reads back: the music flag, the channel name and the carrier
		// type.
		assertEquals(-1, agent.isMusicOn());
		assertEquals("TestChannel", agent.GetTDAppChannel());
		assertEquals(3, agent.GetPhoneUseMobileType());
	}
}
