package web;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dialog that shows the page at webUrl, following its links inside the dialog.
 */
public class WebDialog extends Dialog {
    public String webUrl;

    public WebDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(getContext());
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(webUrl);
    }
}
