/*
 * Wraps one Button in a BaseWidget and routes its click to ProgressWidget.Callback.onAction, with
 * this widget and the fixed action string. setEnabled keeps the outer layout and the button in
 * step.
 */
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A button; a click hands its action to the callback.
 */
public class ActionWidget extends BaseWidget {
    private final Button button;

    public ActionWidget(Context context, String name, String label, final String action, final ProgressWidget.Callback callback) {
        super(context, name);
        this.button = new Button(context);
        this.button.setText(label);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction(ActionWidget.this, action);
            }
        });
        addView(this.button);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.button.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // This goes to the button and replaces the constructor's listener, so after a call clicks
        // no longer reach onAction.
        this.button.setOnClickListener(listener);
    }
}
