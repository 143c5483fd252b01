/*
 * Binds the dialog_main_ad layout, a ConstraintLayout that holds a close image, an AdvView and an
 * ExoPlayer PlayerView. Either inflate overload builds the tree and calls bind. bind resolves each
 * child by id and fails fast on the first one it cannot find. The returned binding exposes those
 * three views, and getRoot returns the ConstraintLayout root.
 */
package com.auto.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.auto.market.widget.AdvView;
import com.quamedex.market.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class DialogMainAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AdvView ivMainAd;

  @NonNull
  public final PlayerView videoView;

  private DialogMainAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AdvView ivMainAd,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMainAd = ivMainAd;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The addView below does it only
    // when requested, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_main_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainAdBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, on a break, it names the first view among
    // iv_close, iv_main_ad and video_view that is absent.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main_ad;
      // These casts need the layout to declare these exact view classes or subclasses; otherwise
      // ClassCastException is thrown here.
      AdvView ivMainAd = (AdvView) ViewBindings.findChildViewById(rootView, id);
      if (ivMainAd == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogMainAdBinding((ConstraintLayout) rootView, ivClose, ivMainAd, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
