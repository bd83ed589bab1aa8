package com.unionpay.mobile.android.languages;

/**
 * The texts the payment views show, in the language in use.
 */
public class LanguageStrings {
    public static LanguageStrings current = new LanguageStrings();

    public String pageLoadError = "Page failed to load";
}
