/*
 * Gives typed access to the views of the item_apk_manage layout: three labels, two buttons, a
 * divider, an icon and the ConstraintLayout root. The inflate overloads build the tree and pass it
 * to bind. bind checks seven child ids in a fixed order, then reuses the root as the root field.
 * The first id not found ends the checks, and its resource name goes into a NullPointerException.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemApkManageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView apkInstallStatusTv;

  public final TextView apkNameTv;

  public final TextView apkSizeTv;

  public final Button btnDelete;

  public final Button btnInstall;

  public final View divider;

  public final AppCompatImageView iconApk;

  /**
   * The same object as rootView, so getRoot() and this field return one view.
   */
  public final ConstraintLayout root;

  private ItemApkManageBinding(ConstraintLayout rootView,
      TextView apkInstallStatusTv, TextView apkNameTv,
      TextView apkSizeTv, Button btnDelete, Button btnInstall,
      View divider, AppCompatImageView iconApk,
      ConstraintLayout root) {
    this.rootView = rootView;
    this.apkInstallStatusTv = apkInstallStatusTv;
    this.apkNameTv = apkNameTv;
    this.apkSizeTv = apkSizeTv;
    this.btnDelete = btnDelete;
    this.btnInstall = btnInstall;
    this.divider = divider;
    this.iconApk = iconApk;
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemApkManageBinding inflate(LayoutInflater inflater) {
    // No parent is used, so the root has no layout parameters from a container until one adds it.
    return inflate(inflater, null, false);
  }

  public static ItemApkManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout parameters; addView below does the attaching and
    // needs it non-null.
    View root = inflater.inflate(R.layout.item_apk_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemApkManageBinding bind(View rootView) {
    int id;
    // Lookups run from apk_install_status_tv to icon_apk, and only the first absent id is
    // reported, so fixing one missing view can reveal the next on a later run.
    missingId: {
      id = R.id.apk_install_status_tv;
      TextView apkInstallStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkInstallStatusTv == null) {
        break missingId;
      }

      id = R.id.apk_name_tv;
      TextView apkNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkNameTv == null) {
        break missingId;
      }

      id = R.id.apk_size_tv;
      TextView apkSizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkSizeTv == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // Both buttons are cast to Button, so a view with either id of an unrelated type throws
      // ClassCastException instead of the missing-id error.
      Button btnDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_install;
      Button btnInstall = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so the divider's widget class may change without breaking this
      // cast-free lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_apk;
      AppCompatImageView iconApk = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconApk == null) {
        break missingId;
      }

      // Taken after all child lookups succeed, with no search, so the root can never be the
      // reported missing view.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemApkManageBinding((ConstraintLayout) rootView, apkInstallStatusTv, apkNameTv,
          apkSizeTv, btnDelete, btnInstall, divider, iconApk, root);
    }
    // For example, if btn_install alone is absent, id holds btn_install when the break lands here,
    // and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
