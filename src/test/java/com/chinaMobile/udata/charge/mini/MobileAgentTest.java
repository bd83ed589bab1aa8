/*
 * Checks how MobileAgent stores usage events and uploads them to a local StatisticsServer on port
 * 80. Before each test the upload_url preference in "cfgjfd" is set and a fresh server started;
 * afterwards the server stops and the default uncaught-exception handler is put back. MobileAgent
 * does its work on a private static executor, so tests call drain to wait until an empty task
 * submitted after the pending work has run, and then poll the server's received list through
 * uploads. Stored logs are checked through the keys of the upload-list preferences.
 */
package com.chinaMobile.udata.charge.mini;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import server.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class MobileAgentTest {
	/**
	 * The application context, the one every MobileAgent call in these tests receives.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Captured when the test object is built, before listenCrash can replace the default handler.
	 */
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
	private StatisticsServer server;

	@Before
	public void pointUploadsAtThisMachine() throws Exception {
		// commit() writes synchronously, so the URL is in place before the first MobileAgent call
		// reads it.
		context.getSharedPreferences("cfgjfd", 0).edit().putString("upload_url", "http://statistics.studio.example/udata").commit();
		server = new StatisticsServer(80);
	}

	@After
	public void stop() {
		server.stop();
		// Put back so a handler installed by listenCrash does not outlive its test.
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	/**
	 * Reads the private static executor by reflection; get throws TimeoutException if the empty
	 * task is not reached within 10 seconds.
	 */
	private static void drain() throws Exception {
		Field executor = MobileAgent.class.getDeclaredField("executor");
		executor.setAccessible(true);
		((ExecutorService) executor.get(null)).submit(new Runnable() {
			public void run() {
			}
		}).get(10, TimeUnit.SECONDS);
	}

	/** The bodies the server has received, once there are count of them. */
	private List<String> uploads(int count) throws Exception {
		// Polls every 50 ms for up to 10 seconds and then returns whatever has arrived, possibly
		// fewer than count; each call rebuilds the list from every body received so far, so index
		// 1 is always the second upload.
		for (long end = System.currentTimeMillis() + 10000; server.received.size() < count
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		List<String> bodies = new ArrayList<String>();
		for (StatisticsServer.Received r : server.received) {
			bodies.add(r.path + " " + r.form.get("body"));
		}
		return bodies;
	}

	@Test
	public void eventsGoOutAtOnceOrWhenTheSessionPauses() throws Exception {
		// onEventRT uploads at once, while the other three calls are only stored: after draining
		// exactly one body has arrived.
		MobileAgent.onEventRT(context, "level", "5");
		MobileAgent.onEvent(context, "pay");
		MobileAgent.joinDu(context, "stage", "order");
		MobileAgent.listenUser(context, MobileAgent.USER_STATUS_LOGIN, "u1");
		drain();
		assertEquals(1, uploads(1).size());
		assertTrue(uploads(1).get(0).contains("\"id\":\"level\",\"label\":\"5\""));
		// Pausing the session sends the stored event, join and user records together as the second
		// upload.
		MobileAgent.onPause(context);
		drain();
		String paused = uploads(2).get(1);
		assertTrue(paused.contains("\"type\":\"event\",\"id\":\"pay\",\"label\":\"pay\""));
		assertTrue(paused.contains("\"type\":\"join\",\"id\":\"stage\",\"label\":\"order\""));
		assertTrue(paused.contains("\"type\":\"user\",\"id\":\"login\",\"label\":\"u1\""));
		// Once sent, the pending entry's key is cleared from the upload list.
		assertNull(MobileAgent.getUploadListSharePreferences(context).getString("upload1", null));
	}

	@Test
	public void logsStayStoredWhileTheServerIsDown() throws Exception {
		// With the server down the immediate upload fails and the log stays listed under upload0.
		server.stop();
		MobileAgent.onEventRT(context, "level", "5");
		drain();
		assertEquals("evnjfd0", MobileAgent.getUploadListSharePreferences(context).getString("upload0", null));
		server = new StatisticsServer(80);
		// A later onPause retries stored logs, so the new server receives it and the key is
		// removed.
		MobileAgent.onPause(context);
		drain();
		assertTrue(uploads(1).get(0).startsWith("/udata {"));
		assertNull(MobileAgent.getUploadListSharePreferences(context).getString("upload0", null));
	}

	@Test
	public void aSessionEndsAfterThirtySecondsPaused() throws Exception {
		// Resume, pause, resume in quick succession stays one session: the push index is 1 after
		// draining.
		MobileAgent.onResume(context);
		MobileAgent.onPause(context);
		MobileAgent.onResume(context);
		drain();
		assertEquals(1, MobileAgent.getUploadListSharePreferences(context).getLong("uploadpushindex", 0));
		// Backdating endTime by 31000 ms puts the last pause more than 30 seconds back, so the
		// next onResume opens a new session and stores its log under upload1.
		context.getSharedPreferences("stajfd", 0).edit().putLong("endTime", System.currentTimeMillis() - 31000).commit();
		MobileAgent.onResume(context);
		drain();
		assertEquals("sysjfd1", MobileAgent.getUploadListSharePreferences(context).getString("upload1", null));
	}

	@Test
	public void aCrashIsSentThroughTheErrorPath() throws Exception {
		// Installs the crash handler, so the exception the thread below doesn't catch is uploaded
		// as an error record carrying its class name and message.
		MobileAgent.listenCrash(context);
		Thread crashing = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("broken state");
			}
		});
		crashing.start();
		crashing.join();
		// uploads waits because the crash report may still be in flight after join returns.
		String sent = uploads(1).get(0);
		assertTrue(sent.contains("\"type\":\"error\""));
		assertTrue(sent.contains("IllegalStateException: broken state"));
	}

	@Test
	public void feedbackSendsWhatThePlayerTyped() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MobileAgent.openFeedbackDialog(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is a LinearLayout whose first EditText takes the feedback text and
		// second the contact.
		LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
		((EditText) form.getChildAt(0)).setText("too hard");
		((EditText) form.getChildAt(1)).setText("me@example.org");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		String sent = uploads(1).get(0);
		// The feedback is sent as a JSON string nested inside the body, so its quotes arrive
		// escaped as \" within the outer JSON.
		assertTrue(sent.contains("kind\\\":\\\"feedback\\\",\\\"text\\\":\\\"too hard\\\",\\\"contact\\\":\\\"me@example.org"));
	}

	@Test
	public void permissionLevelZeroCollectsNothing() throws Exception {
		// permissionLevel is private and static; it is restored to 2 in finally so later tests in
		// the same JVM run at that level.
		Field level = MobileAgent.class.getDeclaredField("permissionLevel");
		level.setAccessible(true);
		level.setInt(null, 0);
		try {
			MobileAgent.onEvent(context, "pay");
			// At level 0 neither call does anything: no event is counted and no dialog is shown,
			// even though the dialog is given the application context here.
			MobileAgent.openFeedbackDialog(context);
			drain();
			assertEquals(0, MobileAgent.getEventSharedPreferences(context).getInt("count", 0));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			level.setInt(null, 2);
		}
	}
}
