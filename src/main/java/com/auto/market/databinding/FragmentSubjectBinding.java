/*
 * Wraps the fragment_subject layout: a ConstraintLayout root and a RecyclerView. Either inflate
 * overload builds the views and passes them to bind. bind reuses the root as subjectRoot and looks
 * up only the list, throwing with its resource name if the list is absent.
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

public final class FragmentSubjectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field under a second name.
   */
  public final ConstraintLayout subjectRoot;

  public final RecyclerView subjectRv;

  private FragmentSubjectBinding(ConstraintLayout rootView,
      ConstraintLayout subjectRoot, RecyclerView subjectRv) {
    this.rootView = rootView;
    this.subjectRoot = subjectRoot;
    this.subjectRv = subjectRv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSubjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSubjectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; attaching is done by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubjectBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast from the root without a search, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      ConstraintLayout subjectRoot = (ConstraintLayout) rootView;

      id = R.id.subject_rv;
      RecyclerView subjectRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subjectRv == null) {
        break missingId;
      }

      return new FragmentSubjectBinding((ConstraintLayout) rootView, subjectRoot, subjectRv);
    }
    // subject_rv is the only id that can be missing here, so it is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
