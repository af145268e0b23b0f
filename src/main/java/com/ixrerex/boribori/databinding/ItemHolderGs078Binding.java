/*
 * Binds the views of the item_holder_gs078 layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads inflate that layout and then pass its root to
 * bind. bind looks up each required child by resource id in a fixed order and wraps the two
 * included layouts in their own binding classes. It then hands every view to the private
 * constructor. If any view is missing, bind throws a NullPointerException naming the first missing
 * id, so a binding object only exists when all of its fields are non-null.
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
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls. A
 * binding object therefore never changes which views it refers to.
 */
public final class ItemHolderGs078Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollBestTab;

  @NonNull
  public final HorizontalScrollView hScrollTab;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LayoutMoreButtonBinding incMoreButton;

  @NonNull
  public final LinearLayout llBestTab;

  @NonNull
  public final LinearLayout llErrorEmpty;

  @NonNull
  public final LinearLayout llGs078;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs078Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollBestTab, @NonNull HorizontalScrollView hScrollTab,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LayoutMoreButtonBinding incMoreButton,
      @NonNull LinearLayout llBestTab, @NonNull LinearLayout llErrorEmpty,
      @NonNull LinearLayout llGs078, @NonNull LinearLayout llTab, @NonNull LinearLayout llTabLayout,
      @NonNull LineIndicatorView lvProgress, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.hScrollBestTab = hScrollBestTab;
    this.hScrollTab = hScrollTab;
    this.incHeader = incHeader;
    this.incMoreButton = incMoreButton;
    this.llBestTab = llBestTab;
    this.llErrorEmpty = llErrorEmpty;
    this.llGs078 = llGs078;
    this.llTab = llTab;
    this.llTabLayout = llTabLayout;
    this.lvProgress = lvProgress;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind was given, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemHolderGs078Binding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the
    // resource id of the lookup that failed.
    int id;
    // The lookups run in a fixed order, and the first null result leaves the block at once.
    // Reaching the return at its end means all eleven child views were found.
    missingId: {
      id = AppResources.id.h_scroll_best_tab;
      HorizontalScrollView hScrollBestTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollBestTab == null) {
        break missingId;
      }

      id = AppResources.id.h_scroll_tab;
      HorizontalScrollView hScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollTab == null) {
        break missingId;
      }

      // inc_header and inc_more_button are found as plain Views and then wrapped in their own
      // binding classes. The incHeader and incMoreButton fields therefore expose the included
      // layouts' children rather than their bare root views.
      id = AppResources.id.inc_header;
      View
          incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.inc_more_button;
      View
          incMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (incMoreButton == null) {
        break missingId;
      }
      LayoutMoreButtonBinding binding_incMoreButton = LayoutMoreButtonBinding.bind(incMoreButton);

      id = AppResources.id.ll_best_tab;
      LinearLayout llBestTab = ViewBindings.findChildViewById(rootView, id);
      if (llBestTab == null) {
        break missingId;
      }

      id = AppResources.id.ll_error_empty;
      LinearLayout llErrorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llErrorEmpty == null) {
        break missingId;
      }

      id = AppResources.id.ll_gs078;
      LinearLayout llGs078 = ViewBindings.findChildViewById(rootView, id);
      if (llGs078 == null) {
        break missingId;
      }

      // This lookup uses the constant AppResources.id.llTab, so renaming that view's id in the
      // layout means changing this name too.
      id = AppResources.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = AppResources.id.ll_tab_layout;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemHolderGs078Binding((ConstraintLayout) rootView, hScrollBestTab, hScrollTab,
          binding_incHeader, binding_incMoreButton, llBestTab, llErrorEmpty, llGs078, llTab,
          llTabLayout, lvProgress, rvProduct);
    }
    // Example: if h_scroll_best_tab is found but h_scroll_tab is not, id still holds
    // h_scroll_tab's value when the break runs. The message then names that resource, and no later
    // lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderGs078Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs078Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, but still passes
    // parent so the root's layout params come from it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.item_holder_gs078, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
