/*
 * Binds the item_holder_gs080 layout, whose root ConstraintLayout also serves as clLayout, along
 * with two included layouts. inflate inflates the layout and passes its root to bind. bind wraps
 * each include in its own binding class, failing with a NullPointerException that names the first
 * include id it cannot find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs080Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LayoutVerticalListProductBinding incProduct;

  private ItemHolderGs080Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LayoutVerticalListProductBinding incProduct) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.incHeader = incHeader;
    this.incProduct = incProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs080Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clLayout is the root view itself, so it comes from a cast rather than a lookup, which
      // searches only below rootView. The clLayout and rootView fields therefore refer to the same
      // object. The cast runs first, so a wrong root type fails before any lookup.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = AppResources.id.inc_header;
      View
          incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Wrapping the include's root in its own binding exposes the header's children through
      // incHeader.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.inc_product;
      View
          incProduct = ViewBindings.findChildViewById(rootView, id);
      if (incProduct == null) {
        break missingId;
      }
      // The product include gets the same treatment, so its views are reached through incProduct.
      LayoutVerticalListProductBinding binding_incProduct = LayoutVerticalListProductBinding.bind(incProduct);

      return new ItemHolderGs080Binding((ConstraintLayout) rootView, clLayout, binding_incHeader,
          binding_incProduct);
    }
    // id holds whichever of inc_header or inc_product was being looked up when the break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderGs080Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs080Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added after inflation, so parent must be non-null in
    // that case.
    View root = inflater.inflate(AppResources.layout.item_holder_gs080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
