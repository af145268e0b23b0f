/*
 * Holds typed references to the views of the product_vertical_list_product layout: a
 * ConstraintLayout root holding a like icon, a product image, a LinearLayout and four text views.
 * inflate builds the tree and delegates to bind. bind checks each required child in order and
 * returns a binding only when all are present, throwing otherwise.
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
 * The private constructor leaves bind as the only way to build an instance, so no field can be
 * null.
 */
public final class ProductVerticalListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself; bind does not search for it.
   */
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

  private ProductVerticalListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivLike, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llProductInfo, @NonNull TextView tvBrandName,
      @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivLike = ivLike;
    this.ivProduct = ivProduct;
    this.llProductInfo = llProductInfo;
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
  public static ProductVerticalListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ProductVerticalListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(AppResources.layout.product_vertical_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVerticalListProductBinding bind(@NonNull View rootView) {
    // Updated before each lookup; when a lookup returns null, this keeps that ID for the error
    // message.
    int id;
    missingId: {
      // Throws ClassCastException at once if the root is not a ConstraintLayout, before any lookup
      // has run.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Lookups run in this order, so only the first missing view is reported; with iv_like and
      // tv_price both absent, for example, the message names iv_like.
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

      id = AppResources.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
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

      return new ProductVerticalListProductBinding((ConstraintLayout) rootView, clProduct, ivLike,
          ivProduct, llProductInfo, tvBrandName, tvPercent, tvPrice, tvProductName);
    }
    // Control gets here only by a break out of missingId; the exception carries the full resource
    // name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
