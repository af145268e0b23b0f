/*
 * Binds a layout whose ConstraintLayout root holds a banner image, a like image, two
 * LinearLayouts, five text views and a plain dimming view, all required. Either inflate overload
 * builds the tree and passes it to bind. bind casts the root, then finds the ten children by ID in
 * declaration order, and returns a wrapper holding them all. The first child it fails to find ends
 * the search and produces an exception naming that child's resource. clProduct and getRoot refer
 * to the same root object.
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

public final class ProductGs087Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, taken from the cast root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llFlagContainer;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvBannerText;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPurchaseCount;

  /**
   * Declared as a plain View, so any view type under view_dim satisfies the lookup.
   */
  @NonNull
  public final View viewDim;

  private ProductGs087Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivBanner, @NonNull ImageView ivLike,
      @NonNull LinearLayout llFlagContainer, @NonNull LinearLayout llPrice,
      @NonNull TextView tvBannerText, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvPurchaseCount, @NonNull View viewDim) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivBanner = ivBanner;
    this.ivLike = ivLike;
    this.llFlagContainer = llFlagContainer;
    this.llPrice = llPrice;
    this.tvBannerText = tvBannerText;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvPurchaseCount = tvPurchaseCount;
    this.viewDim = viewDim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs087Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root comes back detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs087Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the return value the layout's root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.layout.product_gs087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs087Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Each lookup first stores its ID in id, so a break leaves id naming the view that was
      // absent. For example, if tv_price is missing, the earlier six lookups succeed, the seventh
      // breaks, and the message ends in ":id/tv_price".
      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.ll_flag_container;
      LinearLayout llFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlagContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_text;
      TextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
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

      id = AppResources.id.tv_purchase_count;
      TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCount == null) {
        break missingId;
      }

      id = AppResources.id.view_dim;
      // Because the target type is View, only absence can fail this step, not a type mismatch.
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. Same-typed neighbours such as
      // llFlagContainer and llPrice would compile if swapped, but they would bind to the wrong
      // fields.
      return new ProductGs087Binding((ConstraintLayout) rootView, clProduct, ivBanner, ivLike,
          llFlagContainer, llPrice, tvBannerText, tvPercent, tvPrice, tvProductName,
          tvPurchaseCount, viewDim);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
