/*
 * Binds the product_gs_056_item layout: a like icon, a product image and four text views under a
 * ConstraintLayout root. ProductGs056Binding calls bind on each of its three included cell roots,
 * and inflate offers the same binding for standalone use. Lookups run in a fixed order, and the
 * first absent id ends with a NullPointerException naming it.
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

public final class ProductGs056ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * Resolved first, so a cell missing every child reports iv_like.
   */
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

  private ProductGs056ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivLike, @NonNull ImageView ivProduct,
      @NonNull TextView tvBrandName, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivLike = ivLike;
    this.ivProduct = ivProduct;
    this.tvBrandName = tvBrandName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs056ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs056ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView explicitly, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_gs_056_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs056ItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // When called from ProductGs056Binding, rootView is the included cell's root. This cast then
      // fails with ClassCastException if that include's layout root is not a ConstraintLayout.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // findChildViewById searches only below rootView, so when an enclosing binding calls bind,
      // the lookups stay inside that one cell.
      id = AppResources.id.iv_like;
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

      return new ProductGs056ItemBinding((ConstraintLayout) rootView, clProduct, ivLike, ivProduct,
          tvBrandName, tvPercent, tvPrice, tvProductName);
    }
    // id holds the failed lookup. Its qualified package:id/name form is built only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
