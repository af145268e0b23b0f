/*
 * Binds the product_gs_055 layout. It has the same field set, lookup order and failure path as the
 * product_gs_053_item binding, but uses a different layout resource. inflate produces the tree and
 * calls bind, which fills an image view and four text views from the root's descendants. The root
 * ConstraintLayout is both rootView and clProduct.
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

public final class ProductGs055Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout clProduct;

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

  private ProductGs055Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivProduct,
      @NonNull TextView tvBrandName, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clProduct = clProduct;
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
  public static ProductGs055Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs055Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root equal to
    // the layout's own root. The inflater would return parent instead if it attached. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_gs_055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs055Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast fails with ClassCastException if the layout's root is another type, and this
      // happens before any id is checked.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Checks stop at the first absent view. With ivProduct missing, none of the text views are
      // looked up.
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

      return new ProductGs055Binding((ConstraintLayout) rootView, clProduct, ivProduct,
          tvBrandName, tvPercent, tvPrice, tvProductName);
    }
    // Only a break reaches here, so id names the failed lookup in qualified package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
