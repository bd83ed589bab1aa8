package mm.yp.purchasesdk.message;

import mm.yp.purchasesdk.PurchaseCode;

/**
 * Reads the carrier's billing answer, "<payCode>:PAID" or "<payCode>:UNPAID".
 */
public class MessageParser {
    /**
     * ORDER_OK only for a PAID answer to this pay code; any other answer is ORDER_UNPAID.
     */
    public int parse(String payCode, String answer) {
        return (payCode + ":PAID").equals(answer) ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_UNPAID;
    }
}
