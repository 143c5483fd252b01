/*
 * Binds the item_child layout: an uninstall button, an icon, three text labels and the
 * ConstraintLayout root. Either inflate overload builds the row and passes it to bind. bind checks
 * the five child ids in a fixed order and then reuses the root as the root field. The first id not
 * found ends the checks, and its resource name goes into a NullPointerException.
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

public final class ItemChildBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnUninstall;

  public final AppCompatImageView icon;

  public final TextView itemChildLastTimeTv;

  public final TextView itemChildNameTv;

  public final TextView itemChildSizeTv;

  /**
   * The same object as rootView, reachable both here and through getRoot().
   */
  public final ConstraintLayout root;

  private ItemChildBinding(ConstraintLayout rootView, Button btnUninstall,
      AppCompatImageView icon, TextView itemChildLastTimeTv,
      TextView itemChildNameTv, TextView itemChildSizeTv,
      ConstraintLayout root) {
    this.rootView = rootView;
    this.btnUninstall = btnUninstall;
    this.icon = icon;
    this.itemChildLastTimeTv = itemChildLastTimeTv;
    this.itemChildNameTv = itemChildNameTv;
    this.itemChildSizeTv = itemChildSizeTv;
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChildBinding inflate(LayoutInflater inflater) {
    // The root gets no container layout parameters at inflation when no parent is passed.
    return inflate(inflater, null, false);
  }

  public static ItemChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; addView below attaches the row
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChildBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before testing, so after a break id names exactly the view that
      // failed, for example item_child_size_tv when only that label is absent.
      id = R.id.btn_uninstall;
      Button btnUninstall = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.icon;
      // A view with this id that is not an AppCompatImageView raises ClassCastException here, not
      // the missing-id error.
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_child_last_time_tv;
      // The three labels are checked in the order last time, name, size, which fixes which id is
      // reported when several are missing.
      TextView itemChildLastTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChildLastTimeTv == null) {
        break missingId;
      }

      id = R.id.item_child_name_tv;
      TextView itemChildNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChildNameTv == null) {
        break missingId;
      }

      id = R.id.item_child_size_tv;
      TextView itemChildSizeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemChildSizeTv == null) {
        break missingId;
      }

      // Cast without a lookup, after all five children are found, so the root never appears in the
      // missing-id message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Reached only when every lookup succeeded, so none of the fields is null.
      return new ItemChildBinding((ConstraintLayout) rootView, btnUninstall, icon, itemChildLastTimeTv,
          itemChildNameTv, itemChildSizeTv, root);
    }
    // Converts the id left from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
