package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One item of a form; PromotionView finds it by its name.
 */
public class BaseWidget extends LinearLayout {
    private final String name;

    public BaseWidget(Context context, String name) {
        super(context);
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Puts the item back to its first state; plain items have none.
     */
    public void reset() {
    }
}
