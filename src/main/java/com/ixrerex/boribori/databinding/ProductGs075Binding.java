/*
 * Wraps a layout whose ConstraintLayout root holds one required LinearLayout container, and gives
 * callers typed access to both views. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up the container by ID, casts the root and returns the wrapper, or throws
 * when the container is absent.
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

public final class ProductGs075Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProductContainer;

  private ProductGs075Binding(@NonNull ConstraintLayout rootView,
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
  public static ProductGs075Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs075Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // happens through addView below. With attachToParent true, a null parent fails there.
    View root = inflater.inflate(AppResources.layout.product_gs075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs075Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // the container was found.
      return new ProductGs075Binding((ConstraintLayout) rootView, llProductContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
