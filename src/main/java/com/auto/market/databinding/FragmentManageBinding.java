/*
 * Holds typed references to the views of the fragment_manage layout so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves each required child in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. Callers that already hold an inflated view can call bind
 * directly.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentManageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView classifyRv;

  /**
   * The same object as rootView, kept under a second name, so changes made through either
   * reference affect one view.
   */
  public final FrameLayout controlView;

  public final FrameLayout manageContent;

  public final LinearLayout successView;

  private FragmentManageBinding(FrameLayout rootView, RecyclerView classifyRv,
      FrameLayout controlView, FrameLayout manageContent,
      LinearLayout successView) {
    this.rootView = rootView;
    this.classifyRv = classifyRv;
    this.controlView = controlView;
    this.manageContent = manageContent;
    this.successView = successView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentManageBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container until one is
    // applied when it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static FragmentManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, even when attaching, lets a non-null parent supply layout
    // parameters while addView below does the actual attaching. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentManageBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so a break out of this labeled block leaves it naming the
    // missing view for the message below.
    missingId: {
      id = R.id.classify_rv;
      RecyclerView classifyRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (classifyRv == null) {
        break missingId;
      }

      // The root itself serves as controlView, so it needs no lookup and has no missing-id case; a
      // root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout controlView = (FrameLayout) rootView;

      id = R.id.manage_content;
      FrameLayout manageContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (manageContent == null) {
        break missingId;
      }

      id = R.id.success_view;
      LinearLayout successView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      return new FragmentManageBinding((FrameLayout) rootView, classifyRv, controlView,
          manageContent, successView);
    }
    // Reached only through a break; turns the numeric id into a name of the form package:id/entry
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
