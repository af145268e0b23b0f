/*
 * Gives typed access to the views of the item_holder_gs_103 layout: one header include and two
 * product includes. A caller either inflates the layout, which builds the view tree and hands its
 * root to bind, or calls bind on a tree that already exists. bind finds each include, wraps it in
 * its own nested binding and stops with an exception at the first one that is absent. The fields
 * are final and set once in the private constructor, so one instance can be kept for as long as
 * its view tree lives.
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

public final class ItemHolderGs103Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LayoutHeaderTitleBinding incHeader;

  /**
   * incProduct1 and incProduct2 are two separate instances of the same included layout type, told
   * apart only by their include ids, so filling one leaves the other untouched.
   */
  @NonNull public final LayoutProductTripleRenewalBinding incProduct1;

  @NonNull public final LayoutProductTripleRenewalBinding incProduct2;

  private ItemHolderGs103Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LayoutProductTripleRenewalBinding incProduct1,
      @NonNull LayoutProductTripleRenewalBinding incProduct2) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs103Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so the layout
    // attributes on the root element are not applied until some parent supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs103Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attachToRoot false
    // makes inflate return the layout root itself rather than parent; attaching is done by hand
    // just after. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs103Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.inc_product1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      LayoutProductTripleRenewalBinding binding_incProduct1 = LayoutProductTripleRenewalBinding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      LayoutProductTripleRenewalBinding binding_incProduct2 = LayoutProductTripleRenewalBinding.bind(incProduct2);

      // This cast runs only after all three lookups succeed, so a root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemHolderGs103Binding((ConstraintLayout) rootView, binding_incHeader,
          binding_incProduct1, binding_incProduct2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
