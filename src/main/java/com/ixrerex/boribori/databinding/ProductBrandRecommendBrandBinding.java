/*
 * Binds the product_brand_recommend_brand layout. inflate builds the view tree, and bind resolves
 * its ConstraintLayout root and seven required children into final fields. clBrandLayout is the
 * root itself rather than a looked-up child, so it and getRoot return the same object. bind either
 * returns a complete holder or throws a NullPointerException naming the first view it could not
 * find.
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

public final class ProductBrandRecommendBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandLayout;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLikeCount;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBorderCircle;

  @NonNull
  public final View viewLine;

  private ProductBrandRecommendBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrandLayout, @NonNull ImageView ivBrand, @NonNull ImageView ivLike,
      @NonNull LinearLayout llLikeCount, @NonNull TextView tvBrandName,
      @NonNull TextView tvLikeCount, @NonNull View viewBorderCircle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBrandLayout = clBrandLayout;
    this.ivBrand = ivBrand;
    this.ivLike = ivLike;
    this.llLikeCount = llLikeCount;
    this.tvBrandName = tvBrandName;
    this.tvLikeCount = tvLikeCount;
    this.viewBorderCircle = viewBorderCircle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBrandRecommendBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBrandRecommendBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and false makes the call return the
    // inflated root. Adding to the parent happens below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_brand_recommend_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBrandRecommendBrandBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the error after the block can name the missing view.
    int id;
    missingId: {
      // Taken by casting the root, not by lookup, so it needs no null check. A root of another
      // type fails here with ClassCastException before any child is looked up.
      ConstraintLayout clBrandLayout = (ConstraintLayout) rootView;

      // From here, each lookup that returns null breaks out of missingId. The checks run top to
      // bottom, so if both tv_like_count and view_line are missing, only tv_like_count is
      // reported.
      id = AppResources.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = AppResources.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.ll_like_count;
      LinearLayout llLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (llLikeCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = AppResources.id.view_border_circle;
      View viewBorderCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewBorderCircle == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clBrandLayout.
      return new ProductBrandRecommendBrandBinding((ConstraintLayout) rootView, clBrandLayout,
          ivBrand, ivLike, llLikeCount, tvBrandName, tvLikeCount, viewBorderCircle, viewLine);
    }
    // Reached only through a break, when id holds the first unresolved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
