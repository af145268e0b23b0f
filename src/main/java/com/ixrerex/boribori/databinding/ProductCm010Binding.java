/*
 * Wraps an inflated product_cm010 view tree in an object that exposes its required child views as
 * final typed fields. Callers either use an inflate overload, which inflates the layout and hands
 * the root to bind, or call bind on a root they already hold. bind looks up each child by resource
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does it call the private constructor, which assigns the
 * fields once.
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

public final class ProductCm010Binding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind stores the exact View it was given here, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself for this field instead of searching for a
   * child, so this field has no lookup that can fail.
   */
  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivStart1;

  @NonNull
  public final ImageView ivStart2;

  @NonNull
  public final ImageView ivStart3;

  @NonNull
  public final ImageView ivStart4;

  @NonNull
  public final ImageView ivStart5;

  @NonNull
  public final LinearLayout llPriceInfo;

  @NonNull
  public final LinearLayout llReviewStar;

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

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ProductCm010Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReview,
      @NonNull ImageView ivProduct, @NonNull ImageView ivStart1, @NonNull ImageView ivStart2,
      @NonNull ImageView ivStart3, @NonNull ImageView ivStart4, @NonNull ImageView ivStart5,
      @NonNull LinearLayout llPriceInfo, @NonNull LinearLayout llReviewStar,
      @NonNull TextView tvBrandName, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.clReview = clReview;
    this.ivProduct = ivProduct;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
    this.llPriceInfo = llPriceInfo;
    this.llReviewStar = llReviewStar;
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

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params built from
   * a parent.
   */
  @NonNull
  public static ProductCm010Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ProductCm010Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. The call then returns the layout root itself rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(AppResources.layout.product_cm010, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException before any lookup if rootView is not a ConstraintLayout. Throws
   * NullPointerException naming the first required child that cannot be found.
   */
  @NonNull
  public static ProductCm010Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, so the throw below is reached only after
    // a lookup returned null.
    missingId: {
      ConstraintLayout clReview = (ConstraintLayout) rootView;

      id = AppResources.id.iv_product;
      // Lookups run as iv_product, iv_start1 to iv_start5, ll_price_info, ll_review_star, then the
      // four text views. If iv_start3 and tv_price are both absent, id is still iv_start3 when the
      // block is left, so only that name is reported.
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.iv_start1;
      ImageView ivStart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_start2;
      ImageView ivStart2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_start3;
      ImageView ivStart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_start4;
      ImageView ivStart4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart4 == null) {
        break missingId;
      }

      id = AppResources.id.iv_start5;
      ImageView ivStart5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStart5 == null) {
        break missingId;
      }

      id = AppResources.id.ll_price_info;
      LinearLayout llPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPriceInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_review_star;
      LinearLayout llReviewStar = ViewBindings.findChildViewById(rootView, id);
      if (llReviewStar == null) {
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

      id = AppResources.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clReview, because both refer to the
      // same view.
      return new ProductCm010Binding((ConstraintLayout) rootView, clReview, ivProduct, ivStart1,
          ivStart2, ivStart3, ivStart4, ivStart5, llPriceInfo, llReviewStar, tvBrandName, tvPercent,
          tvPrice, tvProductName, tvReview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
