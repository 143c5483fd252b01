/*
 * Wraps the fragment_rank layout: a ConstraintLayout root plus one RecyclerView. The inflate
 * overloads build the tree and pass it to bind, which checks that the list view exists and throws
 * with its resource name if it does not.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRankBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView under a second name.
   */
  public final ConstraintLayout rankRoot;

  public final RecyclerView rankRv;

  private FragmentRankBinding(ConstraintLayout rootView,
      ConstraintLayout rankRoot, RecyclerView rankRv) {
    this.rootView = rootView;
    this.rankRoot = rankRoot;
    this.rankRv = rankRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRankBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so only rank_rv can be reported missing; a root of
      // another type throws ClassCastException instead.
      ConstraintLayout rankRoot = (ConstraintLayout) rootView;

      id = R.id.rank_rv;
      RecyclerView rankRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      return new FragmentRankBinding((ConstraintLayout) rootView, rankRoot, rankRv);
    }
    // Only rank_rv can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
