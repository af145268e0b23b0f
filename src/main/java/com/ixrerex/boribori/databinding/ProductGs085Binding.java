/*
 * Binds a layout that pairs a video area with product details. Its ConstraintLayout root holds
 * three images, a RelativeLayout, a LinearLayout, five text views and an ExoPlayer PlayerView.
 * Either inflate overload builds the tree and calls bind. bind finds the eleven children by ID in
 * a fixed order and stops at the first absent one, throwing an exception that names it. Otherwise
 * it returns a wrapper exposing each view. The root is exposed twice, through getRoot and through
 * clLayout.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixrerex.boribori.AppResources;

public final class ProductGs085Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the cast root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final RelativeLayout rlThumbnail;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Typed as ExoPlayer's PlayerView, so bind only succeeds if the view under vv_video is one.
   */
  @NonNull
  public final PlayerView vvVideo;

  private ProductGs085Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivPlayBtn,
      @NonNull ImageView ivProduct, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout llProductInfo, @NonNull RelativeLayout rlThumbnail,
      @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvTitle, @NonNull TextView tvViewCount, @NonNull PlayerView vvVideo) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivPlayBtn = ivPlayBtn;
    this.ivProduct = ivProduct;
    this.ivThumbnail = ivThumbnail;
    this.llProductInfo = llProductInfo;
    this.rlThumbnail = rlThumbnail;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs085Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs085Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done by addView, so attachToParent true
    // with a null parent throws there.
    View root = inflater.inflate(AppResources.layout.product_gs085, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs085Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // first.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      // id tracks the lookup in progress, so the exception names the first absent child. If every
      // view up to ll_product_info exists but rl_thumbnail does not, id holds rl_thumbnail when
      // the break fires, and the message ends in ":id/rl_thumbnail".
      id = AppResources.id.iv_play_btn;
      ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = AppResources.id.rl_thumbnail;
      RelativeLayout rlThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (rlThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = AppResources.id.vv_video;
      // The lookup returns a generic type, so a view with this ID that is not a PlayerView throws
      // ClassCastException at this assignment instead of reaching the missing-view exception.
      PlayerView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // Many arguments share a type, so they must follow the constructor order exactly. Swapping
      // tvPercent and tvPrice, for instance, would compile but bind each field to the other view.
      return new ProductGs085Binding((ConstraintLayout) rootView, clLayout, ivPlayBtn, ivProduct,
          ivThumbnail, llProductInfo, rlThumbnail, tvPercent, tvPrice, tvProductName, tvTitle,
          tvViewCount, vvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
