/*
 * Tests YPPurchase.order, which sends an order SMS and finishes at the OnSMSPurchaseListener with
 * a PurchaseCode and result map. The SMS is captured by ShadowSmsManager, and the test plays the
 * device by firing its sent and delivery PendingIntents with result codes. Whether the order is
 * paid follows CarrierBilling, which answers unpaid unless answerNextOrderPaid sets one paid
 * answer. Ordering needs registerSmsReceiver first; before it, or after unregisterSmsReceiver, the
 * order ends with NOT_REGISTERED at once.
 */
package mm.yp.purchasesdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.SmsManager;

import carrier.CarrierBilling;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import mm.yp.purchasesdk.config.SdkConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class YPPurchaseTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Finished orders queue here, so tests can take them at once or wait with a timeout.
	 */
	private final LinkedBlockingQueue<Object[]> ends = new LinkedBlockingQueue<Object[]>();
	private final OnSMSPurchaseListener listener = new OnSMSPurchaseListener() {
		public void onBillingFinish(int code, HashMap result) {
			ends.add(new Object[] {code, result});
		}
	};

	/** The device reports the order SMS sent, then delivered, with the result code given. */
	private Object[] deviceAnswers(int sent, int delivered) throws Exception {
		// The SMS the SDK sent last; sending its PendingIntents hands each result code to the
		// receiver waiting on it.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		sms.getSentIntent().send(sent);
		sms.getDeliveryIntent().send(delivered);
		shadowOf(getMainLooper()).idle();
		// Waits up to 10 seconds and gives null if the listener never fires.
		return ends.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void aPaidOrderEndsAtTheListener() throws Exception {
		YPPurchase.getInstance().registerSmsReceiver(context);
		CarrierBilling.answerNextOrderPaid();
		YPPurchase.getInstance().order(context, "001", listener, "player1", "level5");
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10658000", sms.getDestinationAddress());
		// The pay code 001 is the third #-separated field, the one CarrierBilling reads to form
		// its answer.
		assertEquals("YP#15985#001#1", sms.getText());
		Object[] end = deviceAnswers(Activity.RESULT_OK, Activity.RESULT_OK);
		assertEquals(PurchaseCode.ORDER_OK, end[0]);
		HashMap result = (HashMap) end[1];
		assertEquals("10", result.get("Price"));
		// The user data passed to order comes back in the result under UserData.
		assertEquals("player1", result.get("UserData"));
		// The pay stage's end reaches the usage-event SDK, which keeps it for upload.
		String log = null;
		// Polls the "upljfd" preferences every 20 ms for up to 10 seconds; upload0 holds the name
		// of a file in the app's files directory that holds the log.
		for (long stop = System.currentTimeMillis() + 10000; log == null && System.currentTimeMillis() < stop; Thread.sleep(20)) {
			log = context.getSharedPreferences("upljfd", 0).getString("upload0", null);
		}
		String stored = new String(java.nio.file.Files.readAllBytes(context.getFileStreamPath(log).toPath()), "UTF-8");
		// The stored pay-stage event's label begins with the pay code.
		assertTrue(stored.contains("\"id\":\"_pay_pay\",\"label\":\"001,102,"));
	}

	@Test
	public void ordersThatCanNotGoEndWithTheirCode() throws Exception {
		SdkConfig.sendable = false;
		// Not registered yet: the listener is called before order returns, so poll needs no wait.
		YPPurchase.getInstance().order(context, "001", listener, "", "");
		assertEquals(PurchaseCode.NOT_REGISTERED, ends.poll()[0]);
		YPPurchase.getInstance().registerSmsReceiver(context);
		// An unknown pay code ends with PAYCODE_ERROR at once, without an SMS.
		YPPurchase.getInstance().order(context, "999", listener, "", "");
		assertEquals(PurchaseCode.PAYCODE_ERROR, ends.poll()[0]);
		YPPurchase.getInstance().order(context, "002", listener, "", "");
		// A failed send result gives SMS_SEND_FAIL even though delivery is reported OK.
		assertEquals(PurchaseCode.SMS_SEND_FAIL, deviceAnswers(SmsManager.RESULT_ERROR_GENERIC_FAILURE, Activity.RESULT_OK)[0]);
		YPPurchase.getInstance().order(context, "002", listener, "", "");
		// Both results OK but no paid answer scripted, so CarrierBilling answers unpaid and the
		// order ends ORDER_UNPAID.
		assertEquals(PurchaseCode.ORDER_UNPAID, deviceAnswers(Activity.RESULT_OK, Activity.RESULT_OK)[0]);
		YPPurchase.getInstance().unregisterSmsReceiver(context);
		YPPurchase.getInstance().order(context, "002", listener, "", "");
		assertEquals(PurchaseCode.NOT_REGISTERED, ends.poll()[0]);
	}

	@Test
	public void payInfoAndCodeTexts() {
		assertEquals("1500", YPPurchase.getInstance().getPayInfo(context, "002").getPrice());
		// An unknown pay code has no pay info and gives null.
		assertNull(YPPurchase.getInstance().getPayInfo(context, "999"));
		assertEquals("Order succeeded", YPPurchase.getDescription(PurchaseCode.ORDER_OK));
		assertEquals("The order SMS could not be sent.", YPPurchase.getReason(PurchaseCode.SMS_SEND_FAIL));
		// A code outside the known set gets a generic reason naming the number.
		assertEquals("The code 7 is not one the SDK gives.", YPPurchase.getReason(7));
		SdkConfig.setPhoneNumber(" ");
		// A blank phone number is kept as null.
		assertNull(SdkConfig.getPhoneNumber());
		SdkConfig.setFeeCode("001");
		SdkConfig.setTestMode(true);
		// Test mode replaces the fee code with a fixed one, and turning it off brings back the
		// code set earlier.
		assertEquals("99999999", SdkConfig.getFeeCode());
		SdkConfig.setTestMode(false);
		assertEquals("001", SdkConfig.getFeeCode());
	}
}
