/*
 * Shows a dialog panel that fetches a QR code image and displays it, with a loading placeholder
 * shown while the request runs. createContent adds a close button and keeps the dialog handle.
 * onShow sizes the panel, sends the HTTP request under a fixed tag and shows the placeholder.
 * onSuccess hands a valid image URL to Glide with an ImageTarget, while onFailure either passes a
 * parsable error body back to onSuccess or falls back to a bundled default image. Detaching the
 * view cancels the tagged request, so no callback reaches a view that has left its window.
 */
package com.quamedex.market.module.setting.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import base.common.util.log.Logger;
import com.bumptech.glide.Glide;
import com.quamedex.market.Constant.Api;
import com.quamedex.market.MarketApp;
import com.quamedex.market.R;
import com.quamedex.market.net.HttpException;
import com.quamedex.market.net.HttpManager;
import com.quamedex.market.net.RequestParams;
import com.quamedex.market.ui.adaptation.AutoFitHelper;
import com.quamedex.market.ui.adaptation.FrameLayout;
import com.quamedex.market.util.DisplayUtils;

import java.util.Map;

import org.json.JSONObject;

public class FeedbackView extends FrameLayout implements DialogLayer.Presenter, View.OnClickListener, HttpManager.HttpCallback {

    public FeedbackView(Context context) {
        super(context);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reuses a placeholder found by id, or else inflates the loading layout at wrap-content size,
     * centred in this view. Setting the id is what lets hidePlaceholder and later calls find it
     * again.
     */
    private void showPlaceholder() {
        View placeholder = findViewById(R.id.placeholder);
        if (placeholder == null) {
            placeholder = LayoutInflater.from(getContext()).inflate(R.layout.view_loading, this, false);
            placeholder.setId(R.id.placeholder);
            android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(-2, -2);
            lp.gravity = Gravity.CENTER;
            addView(placeholder, lp);
        } else {
            placeholder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the placeholder rather than hiding it, so the next showPlaceholder inflates a fresh
     * one; nothing happens if none is present.
     */
    private void hidePlaceholder() {
        View placeholder = findViewById(R.id.placeholder);
        if (placeholder != null) {
            removeView(placeholder);
        }
    }

    /**
     * The drawable gets fixed bounds from a 390 by 300 design size scaled for the screen. The
     * image view is created once, centred, and reused by id on later calls.
     */
    private void showQrImage(Drawable drawable) {
        hidePlaceholder();
        int width = AutoFitHelper.scaleWidth(MarketApp.instance, 390);
        int height = AutoFitHelper.scaleHeight(MarketApp.instance, 300);
        drawable.setBounds(0, 0, width, height);
        ImageView queImageView = (com.quamedex.market.ui.adaptation.ImageView) findViewById(R.id.image);
        if (queImageView == null) {
            queImageView = new com.quamedex.market.ui.adaptation.ImageView(getContext());
            queImageView.setId(R.id.image);
            queImageView.setImageDrawable(drawable);
            android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;
            addView(queImageView, lp);
        } else {
            queImageView.setImageDrawable(drawable);
            queImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set in createContent and read by onClick, so createContent must run before the close button
     * can work.
     */
    private DialogInterface dialog;

    @Override
    public View createContent(Context context, DialogInterface dialog) {
        ImageView closeView = new com.quamedex.market.ui.adaptation.ImageView(context);
        closeView.setImageResource(R.drawable.dialog_close);
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.RIGHT;
        // Pins the close button to the top-right corner, 30 pixels down and 40 in from the right
        // edge.
        lp.setMargins(0, 30, 40, 0);
        addView(closeView, lp);
        closeView.setOnClickListener(this);
        this.dialog = dialog;
        return this;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    /**
     * The same string is passed to both request and cancel, so cancellation only matches this
     * view's request while the two stay identical.
     */
    private final String tag = "小蜜二维码";

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HttpManager.getInstance().cancel(tag);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DisplayUtils.adapt(this);
        setBackground(DisplayUtils.roundedBackground(android.R.color.white, 15));
        // The cast assumes the dialog host attached this view with FrameLayout layout params. The
        // panel is then set to a scaled 680 by 440 and centred horizontally.
        android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.width = AutoFitHelper.scaleWidth(MarketApp.instance, 680);
        layoutParams.height = AutoFitHelper.scaleHeight(MarketApp.instance, 440);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);
        // The fixed app id, key, version and environment values go into the params, and build()
        // turns them into the string map the request sends.
        RequestParams params = RequestParams.create(true, false);
        params.put("appId", Api.FEEDBACK_QRCODE_APPID);
        params.put("appKey", Api.FEEDBACK_QRCODE_APPKEY);
        params.put("version", "v1.0.0");
        params.put("condition", "prd");
        Map<String, String> requestContent = params.build();
        HttpManager.getInstance().request(Api.FEEDBACK_QRCODE, requestContent, this, tag);
        // The placeholder appears right after the request is queued and stays until an image
        // arrives or the response is rejected.
        showPlaceholder();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.log("小蜜二维码请求数据", response);
        // A response is accepted only when its "code" field is the string "0". The URL is then
        // read from data.kvData.marketqrcode, and if any level is missing the code falls through
        // to hiding the placeholder.
        if (response != null && TextUtils.equals("0", response.optString("code"))) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                JSONObject kvData = data.optJSONObject("kvData");
                if (kvData != null) {
                    String url = kvData.optString("marketqrcode");
                    if (!TextUtils.isEmpty(url)) {
                        // Glide is bound to this view and loads into a target sized like
                        // showQrImage's bounds. Returning here leaves the placeholder in place for
                        // the target to deal with.
                        Glide.with(this).load(url).into(new ImageTarget(FeedbackView.this, AutoFitHelper.scaleWidth(MarketApp.instance, 390),
                                AutoFitHelper.scaleHeight(MarketApp.instance, 300)));
                        return;
                    }
                }
            }
        }
        // Reached for a null response, a code other than "0", or an empty URL. It removes the
        // spinner without showing any image.
        hidePlaceholder();
    }

    @Override
    public void onFailure(Exception e) {
        // An HTTP error whose body parses as JSON is routed through onSuccess, so an error payload
        // with code "0" still shows the QR. A parsed body with another code shows the default
        // image.
        if (e instanceof HttpException && ((HttpException) e).response != null && ((HttpException) e).response.body != null) {
            try {
                // The raw body bytes are decoded as UTF-8 before parsing; a malformed body throws
                // and ends at the default image.
                JSONObject response = new JSONObject(new String(((HttpException) e).response.body, "utf-8"));
                if (TextUtils.equals("0", response.optString("code"))) {
                    onSuccess(response);
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Reached when there is no body, it fails to parse, or its code is not "0".
        showQrImage(DisplayUtils.loadDrawable(R.drawable.default_qrcode));
    }
}
