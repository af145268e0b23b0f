/*
 * Keeps typed references to the two LinearLayout containers of a layout whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and end in bind, and bind can also
 * be called directly on a root that was inflated elsewhere. bind looks up the containers by id in
 * a fixed order and builds the instance only when both are found; otherwise it throws with the
 * resource name of the first id it could not find.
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

/**
 * Typed references to the views of the product_gs043 layout.
 */
public final class ProductGs043Binding implements ViewBinding {
  /**
   * The object that bind received, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProductContainer1;

  @NonNull
  public final LinearLayout llProductContainer2;

  private ProductGs043Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llProductContainer1,
      @NonNull LinearLayout llProductContainer2) {
    this.rootView = rootView;
    this.llProductContainer1 = llProductContainer1;
    this.llProductContainer2 = llProductContainer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs043Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs043Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; the view is added by
    // hand afterwards, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.product_gs043, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs043Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, and id always holds
    // the id of the lookup that failed.
    missingId: {
      id = AppResources.id.ll_product_container1;
      LinearLayout llProductContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container2;
      LinearLayout llProductContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer2 == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ProductGs043Binding((ConstraintLayout) rootView, llProductContainer1, llProductContainer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
