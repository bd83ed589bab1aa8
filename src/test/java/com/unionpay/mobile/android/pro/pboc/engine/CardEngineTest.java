/*
 * Runs CardEngine through init, checkStatus, readCard and close, and checks each step's report to
 * the Handler.Callback as "what obj", where obj shows as "engine" when it is the engine itself.
 * CardReader's static present and cardNumber fields set the reader's state and are reset in
 * finally so other tests start without a card. next waits for each report by idling the main
 * looper, and returns null after 10 seconds if none arrives.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.CardReader;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardEngineTest {
	private final LinkedBlockingQueue<String> reports = new LinkedBlockingQueue<String>();
	/**
	 * The callback names engine, which is assigned once construction returns, before any message
	 * can reach it.
	 */
	private final CardEngine engine = new CardEngine(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			reports.add(msg.what + " " + (msg.obj == engine ? "engine" : msg.obj));
			return true;
		}
	});

	/** The next step the engine reports on the main thread. */
	private String next() throws Exception {
		// Each turn sleeps 10 ms and then idles the main looper, so messages the engine posts from
		// another thread get delivered.
		for (long end = System.currentTimeMillis() + 10000; reports.isEmpty() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		return reports.poll();
	}

	@Test
	public void theEngineRunsItsStepsOnTheReader() throws Exception {
		engine.init();
		// With no reader present, init reports the same step with a null obj instead of the
		// engine.
		assertEquals("1 null", next());
		CardReader.present = true;
		CardReader.cardNumber = "6222020200000001";
		try {
			engine.init();
			assertEquals("1 engine", next());
			engine.checkStatus();
			assertEquals("8 engine", next());
			engine.readCard();
			assertEquals("2 6222020200000001", next());
			engine.close();
			assertEquals("4 engine", next());
			engine.checkStatus();
			// After close the status check reports null rather than the engine.
			assertEquals("8 null", next());
			// Status bits add up rather than replace each other: after close the init and ready
			// bits remain set beside the closed one.
			assertEquals(CardEngine.STATUS_INIT | CardEngine.STATUS_READY | CardEngine.STATUS_CLOSED, engine.getStatus());
		} finally {
			CardReader.present = false;
			CardReader.cardNumber = null;
		}
	}
}
