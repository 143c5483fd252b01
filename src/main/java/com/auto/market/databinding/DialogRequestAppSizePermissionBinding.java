/*
 * Binds the dialog_request_app_size_permission layout, a RelativeLayout root with a TextView
 * go_open and an ImageView permission_close. The inflate overloads build the tree and pass it to
 * bind, which returns a binding once both children are found.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRequestAppSizePermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goOpen;

  @NonNull
  public final ImageView permissionClose;

  /**
   * Private; only bind creates instances, so both fields are always non-null.
   */
  private DialogRequestAppSizePermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goOpen, @NonNull ImageView permissionClose) {
    this.rootView = rootView;
    this.goOpen = goOpen;
    this.permissionClose = permissionClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestAppSizePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestAppSizePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.dialog_request_app_size_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestAppSizePermissionBinding bind(@NonNull View rootView) {
    int id;
    // go_open is searched first, so if both views are missing the error names go_open.
    missingId: {
      id = R.id.go_open;
      TextView goOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goOpen == null) {
        break missingId;
      }

      id = R.id.permission_close;
      ImageView permissionClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (permissionClose == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout; any other type throws ClassCastException.
      return new DialogRequestAppSizePermissionBinding((RelativeLayout) rootView, goOpen,
          permissionClose);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
