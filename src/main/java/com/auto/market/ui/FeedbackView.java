/*
 * Supplies the content of a DialogFactory dialog: createView stores the dialog, inflates the
 * feedback layout into this view and wires the close icon to dismiss it. The show and dismiss
 * hooks do nothing.
 */
package com.auto.market.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.market.core.ui.DialogFactory;

import com.quamedex.market.R;

public class FeedbackView extends FrameLayout implements DialogFactory.ContentView, View.OnClickListener {

    /**
     * Set in createView; onClick relies on createView having run first.
     */
    public DialogInterface dialog;

    public FeedbackView(Context context) {
        super(context);
    }

    @Override public View createView(Context context, final DialogInterface dialog) {
        this.dialog = dialog;

        // With attachToRoot true, inflate returns the root it attached to, so layout is this view.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_feedback_view, this, true);
        layout.findViewById(R.id.iv_close).setOnClickListener(this);

        ImageView feedbackCode = (ImageView) layout.findViewById(R.id.feedback_qrcode);

        return this;
    }

    @Override public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }

    @Override public void onShow(DialogInterface dialog) {

    }

    @Override public void onDismiss(DialogInterface dialog) {

    }
}
