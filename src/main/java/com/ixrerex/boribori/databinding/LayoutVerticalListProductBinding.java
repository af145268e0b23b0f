/*
 * Binds a product row layout to typed fields: product image, like icon, an info container, and
 * brand, name, discount percent, price and review texts. inflate builds
 * R.layout.layout_vertical_list_product and hands the root to bind. bind casts the root, then
 * looks up the eight children in a fixed order. All eight must be present. The first one missing
 * stops the search and only its id appears in the thrown NullPointerException, so a layout lacking
 * several views reports just the earliest in lookup order.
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

import com.ixrerex.boribori.R;

public final class LayoutVerticalListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvReview;

  private LayoutVerticalListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivLike,
      @NonNull ImageView ivProduct, @NonNull LinearLayout llProductInfo,
      @NonNull TextView tvBrandName, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivLike = ivLike;
    this.ivProduct = ivProduct;
    this.llProductInfo = llProductInfo;
    this.tvBrandName = tvBrandName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root pick up layout parameters without being added. Adding
    // happens below only when attachToParent is true, which then requires a non-null parent.
    final View root = inflater.inflate(R.layout.layout_vertical_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalListProductBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Example: if both iv_like and tv_price are missing, the break here leaves id as
      // R.id.iv_like. The message names only iv_like, and tv_price is never looked up.
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // rootView and clProduct are passed as the same reference, so both fields point at one view.
      return new LayoutVerticalListProductBinding((ConstraintLayout) rootView, clProduct, ivLike,
          ivProduct, llProductInfo, tvBrandName, tvPercent, tvPrice, tvProductName, tvReview);
    }
    // id holds the last lookup attempted, and only a break reaches this line, so it is always the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
