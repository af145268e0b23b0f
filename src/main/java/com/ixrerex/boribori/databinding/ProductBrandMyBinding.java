/*
 * Binds the product_brand_my layout, a ConstraintLayout root holding a round brand image from the
 * CircleImageView library, a like ImageView and a brand-name TextView. inflate builds the tree and
 * hands it to bind. bind finds iv_brand, iv_like and tv_brand_name in that order and creates the
 * holder only when all three are present. clBrand is the root itself, so it matches getRoot().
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductBrandMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the root cast to ConstraintLayout, so this field and rootView
   * are one object.
   */
  @NonNull
  public final ConstraintLayout clBrand;

  /**
   * Declared as CircleImageView, so in bind the generic result of findChildViewById is cast to
   * that type. A view with id iv_brand of any other class fails there with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivBrand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvBrandName;

  private ProductBrandMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrand, @NonNull CircleImageView ivBrand,
      @NonNull ImageView ivLike, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.ivBrand = ivBrand;
    this.ivLike = ivLike;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBrandMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBrandMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false at inflation, and the addView below does the attaching. Attaching
    // therefore requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.product_brand_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBrandMyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout clBrand = (ConstraintLayout) rootView;

    int id;
    // The order of checks sets which id is reported. If both iv_like and tv_brand_name are
    // missing, id stays at iv_like, because its break skips the last lookup.
    missingId: {
      id = AppResources.id.iv_brand;
      CircleImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = AppResources.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new ProductBrandMyBinding((ConstraintLayout) rootView, clBrand, ivBrand, ivLike,
          tvBrandName);
    }
    // The first missing child's full resource name is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
