/*
 * Gives typed access to the twelve views of the fragment_setting layout under a ConstraintLayout
 * root. The inflate overloads create the tree and pass it to bind. bind looks each child up in a
 * fixed order and returns a binding only when all of them are found. The first missing id stops
 * the lookups, and its resource name goes into a NullPointerException, so a layout edit that drops
 * any of these views fails at bind time rather than at first use.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.auto.market.widget.ReverseImageView;
import com.quamedex.market.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ReverseImageView ivAppSetMore;

  public final ReverseImageView ivMore;

  public final View line;

  public final View line2;

  public final RelativeLayout rlAppSet;

  public final RelativeLayout rlArea;

  public final RelativeLayout rlSwitch;

  public final SwitchCompat switcher;

  public final TextView tvAppSet;

  public final TextView tvArea;

  public final TextView tvAreaContent;

  public final AppCompatTextView tvAttrTitle;

  private FragmentSettingBinding(ConstraintLayout rootView,
      ReverseImageView ivAppSetMore, ReverseImageView ivMore,
      View line, View line2, RelativeLayout rlAppSet,
      RelativeLayout rlArea, RelativeLayout rlSwitch,
      SwitchCompat switcher, TextView tvAppSet, TextView tvArea,
      TextView tvAreaContent, AppCompatTextView tvAttrTitle) {
    this.rootView = rootView;
    this.ivAppSetMore = ivAppSetMore;
    this.ivMore = ivMore;
    this.line = line;
    this.line2 = line2;
    this.rlAppSet = rlAppSet;
    this.rlArea = rlArea;
    this.rlSwitch = rlSwitch;
    this.switcher = switcher;
    this.tvAppSet = tvAppSet;
    this.tvArea = tvArea;
    this.tvAreaContent = tvAreaContent;
    this.tvAttrTitle = tvAttrTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent, so no container supplies layout parameters at inflation.
   */
  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so addView below is the only place the root joins
    // the parent; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingBinding bind(View rootView) {
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_app_set_more;
      // The result is cast to the project's ReverseImageView; a view with this id of another class
      // fails with ClassCastException rather than the missing-id exception.
      ReverseImageView ivAppSetMore = (ReverseImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppSetMore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ReverseImageView ivMore = (ReverseImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.line;
      // line and line2 are kept as plain View, so any widget type with these ids is accepted
      // without a cast.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rl_app_set;
      RelativeLayout rlAppSet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAppSet == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.switcher;
      // A view with this id that is not a SwitchCompat raises ClassCastException here rather than
      // the missing-id error.
      SwitchCompat switcher = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_app_set;
      TextView tvAppSet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppSet == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_content;
      TextView tvAreaContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAreaContent == null) {
        break missingId;
      }

      id = R.id.tv_attr_title;
      // Typed as AppCompatTextView while the other text fields are plain TextView, so this id must
      // be that class or a subclass of it for the cast to succeed.
      AppCompatTextView tvAttrTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttrTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so none of the public fields is ever null.
      return new FragmentSettingBinding((ConstraintLayout) rootView, ivAppSetMore, ivMore, line,
          line2, rlAppSet, rlArea, rlSwitch, switcher, tvAppSet, tvArea, tvAreaContent,
          tvAttrTitle);
    }
    // If, for example, rl_area is absent, the lookups for the two image views and both lines pass,
    // rlAppSet passes, and id still holds rl_area when the break lands here, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
