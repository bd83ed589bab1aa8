package com.unionpay.mobile.android.upviews;

import android.view.View;

import com.unionpay.mobile.android.widgets.BaseWidget;

final class PromotionConfirmListener implements View.OnClickListener {

    final PromotionView view;

    final BaseWidget firstWidget;
    final BaseWidget secondWidget;

    PromotionConfirmListener(PromotionView paramPromotionView, BaseWidget paramWidget1, BaseWidget paramWidget2) {
        this.view = paramPromotionView;
        this.firstWidget = paramWidget1;
        this.secondWidget = paramWidget2;
    }

    @Override
    public final native void onClick(View paramView);
}
