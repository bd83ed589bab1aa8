package com.unionpay.mobile.android.widgets;

import java.util.HashMap;

/**
 * Hears the end of a form: its values on confirm, or its cancel.
 */
public interface FormListener {
    void onConfirm(HashMap<String, String> values);

    void onCancel();
}
