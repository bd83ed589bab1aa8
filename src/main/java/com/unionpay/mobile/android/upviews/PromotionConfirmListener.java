/*
 * Click handler that initialize attaches to the confirm item. It checks the form through getResult
 * and, when the form is complete, hands the values on and locks both buttons.
 */
package com.unionpay.mobile.android.upviews;

import android.view.View;

import com.unionpay.mobile.android.widgets.BaseWidget;
import com.unionpay.mobile.android.widgets.FormListener;

final class PromotionConfirmListener implements View.OnClickListener {

    final PromotionView view;

    final BaseWidget firstWidget;
    final BaseWidget secondWidget;

    PromotionConfirmListener(PromotionView paramPromotionView, BaseWidget paramWidget1, BaseWidget paramWidget2) {
        this.view = paramPromotionView;
        this.firstWidget = paramWidget1;
        this.secondWidget = paramWidget2;
    }

    /**
     * A complete form goes to the form listener, and both buttons are done.
     */
    @Override
    public final void onClick(View paramView) {
        // getResult also calls the PromotionListener's onResult, so every click reports, failed
        // ones included. With an empty input the code is 1, nothing more happens, and both items
        // stay enabled.
        if (this.view.getResult().isSuccess()) {
            FormListener listener = this.view.getFormListener();
            if (listener != null) {
                // getValues is read again here, so the form listener receives a map rather than
                // the result's JSON text.
                listener.onConfirm(this.view.getValues());
            }
            // Both stay disabled until PromotionCancelListener re-enables them, so one form cannot
            // be confirmed twice.
            this.firstWidget.setEnabled(false);
            this.secondWidget.setEnabled(false);
        }
    }
}
