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

    private WebSettings settings = null;
    private Handler handler = null;
    private WebViewCallback listener = null;
    private Timer timer = new Timer();
    private boolean loaded = false;
    private ArrayList<String> urls = null;

    public HtmlWebView(Context paramContext, WebViewCallback paramWebViewCallback) {
        super(paramContext);
        this.handler = new Handler(this);
        this.listener = paramWebViewCallback;
        setScrollBarStyle(33554432);
        this.settings = getSettings();
        this.settings.setJavaScriptEnabled(true);
        setWebChromeClient(new ProgressClient());
        setWebViewClient(new PageClient());
    }

    static Timer access$800(HtmlWebView paramHtmlWebView, Timer paramTimer) {
        paramHtmlWebView.timer = paramTimer;
        return paramTimer;
    }

    private void showErrorPage() {
        loadData(String.format("<div align=\"center\">%s</div>", new Object[]{com.unionpay.mobile.android.languages.LanguageStrings.current.pageLoadError}), "text/html", "utf-8");
    }

    static boolean access$1000(HtmlWebView paramHtmlWebView) {
        return paramHtmlWebView.loaded;
    }

    static ArrayList access$1300(HtmlWebView paramHtmlWebView) {
        return paramHtmlWebView.urls;
    }

    @Override
    public final native boolean handleMessage(Message paramMessage);

    public final void postMessage(String paramString) {
        Message localMessage = this.handler.obtainMessage(0);
        localMessage.obj = paramString;
        this.handler.sendMessage(localMessage);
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
            if (paramInt == 100) {
                HtmlWebView.this.handler.sendEmptyMessage(1);
            }
        }
    }

    final class PageClient extends WebViewClient {
        private PageClient() {
        }

        @Override
        public final native boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString);

        @Override
        public final native void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap);

        @Override
        public final void onPageFinished(WebView paramWebView, String paramString) {
            super.onPageFinished(paramWebView, paramString);

            HtmlWebView.this.timer.cancel();
            HtmlWebView.this.timer.purge();
        }

        @Override
        public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
            HtmlWebView.this.showErrorPage();
        }
    }
}
