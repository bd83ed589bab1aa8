package mm.yp.purchasesdk.request;

import java.util.HashMap;

import mm.yp.purchasesdk.PayInfo;

/**
 * One order: its pay code's info, the count and the app's own data.
 */
public class PurchaseRequest {
    private final PayInfo payInfo;
    private final int count;
    private final String appCode;
    private final String userData;
    private final String extraData;

    public PurchaseRequest(PayInfo payInfo, int count, String appCode, String userData, String extraData) {
        this.payInfo = payInfo;
        this.count = count;
        this.appCode = appCode;
        this.userData = userData;
        this.extraData = extraData;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public String getPayCode() {
        return payInfo.getPayCode();
    }

    /**
     * The order SMS, for example "YP#15985#001#1".
     */
    public String getText() {
        return "YP#" + appCode + "#" + payInfo.getPayCode() + "#" + count;
    }

    /**
     * What the listener gets with the result code.
     */
    public HashMap<String, String> toResult() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("PayCode", payInfo.getPayCode());
        result.put("Price", payInfo.getPrice());
        result.put("UserData", userData);
        result.put("ExtraData", extraData);
        return result;
    }
}
