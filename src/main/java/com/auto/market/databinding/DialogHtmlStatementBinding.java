/*
 * Binds the dialog_html_statement layout, a RelativeLayout root with five required children that
 * include a WebView and a ProgressBar. The inflate overloads inflate the layout and pass it to
 * bind, which finds each child by id and returns a binding only when all five are present. Callers
 * then reach the views through the public final fields, and getRoot gives the top RelativeLayout.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogHtmlStatementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flError;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvContent;

  /**
   * Called only from bind, after every view has passed its null check.
   */
  private DialogHtmlStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flError, @NonNull ImageView ivClose, @NonNull ProgressBar pb,
      @NonNull TextView tvTitle, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.flError = flError;
    this.ivClose = ivClose;
    this.pb = pb;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHtmlStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHtmlStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout params only. The view is attached below just when
    // requested, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_html_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHtmlStatementBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order fl_error, iv_close, pb, tv_title, wv_content. The first
    // one missing ends the block with id still set to it, so the later ones are not searched.
    missingId: {
      id = R.id.fl_error;
      FrameLayout flError = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flError == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new DialogHtmlStatementBinding((RelativeLayout) rootView, flError, ivClose, pb,
          tvTitle, wvContent);
    }
    // Reports the missing view by resource name. For example, a layout that lacks wv_content fails
    // with that name after the first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
