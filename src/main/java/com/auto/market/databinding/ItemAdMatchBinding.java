/*
 * Binds the item_ad_match layout, a RelativeLayout root with a single ImageView. Either inflate
 * overload creates the tree and passes it to bind, which returns a binding only when match_ad is
 * present.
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

public final class ItemAdMatchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView matchAd;

  private ItemAdMatchBinding(RelativeLayout rootView, ImageView matchAd) {
    this.rootView = rootView;
    this.matchAd = matchAd;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAdMatchBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container at inflation time.
    return inflate(inflater, null, false);
  }

  public static ItemAdMatchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.item_ad_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdMatchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.match_ad;
      ImageView matchAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matchAd == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a missing image is reported before a
      // wrong root type would be.
      return new ItemAdMatchBinding((RelativeLayout) rootView, matchAd);
    }
    // match_ad is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
