package com.unionpay.mobile.android.global;

/**
 * Sizes shared by the payment views, in pixels.
 */
public class UIConfig {
    public static int itemMargin = 10;
}
