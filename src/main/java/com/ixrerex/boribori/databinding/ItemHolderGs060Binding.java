/*
 * Binds the views of the item_holder_gs060 layout to typed fields. Both inflate overloads create
 * the layout and hand its root to bind, and callers that already have an inflated root call bind
 * directly. bind looks up each required child by id and wraps the included header in its own
 * LayoutHeaderTitleBinding. It builds the object only when every child is found, so every field of
 * a returned binding is non-null.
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
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs060Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollTab;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llGs060;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs060Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollTab, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LinearLayout llGs060, @NonNull LinearLayout llTab,
      @NonNull LineIndicatorView lvProgress, @NonNull NestedScrollableHost nshReview,
      @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.hScrollTab = hScrollTab;
    this.incHeader = incHeader;
    this.llGs060 = llGs060;
    this.llTab = llTab;
    this.lvProgress = lvProgress;
    this.nshReview = nshReview;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs060Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters, with attach set to false. The root is
   * added by hand when attachToParent is true, which needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemHolderGs060Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_holder_gs060, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, leaving id set to that child. If
   * h_scroll_tab is found but inc_header is not, id holds inc_header's id at the break, and the
   * message names it.
   */
  @NonNull
  public static ItemHolderGs060Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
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
      // The header is bound as soon as it is found, so any exception from that nested bind
      // surfaces before later children are searched.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ll_gs060;
      LinearLayout llGs060 = ViewBindings.findChildViewById(rootView, id);
      if (llGs060 == null) {
        break missingId;
      }

      // The llTab field is filled from the ll_gs060_tab id, not from ll_tab.
      id = AppResources.id.ll_gs060_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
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

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemHolderGs060Binding((ConstraintLayout) rootView, hScrollTab, binding_incHeader,
          llGs060, llTab, lvProgress, nshReview, rvProduct);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
