package com.unionpay.mobile.android.upviews;

import java.util.TimerTask;

final class LoadTimeoutTask extends TimerTask {

    final HtmlWebView.PageClient client;

    LoadTimeoutTask(HtmlWebView.PageClient paramPageClient) {
        this.client = paramPageClient;
    }

    @Override
    public final void run() {
        this.client.onLoadTimeout();
    }
}
