/*
 * Binds the product_gs_056 layout, which places three included product cells and two divider
 * views. bind finds each included cell's root by id and immediately binds it through
 * ProductGs056ItemBinding, then finds the two plain views. It passes the three nested bindings and
 * the views to the private constructor. inflate creates the tree first and hands its root to bind.
 * The root ConstraintLayout is both rootView and clProduct.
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

public final class ProductGs056Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * A nested binding, not a view, so the cell's children are reached as incProduct1.ivProduct and
   * so on, and its root through getRoot.
   */
  @NonNull
  public final ProductGs056ItemBinding incProduct1;

  @NonNull
  public final ProductGs056ItemBinding incProduct2;

  @NonNull
  public final ProductGs056ItemBinding incProduct3;

  /**
   * Kept as plain View, so no subtype cast can fail for it.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ProductGs056Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ProductGs056ItemBinding incProduct1,
      @NonNull ProductGs056ItemBinding incProduct2, @NonNull ProductGs056ItemBinding incProduct3,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.incProduct3 = incProduct3;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs056Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs056Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned rather than parent. The explicit addView below
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_gs_056, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs056Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.inc_product1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      // The included view is bound right away, so its own children are checked before inc_product2
      // is looked up. A child missing inside it throws from ProductGs056ItemBinding.bind with that
      // inner id, not through the break below. The inner lookups search only this cell's subtree,
      // so the same inner ids in all three cells do not collide.
      ProductGs056ItemBinding binding_incProduct1 = ProductGs056ItemBinding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      ProductGs056ItemBinding binding_incProduct2 = ProductGs056ItemBinding.bind(incProduct2);

      id = AppResources.id.inc_product3;
      View incProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct3 == null) {
        break missingId;
      }
      ProductGs056ItemBinding binding_incProduct3 = ProductGs056ItemBinding.bind(incProduct3);

      // Dividers are checked only after all three cells bind successfully.
      id = AppResources.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = AppResources.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new ProductGs056Binding((ConstraintLayout) rootView, clProduct, binding_incProduct1,
          binding_incProduct2, binding_incProduct3, viewLine1, viewLine2);
    }
    // Reports only missing include roots or dividers, because inner failures throw earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
