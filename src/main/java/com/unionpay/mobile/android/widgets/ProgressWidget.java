/*
 * Holds a horizontal ProgressBar in a BaseWidget. setProgress updates the bar and then tells the
 * Callback that this widget changed. The same Callback also carries onAction, which ActionWidget
 * uses.
 */
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress bar; each new value goes to the callback as a change of this widget.
 */
public class ProgressWidget extends BaseWidget {
    public interface Callback {
        void onWidgetChanged(BaseWidget widget);

        void onAction(ActionWidget widget, String action);
    }

    private final ProgressBar bar;
    private final Callback callback;

    public ProgressWidget(Context context, String name, Callback callback) {
        super(context, name);
        this.callback = callback;
        // The horizontal style attribute gives a determinate bar. A plain ProgressBar(context)
        // would be an indeterminate spinner that shows no progress.
        this.bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(this.bar);
    }

    public final int getProgress() {
        return this.bar.getProgress();
    }

    public final void setProgress(int progress) {
        this.bar.setProgress(progress);
        // This fires after the bar is set, even when the value is unchanged. ProgressBar clamps to
        // its max, 100 by default, so setProgress(150) reads back 100.
        this.callback.onWidgetChanged(this);
    }
}
