/*
 * Binds the list title row item_holder_title, exposing an update-info icon, a sort container,
 * three TextViews for brand, product and sort label, and a divider View over a ConstraintLayout
 * root. The inflate overloads create the tree and pass it to bind. bind resolves six child ids in
 * order and either builds the binding with all of them or throws a NullPointerException naming the
 * first one absent. No field here aliases the root; every public view is a looked-up child.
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

public final class ItemHolderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpdateInfo;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final View viewLine;

  private ItemHolderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUpdateInfo, @NonNull LinearLayout llSort, @NonNull TextView tvBrand,
      @NonNull TextView tvProduct, @NonNull TextView tvSort, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivUpdateInfo = ivUpdateInfo;
    this.llSort = llSort;
    this.tvBrand = tvBrand;
    this.tvProduct = tvProduct;
    this.tvSort = tvSort;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation; true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_holder_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that, on a break, the error message names the
      // lookup that failed.
      id = AppResources.id.iv_update_info;
      ImageView ivUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateInfo == null) {
        break missingId;
      }

      // ll_sort is also looked up by ItemHolderHotdealTitleBinding, but each search is confined to
      // its own rootView, so the two layouts do not clash.
      id = AppResources.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = AppResources.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = AppResources.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemHolderTitleBinding((ConstraintLayout) rootView, ivUpdateInfo, llSort, tvBrand,
          tvProduct, tvSort, viewLine);
    }
    // For example, if only view_line is missing, all five earlier lookups succeed, id ends as
    // view_line, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
