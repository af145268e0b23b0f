/*
 * Binds the product_gs_057 layout, which holds two included product blocks under a
 * ConstraintLayout root. bind finds each include root by id and immediately binds it with
 * LayoutProductTripleBinding.bind, then builds an instance holding both nested bindings. inflate
 * produces the tree and calls bind. The root is exposed both through getRoot and as clProduct.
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

public final class ProductGs057Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * A nested binding: the block's views are reached through it rather than through fields here.
   */
  @NonNull
  public final LayoutProductTripleBinding incProduct1;

  @NonNull
  public final LayoutProductTripleBinding incProduct2;

  private ProductGs057Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull LayoutProductTripleBinding incProduct1,
      @NonNull LayoutProductTripleBinding incProduct2) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs057Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs057Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the return value. The addView below then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_gs_057, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs057Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.inc_product1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      // Binding the first block before looking up inc_product2 means any exception
      // LayoutProductTripleBinding.bind throws for this block propagates out unchanged, before the
      // second include is checked.
      LayoutProductTripleBinding binding_incProduct1 = LayoutProductTripleBinding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      LayoutProductTripleBinding binding_incProduct2 = LayoutProductTripleBinding.bind(incProduct2);

      return new ProductGs057Binding((ConstraintLayout) rootView, clProduct, binding_incProduct1,
          binding_incProduct2);
    }
    // Only a missing include root reaches here, so the message names inc_product1 or inc_product2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
