package mm.yp.purchasesdk;

/**
 * One pay code of the app: its item's name, its price in fen and the number its SMS goes to.
 */
public class PayInfo {
    private final String payCode;
    private final String name;
    private final String price;
    private final String port;

    public PayInfo(String payCode, String name, String price, String port) {
        this.payCode = payCode;
        this.name = name;
        this.price = price;
        this.port = port;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPort() {
        return port;
    }
}
