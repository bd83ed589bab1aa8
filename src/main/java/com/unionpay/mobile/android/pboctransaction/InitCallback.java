package com.unionpay.mobile.android.pboctransaction;

/**
 * Hears whether a card reader started.
 */
public interface InitCallback {
    void initSucceeded();

    void initFailed();
}
