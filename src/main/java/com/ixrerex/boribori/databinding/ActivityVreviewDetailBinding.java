/*
 * Binds the activity_vreview_detail layout, holding its root ConstraintLayout and 26 child views
 * as final fields: ten ImageViews, one LinearLayout, two RelativeLayouts, ten TextViews and three
 * plain Views. Both inflate overloads inflate the layout without attaching it through the inflater
 * and then call bind. bind searches below the root for each id in a fixed order and passes every
 * result to the private constructor. A single absent view aborts the whole binding, so a returned
 * instance never holds a null field.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ActivityVreviewDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivProductDim;

  @NonNull
  public final ImageView ivReview;

  /**
   * The five star images are separate fields, ivStar1 through ivStar5, not an array, so code that
   * updates them together must name each one; bind looks them up in the order 1 to 5.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llReviewRatingContainer;

  @NonNull
  public final RelativeLayout rlProductInfo;

  @NonNull
  public final RelativeLayout rlReview;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvOptionContent;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductRating;

  @NonNull
  public final TextView tvProductRatingCount;

  @NonNull
  public final TextView tvProductReview;

  @NonNull
  public final TextView tvProductReviewCount;

  @NonNull
  public final TextView tvReviewContent;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvUserId;

  /**
   * These three are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View viewDimBottom;

  @NonNull
  public final View viewDimTop;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which reaches this point only after all 26 lookups
   * have returned non-null views. Many arguments share a type, so swapping two TextViews in the
   * call in bind would still compile but store each view in the wrong field.
   */
  private ActivityVreviewDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivProduct, @NonNull ImageView ivProductDim, @NonNull ImageView ivReview,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivVolume,
      @NonNull LinearLayout llReviewRatingContainer, @NonNull RelativeLayout rlProductInfo,
      @NonNull RelativeLayout rlReview, @NonNull TextView tvOption, @NonNull TextView tvOptionContent,
      @NonNull TextView tvProductName, @NonNull TextView tvProductRating,
      @NonNull TextView tvProductRatingCount, @NonNull TextView tvProductReview,
      @NonNull TextView tvProductReviewCount, @NonNull TextView tvReviewContent,
      @NonNull TextView tvReviewDate, @NonNull TextView tvUserId, @NonNull View viewDimBottom,
      @NonNull View viewDimTop, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProduct = ivProduct;
    this.ivProductDim = ivProductDim;
    this.ivReview = ivReview;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivVolume = ivVolume;
    this.llReviewRatingContainer = llReviewRatingContainer;
    this.rlProductInfo = rlProductInfo;
    this.rlReview = rlReview;
    this.tvOption = tvOption;
    this.tvOptionContent = tvOptionContent;
    this.tvProductName = tvProductName;
    this.tvProductRating = tvProductRating;
    this.tvProductRatingCount = tvProductRatingCount;
    this.tvProductReview = tvProductReview;
    this.tvProductReviewCount = tvProductReviewCount;
    this.tvReviewContent = tvReviewContent;
    this.tvReviewDate = tvReviewDate;
    this.tvUserId = tvUserId;
    this.viewDimBottom = viewDimBottom;
    this.viewDimTop = viewDimTop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityVreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters because attachToRoot is false; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.activity_vreview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when the chain breaks id names the first view that
   * was not found. For example, if iv_close exists but iv_product does not, the break happens with
   * id set to iv_product, the error names it, and the later ids are never searched.
   */
  @NonNull
  public static ActivityVreviewDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      // findChildViewById returns whatever type the assignment expects, so a view declared in the
      // layout with a different class fails with ClassCastException here rather than reaching the
      // missing-id path.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.iv_product_dim;
      ImageView ivProductDim = ViewBindings.findChildViewById(rootView, id);
      if (ivProductDim == null) {
        break missingId;
      }

      id = AppResources.id.iv_review;
      ImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      // The five star ids are checked one after another; if several are absent, only the
      // lowest-numbered missing star is reported.
      id = AppResources.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_star4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = AppResources.id.iv_star5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = AppResources.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      // Lookups search the whole tree below rootView, so this container and the views nested
      // inside it are each found directly by id, independent of how deep they sit.
      id = AppResources.id.ll_review_rating_container;
      LinearLayout llReviewRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReviewRatingContainer == null) {
        break missingId;
      }

      id = AppResources.id.rl_product_info;
      RelativeLayout rlProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlProductInfo == null) {
        break missingId;
      }

      id = AppResources.id.rl_review;
      RelativeLayout rlReview = ViewBindings.findChildViewById(rootView, id);
      if (rlReview == null) {
        break missingId;
      }

      id = AppResources.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = AppResources.id.tv_option_content;
      TextView tvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_rating;
      TextView tvProductRating = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRating == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_rating_count;
      TextView tvProductRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductRatingCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_review;
      TextView tvProductReview = ViewBindings.findChildViewById(rootView, id);
      if (tvProductReview == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_review_count;
      TextView tvProductReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductReviewCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_review_content;
      TextView tvReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_review_date;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = AppResources.id.view_dim_bottom;
      View viewDimBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDimBottom == null) {
        break missingId;
      }

      id = AppResources.id.view_dim_top;
      View viewDimTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDimTop == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded, so a missing view is reported before
      // a wrong root type would raise ClassCastException.
      return new ActivityVreviewDetailBinding((ConstraintLayout) rootView, ivClose, ivProduct,
          ivProductDim, ivReview, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivVolume,
          llReviewRatingContainer, rlProductInfo, rlReview, tvOption, tvOptionContent, tvProductName,
          tvProductRating, tvProductRatingCount, tvProductReview, tvProductReviewCount,
          tvReviewContent, tvReviewDate, tvUserId, viewDimBottom, viewDimTop, viewLine);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into the
    // package:type/entry form, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so a handler written only
    // for inflation errors will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
