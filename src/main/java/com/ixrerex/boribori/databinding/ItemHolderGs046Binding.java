/*
 * Holds direct references to every view of the item_holder_gs046 layout, so a caller can fill the
 * card without its own findViewById calls. inflate turns the layout resource into views and hands
 * the root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * sixteen children in a fixed order and wraps the included header in a LayoutHeaderTitleBinding.
 * It throws at the first id it cannot find, so a constructed binding never holds a null view.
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

public final class ItemHolderGs046Binding implements ViewBinding {
  /**
   * This is the same object as clGs046Container, since bind stores the cast root in both fields;
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGs046Container;

  @NonNull
  public final ConstraintLayout clProductImage;

  /**
   * A nested binding rather than a View, so the header's inner views are reached through
   * incHeader's own fields.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivDim1;

  @NonNull
  public final ImageView ivDim2;

  @NonNull
  public final ImageView ivDim3;

  @NonNull
  public final ImageView ivDim4;

  @NonNull
  public final ImageView ivGs0461;

  @NonNull
  public final ImageView ivGs0462;

  @NonNull
  public final ImageView ivGs0463;

  @NonNull
  public final ImageView ivGs0464;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPercent;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvPurchaseCount;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ItemHolderGs046Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGs046Container, @NonNull ConstraintLayout clProductImage,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivDim1,
      @NonNull ImageView ivDim2, @NonNull ImageView ivDim3, @NonNull ImageView ivDim4,
      @NonNull ImageView ivGs0461, @NonNull ImageView ivGs0462, @NonNull ImageView ivGs0463,
      @NonNull ImageView ivGs0464, @NonNull ImageView ivLike, @NonNull TextView tvBrandName,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPercent,
      @NonNull TextView tvProductPrice, @NonNull TextView tvPurchaseCount) {
    this.rootView = rootView;
    this.clGs046Container = clGs046Container;
    this.clProductImage = clProductImage;
    this.incHeader = incHeader;
    this.ivDim1 = ivDim1;
    this.ivDim2 = ivDim2;
    this.ivDim3 = ivDim3;
    this.ivDim4 = ivDim4;
    this.ivGs0461 = ivGs0461;
    this.ivGs0462 = ivGs0462;
    this.ivGs0463 = ivGs0463;
    this.ivGs0464 = ivGs0464;
    this.ivLike = ivLike;
    this.tvBrandName = tvBrandName;
    this.tvProductName = tvProductName;
    this.tvProductPercent = tvProductPercent;
    this.tvProductPrice = tvProductPrice;
    this.tvPurchaseCount = tvPurchaseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no ViewGroup to build LayoutParams from and the
   * root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ItemHolderGs046Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs046Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the LayoutParams match its type, but attachToRoot is false, so the
    // inflater returns the layout's own root rather than parent. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.item_holder_gs046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs046Binding bind(@NonNull View rootView) {
    // Shared with the throw after the labeled block: each step sets it before searching, so after
    // a break it still holds the id that was not found.
    int id;
    missingId: {
      // The root is this container: it is cast rather than searched for, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before any lookup runs.
      ConstraintLayout clGs046Container = (ConstraintLayout) rootView;

      id = AppResources.id.cl_product_image;
      // findChildViewById searches the views under rootView; a null result means the layout lacks
      // this id and jumps to the throw.
      ConstraintLayout clProductImage = ViewBindings.findChildViewById(rootView, id);
      if (clProductImage == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The included header is found as a plain View and then handed to
      // LayoutHeaderTitleBinding.bind, which resolves the views inside it.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      // The order decides what gets reported: if both iv_dim1 and iv_like were absent, the block
      // would break at iv_dim1 and only that id would be named.
      id = AppResources.id.iv_dim1;
      ImageView ivDim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim2;
      ImageView ivDim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim3;
      ImageView ivDim3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim4;
      ImageView ivDim4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim4 == null) {
        break missingId;
      }

      id = AppResources.id.iv_gs046_1;
      ImageView ivGs0461 = ViewBindings.findChildViewById(rootView, id);
      if (ivGs0461 == null) {
        break missingId;
      }

      id = AppResources.id.iv_gs046_2;
      ImageView ivGs0462 = ViewBindings.findChildViewById(rootView, id);
      if (ivGs0462 == null) {
        break missingId;
      }

      id = AppResources.id.iv_gs046_3;
      ImageView ivGs0463 = ViewBindings.findChildViewById(rootView, id);
      if (ivGs0463 == null) {
        break missingId;
      }

      id = AppResources.id.iv_gs046_4;
      ImageView ivGs0464 = ViewBindings.findChildViewById(rootView, id);
      if (ivGs0464 == null) {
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

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_percent;
      TextView tvProductPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = AppResources.id.tv_purchase_count;
      TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ItemHolderGs046Binding((ConstraintLayout) rootView, clGs046Container,
          clProductImage, binding_incHeader, ivDim1, ivDim2, ivDim3, ivDim4, ivGs0461, ivGs0462,
          ivGs0463, ivGs0464, ivLike, tvBrandName, tvProductName, tvProductPercent, tvProductPrice,
          tvPurchaseCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a layout
    // without iv_like yields a message ending in id/iv_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
