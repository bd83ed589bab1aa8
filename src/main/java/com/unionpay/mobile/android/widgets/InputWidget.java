package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.EditText;

/**
 * A text field; its value is what was typed. Text is the field that hands its value on as a
 * ValueSource.
 */
public class InputWidget extends BaseWidget {
    public interface ValueSource {
        String getValue();
    }

    public static final class Text extends InputWidget implements ValueSource {
        public Text(Context context, String name, String hint, String value) {
            super(context, name, hint, value);
        }
    }

    private final EditText edit;

    public InputWidget(Context context, String name, String hint, String value) {
        super(context, name);
        this.edit = new EditText(context);
        this.edit.setHint(hint);
        this.edit.setText(value);
        addView(this.edit);
    }

    public final String getValue() {
        return this.edit.getText().toString();
    }

    @Override
    public void reset() {
        this.edit.setText("");
    }
}
