/*
 * Binds the product_brand_search_item layout, a ConstraintLayout, to typed fields for its circular
 * brand image, like icon, like count and two brand-name text views. inflate builds the tree and
 * delegates to bind, which resolves seven children by ID in order and builds a holder of final
 * fields. clBrand is the root cast, so clBrand and getRoot refer to the same view. A failed lookup
 * stops binding with a NullPointerException that names the missing ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductBrandSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrand;

  /**
   * A CircleImageView from the de.hdodenhof library. The view found under this ID in bind must be
   * of that type, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivBrandImage;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llBrandName;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvBrandNameEn;

  @NonNull
  public final TextView tvBrandNameKr;

  @NonNull
  public final TextView tvLikeCount;

  private ProductBrandSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrand, @NonNull CircleImageView ivBrandImage,
      @NonNull ImageView ivLike, @NonNull LinearLayout llBrandName, @NonNull LinearLayout llLike,
      @NonNull TextView tvBrandNameEn, @NonNull TextView tvBrandNameKr,
      @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.ivBrandImage = ivBrandImage;
    this.ivLike = ivLike;
    this.llBrandName = llBrandName;
    this.llLike = llLike;
    this.tvBrandNameEn = tvBrandNameEn;
    this.tvBrandNameKr = tvBrandNameKr;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBrandSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBrandSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root and not the parent. If a parent
    // is given, it only supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.product_brand_search_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBrandSearchItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved for the error message.
    int id;
    missingId: {
      // The root doubles as clBrand. Because there is no lookup there is no null check, but a root
      // of another type throws ClassCastException.
      ConstraintLayout clBrand = (ConstraintLayout) rootView;

      // Each following null result breaks out of missingId, so the first missing ID in this order
      // is the one reported; for example, ll_like is reported ahead of tv_like_count.
      id = AppResources.id.iv_brand_image;
      CircleImageView ivBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.ll_brand_name;
      LinearLayout llBrandName = ViewBindings.findChildViewById(rootView, id);
      if (llBrandName == null) {
        break missingId;
      }

      id = AppResources.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name_en;
      TextView tvBrandNameEn = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandNameEn == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name_kr;
      TextView tvBrandNameKr = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandNameKr == null) {
        break missingId;
      }

      id = AppResources.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      return new ProductBrandSearchItemBinding((ConstraintLayout) rootView, clBrand, ivBrandImage,
          ivLike, llBrandName, llLike, tvBrandNameEn, tvBrandNameKr, tvLikeCount);
    }
    // Only reached through a break, with id set to the unresolved view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
