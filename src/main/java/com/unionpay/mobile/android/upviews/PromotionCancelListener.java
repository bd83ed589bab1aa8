/*
 * Click handler that initialize attaches to the cancel item. It holds the view and both its
 * confirm and cancel items so it can unlock them after clearing the form.
 */
package com.unionpay.mobile.android.upviews;

import android.view.View;

import com.unionpay.mobile.android.widgets.BaseWidget;
import com.unionpay.mobile.android.widgets.FormListener;

final class PromotionCancelListener implements View.OnClickListener {

    final PromotionView view;

    final BaseWidget firstWidget;
    final BaseWidget secondWidget;

    PromotionCancelListener(PromotionView paramPromotionView, BaseWidget paramWidget1, BaseWidget paramWidget2) {
        this.view = paramPromotionView;
        this.firstWidget = paramWidget1;
        this.secondWidget = paramWidget2;
    }

    /**
     * Clears the form and tells the form listener.
     */
    @Override
    public final void onClick(View paramView) {
        // Resets every item, including any lead widget given to initialize.
        this.view.reset();
        FormListener listener = this.view.getFormListener();
        // Null until bindData supplies a listener; the reset and re-enabling happen either way.
        if (listener != null) {
            listener.onCancel();
        }
        // Re-enables both items, which PromotionConfirmListener disables after a complete confirm,
        // so the form can be sent again.
        this.firstWidget.setEnabled(true);
        this.secondWidget.setEnabled(true);
    }
}
