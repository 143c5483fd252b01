/*
 * Dialog content that inflates the feedback layout into itself when createView is called. It then
 * asks AdManager for one ad slot and uses Glide to load the first advert's content into the QR
 * code image. onClick dismisses the dialog when the view with id iv_close is clicked.
 */
package com.auto.market.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.auto.market.Constant;
import com.quamedex.market.R;
import com.tencent.mars.xlog.DFLog;

import ads.AdvertisingSpace;

import com.auto.market.widget.PermissionDialog.DialogContent;

import com.bumptech.glide.Glide;

import advert.AdManager;

import network.ResponseCallback;

public class FeedbackView extends LinearLayout implements DialogContent, View.OnClickListener {
    public Context context;
    public DialogInterface dialog;
    public ImageView qrCodeView;

    public FeedbackView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public View createView(Context context, DialogInterface dialog) {
        this.dialog = dialog;
        // Attaching to this makes the layout's children part of FeedbackView, which is why the
        // method returns this instead of the inflated root.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_feedback_view, this, true);
        qrCodeView = root.findViewById(R.id.feedback_qrcode);
        AdManager.getInstance().loadAd(Constant.ProductIds.productIdSeventh, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                AdvertisingSpace data = (AdvertisingSpace) object;
                DFLog.d("FeedbackView", "客服广告数据：" + data);
                // Nothing is loaded when the slot has no adverts, and failures are ignored as
                // well, so the image keeps its inflated state in both cases.
                if (data.getAdverts() != null && !data.getAdverts().isEmpty()) {
                    DFLog.d("FeedbackView", "客服广告圖片：" + data.getAdverts().get(0).content);
                    Glide.with(FeedbackView.this.context).load(data.getAdverts().get(0).content).into(qrCodeView);
                }
            }

            @Override
            public void onFailure(Exception ex) {
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        // dialog is only set in createView, so a click handled before that call throws
        // NullPointerException.
        if (v.getId() == R.id.iv_close) {
            dialog.dismiss();
        }
    }
}
