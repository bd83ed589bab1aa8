/*
 * PageClient.onPageStarted schedules this task to run LOAD_TIMEOUT milliseconds later on the
 * Timer's thread, where it only forwards to onLoadTimeout.
 */
package com.unionpay.mobile.android.upviews;

import java.util.TimerTask;

final class LoadTimeoutTask extends TimerTask {

    final HtmlWebView.PageClient client;

    LoadTimeoutTask(HtmlWebView.PageClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.onLoadTimeout();
    }
}
