/*
 * Binds the item_holder_gs_043_product layout to typed final fields for two sets of product views,
 * one suffixed 1 and one suffixed 2. Each set has a container, dim, like and product images, and
 * brand, percent, price and product-name texts. Both inflate overloads inflate the layout and
 * forward its root to bind, which checks sixteen child IDs and builds the binding only when all
 * are present. llProduct is the exception: it is not looked up but is the root itself, so
 * llProduct and getRoot() return the same object.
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

public final class ItemHolderGs043ProductBinding implements ViewBinding {
  /**
   * Same object as llProduct; both come from the single view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct1;

  @NonNull
  public final ConstraintLayout clProduct2;

  @NonNull
  public final ImageView ivDim1;

  @NonNull
  public final ImageView ivDim2;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  /**
   * Not found by ID but assigned from the root, so it needs no child with an ll_product ID and
   * never triggers the missing-view exception.
   */
  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final TextView tvBrandName1;

  @NonNull
  public final TextView tvBrandName2;

  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvProductName1;

  @NonNull
  public final TextView tvProductName2;

  /**
   * Private so instances come only from bind once every lookup has passed.
   */
  private ItemHolderGs043ProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProduct1, @NonNull ConstraintLayout clProduct2,
      @NonNull ImageView ivDim1, @NonNull ImageView ivDim2, @NonNull ImageView ivLike1,
      @NonNull ImageView ivLike2, @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2,
      @NonNull LinearLayout llProduct, @NonNull TextView tvBrandName1,
      @NonNull TextView tvBrandName2, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvProductName1,
      @NonNull TextView tvProductName2) {
    this.rootView = rootView;
    this.clProduct1 = clProduct1;
    this.clProduct2 = clProduct2;
    this.ivDim1 = ivDim1;
    this.ivDim2 = ivDim2;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.llProduct = llProduct;
    this.tvBrandName1 = tvBrandName1;
    this.tvBrandName2 = tvBrandName2;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvProductName1 = tvProductName1;
    this.tvProductName2 = tvProductName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs043ProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container LayoutParams and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs043ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent; parent, when
    // given, only shapes the LayoutParams.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_043_product, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs043ProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.cl_product1;
      ConstraintLayout clProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.cl_product2;
      ConstraintLayout clProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim1;
      ImageView ivDim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim2;
      ImageView ivDim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_like1;
      ImageView ivLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_like2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_product1;
      ImageView ivProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_product2;
      ImageView ivProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct2 == null) {
        break missingId;
      }

      // The root layout itself is the product container
      LinearLayout llProduct = (LinearLayout) rootView;

      // The text lookups begin here, after the root assignment, which needs no check.
      id = AppResources.id.tv_brand_name1;
      TextView tvBrandName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name2;
      TextView tvBrandName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name1;
      TextView tvProductName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name2;
      TextView tvProductName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName2 == null) {
        break missingId;
      }

      // rootView is passed twice, first as the root and then, through llProduct, as the product
      // container field.
      return new ItemHolderGs043ProductBinding((LinearLayout) rootView, clProduct1, clProduct2,
          ivDim1, ivDim2, ivLike1, ivLike2, ivProduct1, ivProduct2, llProduct, tvBrandName1,
          tvBrandName2, tvPercent1, tvPercent2, tvPrice1, tvPrice2, tvProductName1,
          tvProductName2);
    }
    // Example: if every image lookup succeeds but tv_percent1 is missing, id holds tv_percent1's
    // ID and the message names it. tv_percent2, both price views and both product-name views are
    // then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
