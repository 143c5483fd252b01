/*
 * Binds the item_area layout, a RelativeLayout row with a RadioButton and a country label. The
 * inflate overloads create the row and pass it to bind. bind looks up the radio button first and
 * the label second, and throws with the resource name of the first one not found.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAreaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RadioButton rb;

  public final TextView tvCountry;

  private ItemAreaBinding(RelativeLayout rootView, RadioButton rb,
      TextView tvCountry) {
    this.rootView = rootView;
    this.rb = rb;
    this.tvCountry = tvCountry;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root without container layout parameters until it is added
   * somewhere.
   */
  public static ItemAreaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAreaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that addView below is the only attach; attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAreaBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked before tv_country, so if both are absent the message names rb.
      id = R.id.rb;
      RadioButton rb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root of another class throws
      // ClassCastException only when both children exist.
      return new ItemAreaBinding((RelativeLayout) rootView, rb, tvCountry);
    }
    // The resource name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
