/*
 * Binds the layout_product_vertical_double_line layout: a ConstraintLayout root, exposed both by
 * getRoot and as clProduct, and two LinearLayout descendants, ll_product_container_1 and
 * ll_product_container_2. inflate builds the tree and hands its root to bind, which fails with
 * NullPointerException naming the first container it cannot find.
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

public final class LayoutProductVerticalDoubleLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final LinearLayout llProductContainer1;

  @NonNull
  public final LinearLayout llProductContainer2;

  private LayoutProductVerticalDoubleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull LinearLayout llProductContainer1,
      @NonNull LinearLayout llProductContainer2) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.llProductContainer1 = llProductContainer1;
    this.llProductContainer2 = llProductContainer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductVerticalDoubleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductVerticalDoubleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the layout's own root; when attachToParent is true
    // the view is added afterwards, and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.layout_product_vertical_double_line, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductVerticalDoubleLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before either id is checked.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      // Check order decides the message: with both containers absent, only ll_product_container_1
      // is named.
      id = AppResources.id.ll_product_container_1;
      LinearLayout llProductContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container_2;
      LinearLayout llProductContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer2 == null) {
        break missingId;
      }

      return new LayoutProductVerticalDoubleLineBinding((ConstraintLayout) rootView, clProduct,
          llProductContainer1, llProductContainer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
