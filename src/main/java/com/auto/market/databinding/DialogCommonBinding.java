/*
 * Gives typed access to the nine views of the dialog_common layout under its ConstraintLayout
 * root. The inflate overloads create the tree and call bind, and bind can also be applied to a
 * view tree built elsewhere. bind looks up every child in a fixed order and returns a binding only
 * when all nine exist, so callers can use each public field without null checks.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RelativeLayout groupCommonDialog;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvAutoPlay;

  @NonNull
  public final AppCompatTextView tvNotShow;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * Only bind calls this, with views it has already found, so every field points into the same
   * tree as rootView.
   */
  private DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSure,
      @NonNull AppCompatTextView content, @NonNull AppCompatEditText editText,
      @NonNull RelativeLayout groupCommonDialog, @NonNull AppCompatTextView title,
      @NonNull TextView tvAutoPlay, @NonNull AppCompatTextView tvNotShow,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.content = content;
    this.editText = editText;
    this.groupCommonDialog = groupCommonDialog;
    this.title = title;
    this.tvAutoPlay = tvAutoPlay;
    this.tvNotShow = tvNotShow;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and applied by hand below, so the binding is created
    // the same way whether or not the view is attached. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_cancel to tv_warning and stop at the first missing view. Because id is
    // set before each search, it then holds that view's id. For example, if only tv_not_show is
    // absent, the first seven lookups succeed and the error names tv_not_show.
    missingId: {
      id = R.id.btn_cancel;
      // Each cast assumes the layout declares the view with this class or a subclass. A different
      // class throws ClassCastException instead of the missing-view error.
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatButton btnSure = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.group_common_dialog;
      RelativeLayout groupCommonDialog = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupCommonDialog == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_auto_play;
      TextView tvAutoPlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlay == null) {
        break missingId;
      }

      id = R.id.tv_not_show;
      AppCompatTextView tvNotShow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotShow == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      AppCompatTextView tvWarning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new DialogCommonBinding((ConstraintLayout) rootView, btnCancel, btnSure, content,
          editText, groupCommonDialog, title, tvAutoPlay, tvNotShow, tvWarning);
    }
    // The resource name replaces the raw integer, so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
