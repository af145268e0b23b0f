/*
 * Binds the item_holder_gs054 layout: an included header and two LinearLayouts under a
 * ConstraintLayout root. Inflation hands the root to bind, which finds each child by id in order
 * and wraps the header view in a LayoutHeaderTitleBinding. If a child is not found, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs054Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included header view, not the view itself.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llBrandContainer;

  @NonNull
  public final LinearLayout llGs054;

  private ItemHolderGs054Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llBrandContainer,
      @NonNull LinearLayout llGs054) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.llBrandContainer = llBrandContainer;
    this.llGs054 = llGs054;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemHolderGs054Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs054Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It receives the root through addView below when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs054, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs054Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Order matters for the message. With inc_header present but both containers missing, the
    // error names ll_brand_container, the earlier lookup.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ll_brand_container;
      LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBrandContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_gs054;
      LinearLayout llGs054 = ViewBindings.findChildViewById(rootView, id);
      if (llGs054 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise the cast throws a ClassCastException.
      return new ItemHolderGs054Binding((ConstraintLayout) rootView, binding_incHeader,
          llBrandContainer, llGs054);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
