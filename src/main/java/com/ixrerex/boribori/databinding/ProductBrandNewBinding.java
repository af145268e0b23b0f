/*
 * Holds typed references to the views of the product_brand_new layout, whose root is a
 * ConstraintLayout, so callers reach its horizontal scroller, brand and like images and two
 * containers without repeated ID lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up each required child by ID and either builds the
 * holder or throws. Every field is final and set once in the private constructor, so the only way
 * to create a holder is through bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class ProductBrandNewBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Its concrete type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollProductImage;

  @NonNull
  public final CircleImageView ivBrand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llBrandName;

  @NonNull
  public final LinearLayout llProductContainer;

  @NonNull
  public final TextView tvBrandName;

  private ProductBrandNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollProductImage, @NonNull CircleImageView ivBrand,
      @NonNull ImageView ivLike, @NonNull LinearLayout llBrandName,
      @NonNull LinearLayout llProductContainer, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.hScrollProductImage = hScrollProductImage;
    this.ivBrand = ivBrand;
    this.ivLike = ivLike;
    this.llBrandName = llBrandName;
    this.llProductContainer = llProductContainer;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBrandNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBrandNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters while
    // the inflated root itself is returned. Attaching is done separately below, and when
    // attachToParent is true the parent must be non-null or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.product_brand_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBrandNewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the exception. Lookups run in field order, so only the first missing view is
    // reported; for example, if iv_brand is missing, id still equals iv_brand's ID when the block
    // exits.
    missingId: {
      id = AppResources.id.h_scroll_product_image;
      HorizontalScrollView hScrollProductImage = ViewBindings.findChildViewById(rootView, id);
      if (hScrollProductImage == null) {
        break missingId;
      }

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

      id = AppResources.id.ll_brand_name;
      LinearLayout llBrandName = ViewBindings.findChildViewById(rootView, id);
      if (llBrandName == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ProductBrandNewBinding((ConstraintLayout) rootView, hScrollProductImage, ivBrand,
          ivLike, llBrandName, llProductContainer, tvBrandName);
    }
    // getResourceName turns the numeric ID back into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
