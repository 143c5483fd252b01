/*
 * Shows a web page inside a dialog. createView inflates the layout into this frame, wires the
 * close button, configures the WebView and starts loading the url. A WebViewClient switches
 * between a progress bar, the page and an error overlay, and its callbacks share hasError so that
 * the page stays hidden after a failed load. createView must run before onClick or onDismiss,
 * which use the dialog and WebView it stores.
 */
package com.auto.market.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamedex.market.R;

import toast.ToastHelper;

/**
 * 用来展示html
 */
public class HtmlShowView extends FrameLayout implements PermissionDialog.DialogContent, View.OnClickListener {

    public WebView webView;
    public android.content.DialogInterface dialog;
    public String title;
    public String url;
    public ProgressBar progressBar;
    public FrameLayout errorView;
    /**
     * Set by onReceivedError and cleared when a new non-blank load starts or the overlay is
     * tapped; onPageFinished reads it to decide whether the page becomes visible.
     */
    public boolean hasError;

    public HtmlShowView(Context context, String title, String url) {
        super(context);
        hasError = false;
        this.title = title;
        this.url = url;
    }

    @Override
    public View createView(Context ctx, android.content.DialogInterface dialog) {
        this.dialog = dialog;
        // With attachToRoot true the layout is added to this frame and the frame itself is
        // returned, so root is this view and the lookups below search its new children.
        ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.dialog_html_statement, this, true);
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        ((TextView) root.findViewById(R.id.tv_title)).setText(title);
        progressBar = (ProgressBar) root.findViewById(R.id.pb);
        errorView = (FrameLayout) root.findViewById(R.id.fl_error);
        webView = (WebView) root.findViewById(R.id.wv_content);
        WebSettings settings = webView.getSettings();
        // Text is scaled to 150 percent of its normal size.
        settings.setTextZoom(150);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否支持JavaScript
        settings.setJavaScriptEnabled(true);
        //以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(GONE);
                // After a failure the blank page still finishes loading, and because hasError is
                // still true the WebView stays invisible behind the error overlay.
                webView.setVisibility(hasError ? INVISIBLE : VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Loading about:blank after an error also fires this callback; returning early
                // keeps hasError set and leaves the error overlay showing.
                if ("about:blank".equals(url)) {
                    return;
                }
                hasError = false;
                errorView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                progressBar.setVisibility(GONE);
                // Replaces the failed content with an empty page before the WebView is hidden.
                webView.loadUrl("about:blank");
                webView.setVisibility(INVISIBLE);
                errorView.setVisibility(VISIBLE);
                // Tapping the overlay retries the stored url. hasError is reset so that the next
                // finished load shows the page.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasError = false;
                        progressBar.setVisibility(VISIBLE);
                        errorView.setVisibility(GONE);
                        webView.loadUrl(HtmlShowView.this.url);
                    }
                });
            }
        });
        // Returns this frame, the same view the layout was inflated into.
        return this;
    }

    @Override
    public void onShow(android.content.DialogInterface dialog) {
        ToastHelper.clearBackgrounds(this);
        // Runs after ToastHelper.clearBackgrounds has handled this view, so this background is the
        // one left in place.
        setBackground(getResources().getDrawable(R.drawable.view_setting_strategy_bg));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dialog.dismiss();
                break;

        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        // Tears down the WebView when the dialog closes; after destroy this WebView must not be
        // loaded again.
        webView.removeAllViews();
        webView.destroy();
    }

    /** The reload button's target: reloads the view's stored url. */
    public static class ReloadListener {
        public HtmlShowView htmlShowView;
    }
}
