/*
 * Wraps an inflated product_cm012 view tree, whose root is a MaterialCardView, in an object that
 * exposes its required children as final typed fields. Both inflate overloads inflate the layout
 * and pass the root to bind; bind can also be called directly on an existing root. bind resolves
 * sixteen children by id in a fixed order and throws on the first one missing, naming it. Only
 * after all sixteen are found does it build the instance, and the fields never change after the
 * constructor sets them.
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

import com.google.android.material.card.MaterialCardView;
import com.ixrerex.boribori.AppResources;

public final class ProductCm012Binding implements ViewBinding {
  /**
   * The card at the layout root; getRoot returns it, and it is the same View passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final MaterialCardView clLayout;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivReview;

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

  /**
   * Typed as plain View, so code using it gets only View methods, whatever widget the layout
   * declares.
   */
  @NonNull
  public final View ivVideoLoading;

  @NonNull
  public final LinearLayout llReviewContainer;

  @NonNull
  public final RelativeLayout rlProductInfo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductReviewInfo;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final View viewProductDim;

  @NonNull
  public final View viewReviewDim;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ProductCm012Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView clLayout, @NonNull ConstraintLayout clReview,
      @NonNull ImageView ivProduct, @NonNull ImageView ivReview, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4,
      @NonNull ImageView ivStar5, @NonNull View ivVideoLoading,
      @NonNull LinearLayout llReviewContainer, @NonNull RelativeLayout rlProductInfo,
      @NonNull TextView tvProductName, @NonNull TextView tvProductReviewInfo,
      @NonNull TextView tvReview, @NonNull TextView tvReviewDate, @NonNull View viewProductDim,
      @NonNull View viewReviewDim) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.clReview = clReview;
    this.ivProduct = ivProduct;
    this.ivReview = ivReview;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivVideoLoading = ivVideoLoading;
    this.llReviewContainer = llReviewContainer;
    this.rlProductInfo = rlProductInfo;
    this.tvProductName = tvProductName;
    this.tvProductReviewInfo = tvProductReviewInfo;
    this.tvReview = tvReview;
    this.tvReviewDate = tvReviewDate;
    this.viewProductDim = viewProductDim;
    this.viewReviewDim = viewReviewDim;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ProductCm012Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, which receives the root through addView.
   */
  @NonNull
  public static ProductCm012Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the card itself while still using parent to
    // build its layout params.
    View root = inflater.inflate(AppResources.layout.product_cm012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a MaterialCardView fails with ClassCastException at the first cast, before
   * any child lookup.
   */
  @NonNull
  public static ProductCm012Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break anywhere below jumps past the return to the throw, with id left at the view that was
    // not found.
    missingId: {
      MaterialCardView clLayout = (MaterialCardView) rootView;

      id = AppResources.id.cl_review;
      // findChildViewById is generic, so the result is cast to the declared variable type. A view
      // with this id but a different class would fail here with ClassCastException rather than
      // being reported as missing.
      ConstraintLayout clReview = ViewBindings.findChildViewById(rootView, id);
      if (clReview == null) {
        break missingId;
      }

      // Order matters only for the error message. For example, if both iv_star2 and tv_review_date
      // are absent, the search stops at iv_star2, and that is the single id named.
      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.iv_review;
      ImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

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

      id = AppResources.id.iv_video_loading;
      // Unlike the star and product images, this lookup asks for a plain View, so any view class
      // with this id is accepted.
      View ivVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLoading == null) {
        break missingId;
      }

      id = AppResources.id.ll_review_container;
      LinearLayout llReviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReviewContainer == null) {
        break missingId;
      }

      id = AppResources.id.rl_product_info;
      RelativeLayout rlProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlProductInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_review_info;
      TextView tvProductReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductReviewInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = AppResources.id.tv_review_date;
      TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = AppResources.id.view_product_dim;
      View viewProductDim = ViewBindings.findChildViewById(rootView, id);
      if (viewProductDim == null) {
        break missingId;
      }

      id = AppResources.id.view_review_dim;
      View viewReviewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewReviewDim == null) {
        break missingId;
      }

      // rootView appears twice, as the private root and as clLayout, since both are the same card.
      return new ProductCm012Binding((MaterialCardView) rootView, clLayout, clReview, ivProduct,
          ivReview, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivVideoLoading, llReviewContainer,
          rlProductInfo, tvProductName, tvProductReviewInfo, tvReview, tvReviewDate, viewProductDim,
          viewReviewDim);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
