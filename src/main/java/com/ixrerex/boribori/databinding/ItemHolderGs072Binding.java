/*
 * Binds the item_holder_gs072 layout's tab strip, header include, nsh_review host and rv_product
 * list to fields. inflate creates the root and passes it to bind, which exposes that root as
 * clGs072 and then looks up five children in order. A binding is built only if all of them are
 * found; the first miss raises a NullPointerException naming its id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderGs072Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object that getRoot returns, since bind fills it from the root
   * itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clGs072;

  @NonNull
  public final HorizontalScrollView hScrollTab;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs072Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGs072, @NonNull HorizontalScrollView hScrollTab,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llTab,
      @NonNull NestedScrollableHost nshReview, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.clGs072 = clGs072;
    this.hScrollTab = hScrollTab;
    this.incHeader = incHeader;
    this.llTab = llTab;
    this.nshReview = nshReview;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs072Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs072Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs072, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs072Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is set before each child lookup, so the error names the first failure. If h_scroll_tab is
    // found but inc_header is not, the message names inc_header.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here before any child is searched. clGs072 needs no lookup, so it can
      // never cause the missing-view error.
      ConstraintLayout clGs072 = (ConstraintLayout) rootView;

      id = AppResources.id.h_scroll_tab;
      HorizontalScrollView hScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollTab == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Exceptions from the nested header bind propagate before ll_tab is searched.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      return new ItemHolderGs072Binding((ConstraintLayout) rootView, clGs072, hScrollTab,
          binding_incHeader, llTab, nshReview, rvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
