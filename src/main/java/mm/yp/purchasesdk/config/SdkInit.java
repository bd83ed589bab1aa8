package mm.yp.purchasesdk.config;

/**
 * Puts the SDK's shared state in its start form.
 */
public class SdkInit {
    public static void init() {
        SdkConfig.lastCode = -1;
        SdkConfig.sendable = false;
    }
}
