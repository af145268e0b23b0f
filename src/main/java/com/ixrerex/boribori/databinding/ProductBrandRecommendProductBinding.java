/*
 * Binds the product_brand_recommend_product layout, whose root is a RelativeLayout, to typed
 * fields for its image, text and container views. inflate creates the tree from that layout and
 * hands the root to bind. bind resolves eleven children by ID in a fixed order and wraps them,
 * with the root, in a holder whose fields are all final. llBrandProduct is not looked up: it is
 * the root cast to RelativeLayout, so it is the same object getRoot returns. Any missing child
 * makes bind throw instead of returning a partial holder.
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

public final class ProductBrandRecommendProductBinding implements ViewBinding {
  /**
   * Root view. getRoot returns it as a RelativeLayout to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandProduct;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivProductDim;

  @NonNull
  public final LinearLayout llBrandMore;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final RelativeLayout llBrandProduct;

  @NonNull
  public final LinearLayout llRanking;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvReview;

  private ProductBrandRecommendProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBrandProduct, @NonNull ImageView ivProduct,
      @NonNull ImageView ivProductDim, @NonNull LinearLayout llBrandMore,
      @NonNull RelativeLayout llBrandProduct, @NonNull LinearLayout llRanking,
      @NonNull TextView tvBrand, @NonNull TextView tvPercent, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvRanking, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.clBrandProduct = clBrandProduct;
    this.ivProduct = ivProduct;
    this.ivProductDim = ivProductDim;
    this.llBrandMore = llBrandMore;
    this.llBrandProduct = llBrandProduct;
    this.llRanking = llRanking;
    this.tvBrand = tvBrand;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvRanking = tvRanking;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBrandRecommendProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBrandRecommendProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself rather than the parent.
    // When attachToParent is true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.product_brand_recommend_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBrandRecommendProductBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID so the exception below can name it.
    int id;
    // Any null lookup breaks from here to the throw. For example, with ll_ranking missing, the
    // four earlier lookups succeed and the message names ll_ranking.
    missingId: {
      id = AppResources.id.cl_brand_product;
      ConstraintLayout clBrandProduct = ViewBindings.findChildViewById(rootView, id);
      if (clBrandProduct == null) {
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

      id = AppResources.id.ll_brand_more;
      LinearLayout llBrandMore = ViewBindings.findChildViewById(rootView, id);
      if (llBrandMore == null) {
        break missingId;
      }

      // Cast rather than looked up, between the ll_brand_more and ll_ranking checks, and it does
      // not change id. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout llBrandProduct = (RelativeLayout) rootView;

      id = AppResources.id.ll_ranking;
      LinearLayout llRanking = ViewBindings.findChildViewById(rootView, id);
      if (llRanking == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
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

      id = AppResources.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = AppResources.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      // Passes the root both as rootView and as llBrandProduct.
      return new ProductBrandRecommendProductBinding((RelativeLayout) rootView, clBrandProduct,
          ivProduct, ivProductDim, llBrandMore, llBrandProduct, llRanking, tvBrand, tvPercent,
          tvPrice, tvProductName, tvRanking, tvReview);
    }
    // The numeric ID is converted to its resource name for the message, and a NullPointerException
    // is thrown rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
