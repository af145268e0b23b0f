/*
 * Binds a layout made of a ConstraintLayout root and one required LinearLayout container. The
 * inflate overloads create the tree and defer to bind. bind resolves the container by ID and then
 * wraps both views, or throws an exception that names the container's resource when it cannot be
 * found.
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

public final class ProductGs083Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProductContainer;

  private ProductGs083Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llProductContainer) {
    this.rootView = rootView;
    this.llProductContainer = llProductContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs083Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs083Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.product_gs083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs083Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ProductGs083Binding((ConstraintLayout) rootView, llProductContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
