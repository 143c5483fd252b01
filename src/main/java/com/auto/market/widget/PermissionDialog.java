package com.auto.market.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A dialog whose content, and what happens when it shows and closes, comes from a DialogContent.
 */
public class PermissionDialog extends Dialog {

    /**
     * The content a PermissionDialog shows.
     */
    public interface DialogContent {
        android.view.View createView(Context context, DialogInterface dialog);

        void onShow(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }

    private final DialogContent content;

    public PermissionDialog(Context context, DialogContent content) {
        super(context);
        this.content = content;
        setOnShowListener(content::onShow);
        setOnDismissListener(content::onDismiss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(content.createView(getContext(), this));
    }
}
