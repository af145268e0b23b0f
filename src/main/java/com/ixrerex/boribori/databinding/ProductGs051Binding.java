/*
 * Binds a product layout whose ConstraintLayout root holds one image, a TimeCounterView and seven
 * text views. inflate passes the inflated root to bind, and bind can also be used on a root
 * inflated elsewhere. bind casts the root, then resolves the nine children by id in a fixed order.
 * It stops at the first absent child with a NullPointerException naming its id, so every field of
 * a returned binding is non-null and final.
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
import com.ixrerex.boribori.ui.view.common.TimeCounterView;

/**
 * Typed references to the views of the product_gs051 layout.
 */
public final class ProductGs051Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this field to the root itself, so it and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TimeCounterView timeCounter;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  private ProductGs051Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull ImageView ivImage, @NonNull TimeCounterView timeCounter, @NonNull TextView tvBrandName, @NonNull TextView tvDeliveryDate, @NonNull TextView tvEndDate, @NonNull TextView tvLimitCount, @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivImage = ivImage;
    this.timeCounter = timeCounter;
    this.tvBrandName = tvBrandName;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvEndDate = tvEndDate;
    this.tvLimitCount = tvLimitCount;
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
  public static ProductGs051Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs051Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent only shapes the layout params. The
    // explicit addView below runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.product_gs051, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs051Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Each lookup stores its id first, so a null result breaks out with id naming that exact
      // view. For example, a missing tv_end_date after iv_image, time_counter, tv_brand_name and
      // tv_delivery_date were found reports tv_end_date.
      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.time_counter;
      // The search result reaches TimeCounterView through the generic return type. A view with
      // this id of another class therefore causes ClassCastException here, not a null.
      TimeCounterView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_delivery_date;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_limit_count;
      TextView tvLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitCount == null) {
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

      // rootView is supplied both as the root and as clProduct, so the two fields share one
      // object.
      return new ProductGs051Binding((ConstraintLayout) rootView, clProduct, ivImage, timeCounter, tvBrandName, tvDeliveryDate, tvEndDate, tvLimitCount, tvPercent, tvPrice, tvProductName);
    }
    // Reached only by a break. The numeric id is converted to its resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
