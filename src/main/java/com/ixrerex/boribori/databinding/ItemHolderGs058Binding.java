/*
 * Binds the item_holder_gs058 layout: a ConstraintLayout root with a horizontal tab scroller, two
 * LinearLayout containers and a title TextView. Inflation hands the root to bind, which finds the
 * four children by id in order. bind either returns the filled binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

/**
 * Once built, every field is non-null, since bind checks each view before calling the constructor.
 */
public final class ItemHolderGs058Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollTab;

  @NonNull
  public final LinearLayout llProductContainer;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final TextView tvTitle;

  private ItemHolderGs058Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollTab, @NonNull LinearLayout llProductContainer,
      @NonNull LinearLayout llTabContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hScrollTab = hScrollTab;
    this.llProductContainer = llProductContainer;
    this.llTabContainer = llTabContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs058Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs058Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs058, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs058Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookup order is h_scroll_tab, ll_product_container, ll_tab_container, tv_title. With only
    // the last two missing, the message names ll_tab_container.
    missingId: {
      id = AppResources.id.h_scroll_tab;
      HorizontalScrollView hScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollTab == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ConstraintLayout.
      return new ItemHolderGs058Binding((ConstraintLayout) rootView, hScrollTab,
          llProductContainer, llTabContainer, tvTitle);
    }
    // Reached only on a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
