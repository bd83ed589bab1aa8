/*
 * Checks that ServiceForBank.Stub carries the listed calls across a Parcel. A local stub answers
 * from its arguments. A plain Binder that only forwards onTransact makes asInterface build a
 * proxy, so each call and answer must be written and read back. Each assertion compares the
 * proxy's answer with what the local method gives.
 */
package cn.gov.gallador.tsm.client.mobile.android.bank.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceForBankTest {
	/** The bank service stands for itself here: each call answers from its arguments. */
	private final ServiceForBank.Stub bank = new ServiceForBank.Stub() {
		public boolean checkStatus() {
			return true;
		}

		public byte[] decrypt(byte[] data) {
			return new byte[] {data[1], data[0]};
		}

		public boolean deleteData(String name) {
			return name.equals("card");
		}

		public byte[] encrypt(byte[] data) {
			return new byte[] {data[0], data[0]};
		}

		public String getAppInfo(String app) {
			return "info of " + app;
		}

		public String getChannelId() {
			return "channel-7";
		}

		public String getSeid() {
			return "se-42";
		}

		public boolean isReady() {
			return false;
		}

		public Map sendRequest(String url, String body) {
			Map<String, String> answer = new HashMap<String, String>();
			answer.put(url, body);
			return answer;
		}

		public byte[] sign(byte[] data, String key) {
			return (key + data.length).getBytes();
		}
	};

	@Test
	public void aRemoteCallerGetsWhatTheServiceAnswers() throws RemoteException {
		// For the stub itself, asInterface finds the local interface and returns the same object,
		// so no parcel is involved.
		assertSame(bank, ServiceForBank.Stub.asInterface(bank));
		// Another process's binder: it has no local interface and hands each call to the service.
		ServiceForBank remote = ServiceForBank.Stub.asInterface(new Binder() {
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return bank.onTransact(code, data, reply, flags);
			}
		});
		assertTrue(remote.checkStatus());
		assertFalse(remote.isReady());
		// decrypt swaps the first two bytes, so {1, 2} comes back as {2, 1}, with the arrays
		// crossing the parcel both ways.
		assertArrayEquals(new byte[] {2, 1}, remote.decrypt(new byte[] {1, 2}));
		// encrypt repeats the first byte, so {5, 6} gives {5, 5}.
		assertArrayEquals(new byte[] {5, 5}, remote.encrypt(new byte[] {5, 6}));
		// deleteData answers true only for "card", so the pair also checks that a false boolean
		// survives the reply.
		assertTrue(remote.deleteData("card"));
		assertFalse(remote.deleteData("key"));
		assertEquals("info of pay", remote.getAppInfo("pay"));
		assertEquals("channel-7", remote.getChannelId());
		assertEquals("se-42", remote.getSeid());
		// The map is rebuilt from the reply parcel, so equality of content is asserted rather than
		// sameness.
		assertEquals(Map.of("/order", "amount=10"), remote.sendRequest("/order", "amount=10"));
		// sign returns the key followed by the data length, so key "k" with three bytes gives
		// "k3".
		assertArrayEquals("k3".getBytes(), remote.sign(new byte[3], "k"));
	}
}
