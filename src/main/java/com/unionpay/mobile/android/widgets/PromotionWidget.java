package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * The promotion panel: a close mark and one line an offer; the whole panel takes the click and
 * touch listeners.
 */
public class PromotionWidget extends BaseWidget {
    private final TextView close;

    public PromotionWidget(Context context, String name) {
        super(context, name);
        setOrientation(VERTICAL);
        this.close = new TextView(context);
        this.close.setText("X");
        addView(this.close);
    }

    public final void setCloseListener(View.OnClickListener listener) {
        this.close.setOnClickListener(listener);
    }

    public final void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /**
     * The listener hears the first touch of each gesture on the panel.
     */
    public final void setTouchListener(final View.OnClickListener listener) {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onClick(v);
                }
                return false;
            }
        });
    }

    public final void setItems(JSONArray items) {
        setItemsTagged(items, null);
    }

    /**
     * Shows one line an item after the close mark, each led by the tag when there is one.
     */
    public final void setItemsTagged(JSONArray items, String tag) {
        removeViews(1, getChildCount() - 1);
        for (int i = 0; i < items.length(); i++) {
            TextView line = new TextView(getContext());
            line.setText(tag == null ? items.optString(i) : tag + " " + items.optString(i));
            addView(line);
        }
    }
}
