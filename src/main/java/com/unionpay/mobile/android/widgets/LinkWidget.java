/*
 * Puts the label in a TextView inside a BaseWidget. Only a click on that text, not on the rest of
 * the widget, passes the url fixed at construction to the callback.
 */
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A text link; a click hands its address to the callback.
 */
public class LinkWidget extends BaseWidget {
    public interface Callback {
        void onLinkClicked(String url);
    }

    public LinkWidget(Context context, String name, String label, final String url, final Callback callback) {
        super(context, name);
        TextView text = new TextView(context);
        text.setText(label);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLinkClicked(url);
            }
        });
        addView(text);
    }
}
