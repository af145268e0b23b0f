/*
 * Binds a layout whose ConstraintLayout root holds three image views, three LinearLayouts and
 * three text views. Inflate builds the tree and calls bind. Bind looks up the nine children in a
 * fixed order and only at construction casts the root. No field aliases the root, so it is reached
 * only through getRoot.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

/**
 * Typed references to the views of the product_gs036 layout.
 */
public final class ProductGs036Binding implements ViewBinding {
  /**
   * Only reference to the root; unlike clProduct-style fields in the layouts above, no public
   * field shares this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llFullView;

  /**
   * Found by id like the other children; bind checks only that it exists and does not look at its
   * children.
   */
  @NonNull
  public final LinearLayout llProductContainer;

  @NonNull
  public final TextView tvBrandDesc;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvFullView;

  /**
   * Private, so instances come only from bind; several parameters share a type, so the argument
   * order in bind must match this list exactly.
   */
  private ProductGs036Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBrand, @NonNull ImageView ivLike, @NonNull ImageView ivVideo, @NonNull LinearLayout llBrand, @NonNull LinearLayout llFullView, @NonNull LinearLayout llProductContainer, @NonNull TextView tvBrandDesc, @NonNull TextView tvBrandName, @NonNull TextView tvFullView) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.ivLike = ivLike;
    this.ivVideo = ivVideo;
    this.llBrand = llBrand;
    this.llFullView = llFullView;
    this.llProductContainer = llProductContainer;
    this.tvBrandDesc = tvBrandDesc;
    this.tvBrandName = tvBrandName;
    this.tvFullView = tvFullView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs036Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs036Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the new root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.product_gs036, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs036Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No cast of the root happens before the lookups, so with a root of another class all nine
      // lookups still run, and a ClassCastException surfaces only at construction.
      id = AppResources.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = AppResources.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The assignment casts the found view to LinearLayout, so a view with this id but another
      // class throws ClassCastException rather than counting as missing.
      id = AppResources.id.ll_brand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = AppResources.id.ll_full_view;
      LinearLayout llFullView = ViewBindings.findChildViewById(rootView, id);
      if (llFullView == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_desc;
      TextView tvBrandDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_full_view;
      TextView tvFullView = ViewBindings.findChildViewById(rootView, id);
      if (tvFullView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast here is the first point at
      // which its class is checked.
      return new ProductGs036Binding((ConstraintLayout) rootView, ivBrand, ivLike, ivVideo, llBrand, llFullView, llProductContainer, tvBrandDesc, tvBrandName, tvFullView);
    }
    // id holds the failed lookup; e.g. a tree lacking both ll_brand and tv_full_view reports
    // ll_brand, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
