/*
 * Binds the item_holder_filter_sort layout, whose ConstraintLayout root is also exposed as
 * clSortTab, together with three TextViews. The inflate overloads create the tree and pass it to
 * bind. bind checks the three child IDs in order and throws NullPointerException naming the first
 * one that is missing.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderFilterSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSortTab;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductCountText;

  @NonNull
  public final TextView tvSort;

  private ItemHolderFilterSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSortTab, @NonNull TextView tvProductCount,
      @NonNull TextView tvProductCountText, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.clSortTab = clSortTab;
    this.tvProductCount = tvProductCount;
    this.tvProductCountText = tvProductCountText;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.item_holder_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFilterSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as clSortTab, so it is cast rather than searched for, since
      // findChildViewById looks only among descendants. A root of another type throws
      // ClassCastException here.
      ConstraintLayout clSortTab = (ConstraintLayout) rootView;

      // Order matters only for the error: with both tv_product_count and tv_sort absent, id still
      // holds tv_product_count when the break fires, so only that name is reported.
      id = AppResources.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_count_text;
      TextView tvProductCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCountText == null) {
        break missingId;
      }

      id = AppResources.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and clSortTab return the same view.
      return new ItemHolderFilterSortBinding((ConstraintLayout) rootView, clSortTab,
          tvProductCount, tvProductCountText, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
