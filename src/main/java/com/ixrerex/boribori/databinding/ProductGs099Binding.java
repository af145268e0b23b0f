/*
 * Binds a product card with eight required children: two ImageViews and six TextViews, including
 * tvRanking and tvReview. inflate creates the view and calls bind. bind checks each child in a
 * fixed order and either hands them all to the private constructor or throws naming the first
 * missing id. The root ConstraintLayout is also exposed as clProduct.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

/**
 * Typed references to the views of the product_gs099 layout.
 */
public final class ProductGs099Binding implements ViewBinding {
  /**
   * Returned by getRoot; clProduct holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvReview;

  /**
   * Only bind creates instances, and only once all eight children were found, so every field is
   * non-null.
   */
  private ProductGs099Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull ImageView ivLike, @NonNull ImageView ivProduct, @NonNull TextView tvBrandName, @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvRanking, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivLike = ivLike;
    this.ivProduct = ivProduct;
    this.tvBrandName = tvBrandName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvRanking = tvRanking;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs099Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs099Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_gs099, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs099Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so breaking out leaves id set to the first absent view and
    // skips the rest.
    missingId: {
      // Cast of the root itself; a root of another view type throws ClassCastException here.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.iv_like;
      // Searches descendants of the root; null means the inflated tree has no view with this id.
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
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

      id = AppResources.id.tv_ranking;
      // Checked after the six views shared with the plainer cards, so a layout without tv_ranking
      // fails only after those six were found.
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = AppResources.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      return new ProductGs099Binding((ConstraintLayout) rootView, clProduct, ivLike, ivProduct, tvBrandName, tvPercent, tvPrice, tvProductName, tvRanking, tvReview);
    }
    // For example, if tv_review is the only absent view, the first seven lookups succeed and the
    // message gives tv_review's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
