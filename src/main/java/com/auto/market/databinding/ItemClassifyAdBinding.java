/*
 * Binds the item_classify_ad layout: a RelativeLayout root and one ImageView. The inflate
 * overloads build the tree and pass it to bind. bind reuses the root as classifyRoot and looks up
 * only the image, throwing with its resource name if the image is absent.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemClassifyAdBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  public final RelativeLayout classifyRoot;

  public final ImageView ivClassifyAd;

  private ItemClassifyAdBinding(RelativeLayout rootView,
      RelativeLayout classifyRoot, ImageView ivClassifyAd) {
    this.rootView = rootView;
    this.classifyRoot = classifyRoot;
    this.ivClassifyAd = ivClassifyAd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemClassifyAdBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container at inflation.
    return inflate(inflater, null, false);
  }

  public static ItemClassifyAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a parent is needed whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_classify_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemClassifyAdBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class throws ClassCastException
      // before the image is checked.
      RelativeLayout classifyRoot = (RelativeLayout) rootView;

      id = R.id.iv_classify_ad;
      ImageView ivClassifyAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClassifyAd == null) {
        break missingId;
      }

      return new ItemClassifyAdBinding((RelativeLayout) rootView, classifyRoot, ivClassifyAd);
    }
    // iv_classify_ad is the only looked-up id, so it is always the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
