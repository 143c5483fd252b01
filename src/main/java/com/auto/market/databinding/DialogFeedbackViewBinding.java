/*
 * Wraps the dialog_feedback_view layout, a RelativeLayout whose only required child is
 * feedback_qrcode. The inflate overloads build the tree and call bind. bind finds that child and
 * returns the binding, or throws if the child is absent.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedbackQrcode;

  private DialogFeedbackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackQrcode) {
    this.rootView = rootView;
    this.feedbackQrcode = feedbackQrcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that the error below can name the view if the lookup fails.
      id = R.id.feedback_qrcode;
      ImageView feedbackQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackQrcode == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogFeedbackViewBinding((RelativeLayout) rootView, feedbackQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
