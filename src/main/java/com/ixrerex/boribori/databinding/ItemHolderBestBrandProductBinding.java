/*
 * Binds the item_holder_best_brand_product layout, whose ConstraintLayout root is exposed twice,
 * as the root and as clBrandProduct. The root holds a NestedScrollableHost and a RecyclerView as
 * children. inflate feeds the inflated root to bind, which casts the root first, then finds the
 * two children in order and gives all of them to the private constructor.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderBestBrandProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandProduct;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvBrandProduct;

  private ItemHolderBestBrandProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrandProduct, @NonNull NestedScrollableHost nshReview,
      @NonNull RecyclerView rvBrandProduct) {
    this.rootView = rootView;
    this.clBrandProduct = clBrandProduct;
    this.nshReview = nshReview;
    this.rvBrandProduct = rvBrandProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBestBrandProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBestBrandProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_holder_best_brand_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBestBrandProductBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // clBrandProduct is the root cast, not a separate view. The cast precedes the lookups, so a
      // wrong root type fails before any missing-id report.
      ConstraintLayout clBrandProduct = (ConstraintLayout) rootView;

      // nsh_review is checked before rv_brand_product, so when both are missing only nsh_review is
      // named in the exception.
      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.rv_brand_product;
      RecyclerView rvBrandProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvBrandProduct == null) {
        break missingId;
      }

      return new ItemHolderBestBrandProductBinding((ConstraintLayout) rootView, clBrandProduct,
          nshReview, rvBrandProduct);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // identified from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
