/*
 * Shows a dialog body that asks the user to grant usage-access permission. createView inflates the
 * layout, hooks both buttons to onClick and returns the inflated view as the dialog content.
 * onClick either opens the system usage-access settings screen through the stored context or
 * dismisses the dialog saved by createView. onShow and onDismiss do nothing.
 */
package com.auto.market.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quamedex.market.R;

/**
 * description：申请权限使用
 */
public class PermissionRequestView extends RelativeLayout implements PermissionDialog.DialogContent, View.OnClickListener {

    public Context context;
    public DialogInterface dialog;

    public PermissionRequestView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public View createView(Context ctx, DialogInterface dialog) {
        this.dialog = dialog;
        // With attachToRoot false this view only supplies layout params, and the returned view,
        // not this RelativeLayout, is what the dialog shows.
        View mContentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_request_app_size_permission, this, false);
        mContentView.findViewById(R.id.go_open).setOnClickListener(this);
        mContentView.findViewById(R.id.permission_close).setOnClickListener(this);
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_open:
                // Started from the constructor's context; the dialog stays open behind the
                // settings screen.
                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                break;
            case R.id.permission_close:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
