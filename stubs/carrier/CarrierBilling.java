// Stand-in for the carrier's SMS billing service (a billing service that can't be had): it answers
// every order SMS unpaid, unless a test's own call to answerNextOrderPaid sets one paid answer.
package carrier;

public class CarrierBilling {
    private static boolean nextPaid = false;

    public static void answerNextOrderPaid() {
        nextPaid = true;
    }

    /** The answer to an order SMS "YP#<app>#<payCode>#<count>": "<payCode>:PAID" or ":UNPAID". */
    public static String answer(String orderSms) {
        String[] parts = orderSms.split("#");
        String payCode = parts.length > 2 ? parts[2] : "";
        boolean paid = nextPaid;
        nextPaid = false;
        return payCode + (paid ? ":PAID" : ":UNPAID");
    }
}
