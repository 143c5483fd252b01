/*
 * Dialog panel that shows a titled web page. The title and URL given to the constructor are
 * applied in createContent, which inflates the web view layout into this view and starts loading
 * the page. onShow gives the panel a rounded white background, the close button dismisses the
 * dialog, and onDismiss destroys the WebView, so the panel cannot show a page again after
 * dismissal.
 */
package com.quamedex.market.module.setting.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quamedex.market.R;
import com.quamedex.market.ui.adaptation.FrameLayout;
import com.quamedex.market.util.DisplayUtils;

public class HtmlShowView extends FrameLayout implements DialogLayer.Presenter, View.OnClickListener {
    public HtmlShowView(Context context, String title, String url) {
        super(context);
        this.title = title;
        this.url = url;
    }

    private DialogInterface dialog;
    WebView webView;
    ProgressBar progressBar;
    FrameLayout contentLayout;
    String url;
    private String title;

    @Override
    public View createContent(Context context, DialogInterface dialog) {
        this.dialog = dialog;
        // With attachToRoot true the returned group is this view itself, so the lookups below
        // search its newly added children.
        ViewGroup content = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_webview, this, true);
        content.findViewById(R.id.close).setOnClickListener(this);
        TextView titleView = content.findViewById(R.id.title);
        titleView.setText(title);
        progressBar = content.findViewById(R.id.progressBar);
        contentLayout = content.findViewById(R.id.content);
        webView = content.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // A text zoom of 150 renders page text at one and a half times its normal size.
        settings.setTextZoom(150);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClientImpl(this));
        return this;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DisplayUtils.adapt(this);
        setBackground(DisplayUtils.roundedBackground(android.R.color.white, 15));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Child views are removed before destroy; this relies on createContent having set webView.
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dialog.dismiss();
        }
    }

    boolean loaded = false;
}
