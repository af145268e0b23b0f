/*
 * Binds a product card whose required children differ from the other cards: a banner ImageView, a
 * like ImageView, a LinearLayout container and five TextViews, eight in all. The inflate forms
 * build the tree and call bind. bind checks each child in a fixed order, builds the holder only
 * when all are present, and otherwise throws naming the first absent id. The root ConstraintLayout
 * also serves as clProduct.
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
 * Typed references to the views of the product_gs091 layout.
 */
public final class ProductGs091Binding implements ViewBinding {
  /**
   * getRoot returns this; clProduct is the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivLike;

  /**
   * Typed as LinearLayout, so the view carrying ll_flag_container must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout llFlagContainer;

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

  private ProductGs091Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull ImageView ivBanner, @NonNull ImageView ivLike, @NonNull LinearLayout llFlagContainer, @NonNull TextView tvBannerText, @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvPurchaseCount) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivBanner = ivBanner;
    this.ivLike = ivLike;
    this.llFlagContainer = llFlagContainer;
    this.tvBannerText = tvBannerText;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvPurchaseCount = tvPurchaseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs091Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs091Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; addView below attaches it, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(AppResources.layout.product_gs091, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs091Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still names the first view that was
    // not found; views after it are never searched.
    missingId: {
      // A root that is not a ConstraintLayout makes this cast throw before the banner lookup.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.iv_banner;
      // Searches the root's descendants and returns null when no view carries the id.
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
      // findChildViewById is generic, so the result is cast to LinearLayout here; a view of
      // another type with this id would throw ClassCastException rather than break.
      LinearLayout llFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlagContainer == null) {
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

      return new ProductGs091Binding((ConstraintLayout) rootView, clProduct, ivBanner, ivLike, llFlagContainer, tvBannerText, tvPercent, tvPrice, tvProductName, tvPurchaseCount);
    }
    // For example, a layout without tv_banner_text passes the first three lookups and ends here
    // with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
