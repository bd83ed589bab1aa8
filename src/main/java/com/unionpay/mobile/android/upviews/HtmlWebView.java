/*
 * Shows web content with JavaScript on, loads each followed link in place, and replaces a page
 * that fails or takes too long with a centred, localised error message. Page callbacks and a Timer
 * both report to one Handler built in the constructor, so state changes and listener calls run on
 * the thread that built the view. Progress 100 marks the page loaded, and the timeout message
 * checks that mark. Each page start must clear the mark and restart the timer. postMessage passes
 * cancel or retry to the WebViewCallback through the same queue.
 */
package com.unionpay.mobile.android.upviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Timer;

public final class HtmlWebView extends WebView implements Handler.Callback {
    /**
     * In milliseconds, so a page gets 30 seconds from onPageStarted to reach progress 100.
     */
    static final long LOAD_TIMEOUT = 30000L;

    private WebSettings settings = null;
    private Handler handler = null;
    private WebViewCallback listener = null;
    /**
     * Replaced on each page start, because a cancelled Timer cannot schedule another task.
     */
    private Timer timer = new Timer();
    /**
     * Set when progress reaches 100 and cleared by each page start; only the timeout message reads
     * it.
     */
    private boolean loaded = false;
    /**
     * Created at the first page start; each started address is appended in order.
     */
    private ArrayList<String> urls = null;

    public HtmlWebView(Context paramContext, WebViewCallback paramWebViewCallback) {
        super(paramContext);
        // Handler(Callback) binds to the current thread's Looper, so the view must be built on a
        // thread that has one, normally the UI thread.
        this.handler = new Handler(this);
        this.listener = paramWebViewCallback;
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        this.settings = getSettings();
        this.settings.setJavaScriptEnabled(true);
        setWebChromeClient(new ProgressClient());
        setWebViewClient(new PageClient());
    }

    private void showErrorPage() {
        // loadData puts the error into this same view, replacing whatever page was showing.
        loadData(String.format("<div align=\"center\">%s</div>", com.unionpay.mobile.android.languages.LanguageStrings.current.pageLoadError), "text/html", "utf-8");
    }

    /**
     * 0: a text the page posted, "cancel" or "retry" for the listener; 1: the page is loaded;
     * 2: the load timed out, so a page not loaded by then shows the error page.
     */
    @Override
    public final boolean handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                // Texts other than cancel and retry are dropped, but the message still counts as
                // handled.
                if ("cancel".equals(paramMessage.obj)) {
                    this.listener.onCancel();
                } else if ("retry".equals(paramMessage.obj)) {
                    this.listener.onRetry();
                }
                return true;
            case 1:
                this.loaded = true;
                return true;
            case 2:
                // If progress reached 100 before the 30 seconds ran out, the late timeout does
                // nothing.
                if (!this.loaded) {
                    stopLoading();
                    showErrorPage();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Can be called from any thread; the listener then runs on the handler's thread.
     */
    public final void postMessage(String paramString) {
        this.handler.sendMessage(this.handler.obtainMessage(0, paramString));
    }

    public static abstract interface WebViewCallback {
        public abstract void onCancel();

        public abstract void onRetry();
    }

    public static abstract interface WebViewListener
            extends HtmlWebView.WebViewCallback {
    }

    private final class ProgressClient extends WebChromeClient {
        private ProgressClient() {
        }

        @Override
        public final void onProgressChanged(WebView paramWebView, int paramInt) {
            // Progress values below 100 are ignored; only the finished load is reported.
            if (paramInt == 100) {
                HtmlWebView.this.handler.sendEmptyMessage(1);
            }
        }
    }

    final class PageClient extends WebViewClient {
        private PageClient() {
        }

        /**
         * Links open in this view.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
            // Returning true after loadUrl keeps the load in this view. The new load calls
            // onPageStarted again, which restarts the timeout.
            paramWebView.loadUrl(paramString);
            return true;
        }

        /**
         * Keeps the address and starts the load time-out.
         */
        @Override
        public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
            super.onPageStarted(paramWebView, paramString, paramBitmap);
            // Clearing loaded first means a timeout from this load sees it unset until progress
            // reaches 100.
            HtmlWebView.this.loaded = false;
            if (HtmlWebView.this.urls == null) {
                HtmlWebView.this.urls = new ArrayList<String>();
            }
            HtmlWebView.this.urls.add(paramString);
            // Cancelling the previous load's timer leaves only the newest load able to time out.
            HtmlWebView.this.timer.cancel();
            HtmlWebView.this.timer = new Timer();
            HtmlWebView.this.timer.schedule(new LoadTimeoutTask(this), LOAD_TIMEOUT);
        }

        /**
         * Called on the timer's thread; the handler takes it to the view's.
         */
        final void onLoadTimeout() {
            HtmlWebView.this.handler.sendEmptyMessage(2);
        }

        @Override
        public final void onPageFinished(WebView paramWebView, String paramString) {
            super.onPageFinished(paramWebView, paramString);

            // cancel stops the pending timeout, and purge drops the cancelled task. The loaded
            // flag is set by the progress callback, not here.
            HtmlWebView.this.timer.cancel();
            HtmlWebView.this.timer.purge();
        }

        @Override
        public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
            // Shows the error page at once, without waiting for the timeout.
            HtmlWebView.this.showErrorPage();
        }
    }
}
