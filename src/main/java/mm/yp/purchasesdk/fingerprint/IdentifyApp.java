package mm.yp.purchasesdk.fingerprint;

import android.content.Context;

/**
 * Checks that the app using the SDK is the one named: error 0 when it is, 1 with no context, 2
 * for another app.
 */
public class IdentifyApp {
    private static int lastError = 0;

    public static void init(Context context, String packageName) {
        if (context == null) {
            lastError = 1;
        } else {
            lastError = context.getPackageName().equals(packageName) ? 0 : 2;
        }
    }

    public static int getLastError() {
        return lastError;
    }
}
