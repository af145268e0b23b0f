/*
 * Wraps the small toast popup layout, whose ConstraintLayout root also serves as its container. It
 * exposes a banner area with a ViewPager2, a count row, close controls and several texts. Callers
 * go through inflate, which always ends in bind, or call bind directly on an existing root. bind
 * checks eight child IDs one after another and builds the holder only when all are present;
 * otherwise it throws a NullPointerException naming the first missing ID. Both rootView and
 * clContainer end up pointing at the same view.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;

public final class DialogSmallToastPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEndPopupHandIcon;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvPopupClose;

  @NonNull
  public final TextView tvPopupTodayClose;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vpBanner;

  private DialogSmallToastPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivEndPopupHandIcon, @NonNull LinearLayout llCount,
      @NonNull RelativeLayout rlClose, @NonNull TextView tvPopupClose,
      @NonNull TextView tvPopupTodayClose, @NonNull TextView tvSelectCount,
      @NonNull TextView tvTotalCount, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clContainer = clContainer;
    this.ivEndPopupHandIcon = ivEndPopupHandIcon;
    this.llCount = llCount;
    this.rlClose = rlClose;
    this.tvPopupClose = tvPopupClose;
    this.tvPopupTodayClose = tvPopupTodayClose;
    this.tvSelectCount = tvSelectCount;
    this.tvTotalCount = tvTotalCount;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmallToastPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmallToastPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout root itself; attaching happens
    // afterward only on request, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallToastPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.m;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      // clContainer is not looked up: it is the root itself, cast directly. The cast runs after
      // clBanner's lookup but before the remaining ones, so a root that is not a ConstraintLayout
      // throws ClassCastException here even if later views are missing.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is reassigned before every lookup so the error path can report which view was absent.
      id = AppResources.id.p3;
      ImageView ivEndPopupHandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPopupHandIcon == null) {
        break missingId;
      }

      id = AppResources.id.C5;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = AppResources.id.U7;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = AppResources.id.Gb;
      TextView tvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupClose == null) {
        break missingId;
      }

      id = AppResources.id.Ib;
      TextView tvPopupTodayClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTodayClose == null) {
        break missingId;
      }

      id = AppResources.id.Cc;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = AppResources.id.rd;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = AppResources.id.ne;
      // The ViewPager2 is the last required view; if its ID is absent the whole bind still fails,
      // since no field may be null.
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // clContainer is passed twice, once as the private root returned by getRoot and once as the
      // public clContainer field, so both name the same ConstraintLayout.
      return new DialogSmallToastPopupBinding(clContainer, clBanner, clContainer,
          ivEndPopupHandIcon, llCount, rlClose, tvPopupClose, tvPopupTodayClose, tvSelectCount,
          tvTotalCount, vpBanner);
    }
    // getResourceName converts the failing integer ID into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
