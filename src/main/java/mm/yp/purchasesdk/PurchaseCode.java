/*
 * Maps the five result codes, 102 to 106, to a short text in getDescription and to a longer
 * explanation in getReason. Both switch on the same constants, so a new code needs a case in each.
 * Any other value falls to the default.
 */
package mm.yp.purchasesdk;

/**
 * The result codes the SDK gives, with their texts.
 */
public class PurchaseCode {
    /**
     * ORDER_OK is the only success. PurchaseState sends these values as a message's what, which
     * ResponseHandler passes to the listener.
     */
    public static final int ORDER_OK = 102;
    public static final int ORDER_UNPAID = 103;
    public static final int SMS_SEND_FAIL = 104;
    public static final int NOT_REGISTERED = 105;
    public static final int PAYCODE_ERROR = 106;

    public static String getDescription(int code) {
        switch (code) {
            case ORDER_OK: return "Order succeeded";
            case ORDER_UNPAID: return "Order not paid";
            case SMS_SEND_FAIL: return "SMS not sent";
            case NOT_REGISTERED: return "SMS receiver not registered";
            case PAYCODE_ERROR: return "Unknown pay code";
            default: return "Unknown result";
        }
    }

    public static String getReason(int code) {
        switch (code) {
            case ORDER_OK: return "The carrier confirmed the payment.";
            case ORDER_UNPAID: return "The carrier answered that the order is not paid.";
            case SMS_SEND_FAIL: return "The order SMS could not be sent.";
            case NOT_REGISTERED: return "registerSmsReceiver must be called before an order.";
            case PAYCODE_ERROR: return "The pay code is not in the app's pay code list.";
            // For example, getReason(200) gives "The code 200 is not one the SDK gives."
            default: return "The code " + code + " is not one the SDK gives.";
        }
    }
}
