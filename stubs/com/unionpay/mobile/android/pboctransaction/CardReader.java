// Stand-in for the card reader / secure element (a device that can't be had). With no device
// present (the default) it fails to start; a test may put a device with a card in it.
package com.unionpay.mobile.android.pboctransaction;

public class CardReader {
    public static boolean present = false;
    public static String cardNumber = null;
    private boolean open = false;

    public void init(InitCallback callback) {
        open = present;
        if (open) {
            callback.initSucceeded();
        } else {
            callback.initFailed();
        }
    }

    public void checkStatus(InitCallback callback) {
        if (open && present) {
            callback.initSucceeded();
        } else {
            callback.initFailed();
        }
    }

    /** The number of the card in the reader, or null with no reader or no card. */
    public String readCardNumber() {
        return open ? cardNumber : null;
    }

    public void close() {
        open = false;
    }
}
