/*
 * Wraps a layout whose ConstraintLayout root carries three required images and four required text
 * views. Callers either inflate through one of the overloads or hand an already inflated view to
 * bind. bind looks up each child by ID in a fixed order, stops at the first absent one and throws
 * with its name; otherwise it returns a wrapper holding every view. The root also serves as
 * clProduct, so getRoot and clProduct return the same object.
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

public final class ProductGs079Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, and bind takes it from the cast root without doing any
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivDim;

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

  private ProductGs079Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivDim, @NonNull ImageView ivLike,
      @NonNull ImageView ivProduct, @NonNull TextView tvBrandName,
      @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivDim = ivDim;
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
  public static ProductGs079Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, and its XML layout attributes get no
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs079Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding separately keeps the returned view equal
    // to the layout's own root rather than the parent. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(AppResources.layout.product_gs079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs079Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // The cast comes first, so a root of any other type throws ClassCastException before any
      // child is searched.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so after a break it holds the ID of the first missing
      // view. For example, if iv_dim is present but iv_like is absent, the message names the
      // resource ending in ":id/iv_like".
      id = AppResources.id.iv_dim;
      ImageView ivDim = ViewBindings.findChildViewById(rootView, id);
      if (ivDim == null) {
        break missingId;
      }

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

      return new ProductGs079Binding((ConstraintLayout) rootView, clProduct, ivDim, ivLike,
          ivProduct, tvBrandName, tvPercent, tvPrice, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
