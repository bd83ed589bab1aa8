/*
 * Wraps a CheckBox in a BaseWidget. getValue gives its state as "true" or "false", and every
 * change of state, whether from the user or from code, goes to the callback with the widget's
 * name.
 */
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * A check box; its value is "true" or "false", and each change goes to the callback.
 */
public class CheckWidget extends BaseWidget implements InputWidget.ValueSource {
    public interface Callback {
        void onCheckChanged(String name, boolean checked);
    }

    private final CheckBox box;

    public CheckWidget(Context context, String name, String label, boolean checked, final Callback callback) {
        super(context, name);
        this.box = new CheckBox(context);
        this.box.setText(label);
        // The state is set before the listener exists, so the starting value is never reported to
        // the callback.
        this.box.setChecked(checked);
        this.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                callback.onCheckChanged(getName(), isChecked);
            }
        });
        addView(this.box);
    }

    @Override
    public final String getValue() {
        return String.valueOf(this.box.isChecked());
    }

    @Override
    public void reset() {
        // This clears the box rather than restoring the constructor's checked value. If the box
        // was checked, the listener reports the change.
        this.box.setChecked(false);
    }
}
