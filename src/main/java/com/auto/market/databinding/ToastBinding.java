/*
 * Binds the toast layout to typed fields. inflate expands the layout without attaching it, adds it
 * to the parent itself when asked, then passes the root to bind. bind finds the message text view
 * and wraps it with the root. bind also works on a view inflated elsewhere, as long as that root
 * is a ToastRootView holding the message view.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.auto.market.widget.ToastRootView;
import com.quamedex.market.R;

public final class ToastBinding implements ViewBinding {
  @NonNull
  private final ToastRootView rootView;

  @NonNull
  public final TextView tvMessage;

  private ToastBinding(@NonNull ToastRootView rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ToastRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root view, and attaching
    // is done by hand below. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ToastRootView.
      return new ToastBinding((ToastRootView) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
