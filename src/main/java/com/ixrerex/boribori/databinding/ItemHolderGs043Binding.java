/*
 * Binds the item_holder_gs_043 layout's views to typed final fields: a ConstraintLayout, an
 * included header, an ImageView, LinearLayout and TextView for the more controls, two
 * NestedScrollableHost views and two RecyclerViews. Both inflate overloads inflate the layout and
 * forward its root to bind, which can also be called on a root inflated elsewhere. bind checks
 * nine child IDs in a fixed order and constructs the binding only if every one is found. Otherwise
 * it throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderGs043Binding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGs043;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Typed as the app's NestedScrollableHost. findChildViewById's result is cast to the assigned
   * type, so a view of another class under nsh_product makes bind fail with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final NestedScrollableHost nshProduct;

  @NonNull
  public final NestedScrollableHost nshTab;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvMore;

  private ItemHolderGs043Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGs043, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull ImageView ivMore, @NonNull LinearLayout llMore,
      @NonNull NestedScrollableHost nshProduct, @NonNull NestedScrollableHost nshTab,
      @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvTab, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clGs043 = clGs043;
    this.incHeader = incHeader;
    this.ivMore = ivMore;
    this.llMore = llMore;
    this.nshProduct = nshProduct;
    this.nshTab = nshTab;
    this.rvProduct = rvProduct;
    this.rvTab = rvTab;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs043Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs043Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root and parent only
    // supplies LayoutParams; attaching, if asked for, happens next.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_043, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs043Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is what the error message reports after a
    // break.
    int id;
    missingId: {
      id = AppResources.id.cl_gs_043;
      ConstraintLayout clGs043 = ViewBindings.findChildViewById(rootView, id);
      if (clGs043 == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      // The header is an included layout, so it is found as a plain View and wrapped in its own
      // binding.
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = AppResources.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = AppResources.id.nsh_product;
      NestedScrollableHost nshProduct = ViewBindings.findChildViewById(rootView, id);
      if (nshProduct == null) {
        break missingId;
      }

      id = AppResources.id.nsh_tab;
      NestedScrollableHost nshTab = ViewBindings.findChildViewById(rootView, id);
      if (nshTab == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = AppResources.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = AppResources.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemHolderGs043Binding((LinearLayout) rootView, clGs043, binding_incHeader,
          ivMore, llMore, nshProduct, nshTab, rvProduct, rvTab, tvMore);
    }
    // Example: if rv_product is missing, id still holds rv_product's ID at the break, and rv_tab
    // and tv_more are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
