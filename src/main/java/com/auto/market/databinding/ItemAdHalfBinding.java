/*
 * Binds the item_ad_half layout: a LinearLayout root holding two ImageViews. The inflate overloads
 * create the row and pass it to bind. bind looks up the bottom image first and the top image
 * second, and throws with the resource name of the first one missing.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAdHalfBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView halfAdBottom;

  public final ImageView halfAdTop;

  private ItemAdHalfBinding(LinearLayout rootView, ImageView halfAdBottom,
      ImageView halfAdTop) {
    this.rootView = rootView;
    this.halfAdBottom = halfAdBottom;
    this.halfAdTop = halfAdTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAdHalfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAdHalfBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a parent given, inflation borrows its layout parameters, but the parent gains the root
    // only through addView below.
    View root = inflater.inflate(R.layout.item_ad_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdHalfBinding bind(View rootView) {
    int id;
    missingId: {
      // Looked up before half_ad_top, so when both ids are absent the message names
      // half_ad_bottom.
      id = R.id.half_ad_bottom;
      ImageView halfAdBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (halfAdBottom == null) {
        break missingId;
      }

      id = R.id.half_ad_top;
      ImageView halfAdTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (halfAdTop == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both images are found.
      return new ItemAdHalfBinding((LinearLayout) rootView, halfAdBottom, halfAdTop);
    }
    // Resolves whichever of the two ids id held at the break into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
