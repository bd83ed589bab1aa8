/*
 * Wraps a Spinner, filled from the options array, in a BaseWidget. Each selection passes the
 * widget's name and the chosen option's text to the callback. getValue reads the spinner's current
 * item, and reset moves the selection back to the first option.
 */
package com.unionpay.mobile.android.upwidget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.unionpay.mobile.android.widgets.BaseWidget;
import com.unionpay.mobile.android.widgets.InputWidget;

/**
 * A choice among options; its value is the option picked, and each pick goes to the callback.
 */
public class OptionPicker extends BaseWidget implements InputWidget.ValueSource {
    public interface Callback {
        void onFieldChanged(String name, String value);
    }

    private final Spinner spinner;

    public OptionPicker(Context context, String name, String[] options, final Callback callback) {
        super(context, name);
        this.spinner = new Spinner(context);
        this.spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options));
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getValue is read at call time, so the callback gets the item just selected.
                // Android also calls this for the first selection after layout, so the callback
                // hears the first option even without a pick.
                callback.onFieldChanged(getName(), getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(this.spinner);
    }

    @Override
    public final String getValue() {
        // With an empty options array there is no selected item, so the value is "" rather than
        // null.
        Object item = this.spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    @Override
    public void reset() {
        this.spinner.setSelection(0);
    }
}
