/*
 * Binds the views of one layout resource to typed fields. inflate creates the view tree and passes
 * its root to bind, which looks up the single required child, an included layout, and wraps it in
 * that layout's own binding. getRoot returns the LinearLayout that was passed to bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs090DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutProductTripleBinding incProduct;

  private ItemHolderGs090DetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutProductTripleBinding incProduct) {
    this.rootView = rootView;
    this.incProduct = incProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs090DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs090DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root for
    // bind. The parent, if any, only supplies layout parameters, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs090_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs090DetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = AppResources.id.incProduct;
      View incProduct = ViewBindings.findChildViewById(rootView, id);
      if (incProduct == null) {
        break missingId;
      }
      // The included view is handed to its own binding class, whose fields then reach the views
      // inside the include.
      LayoutProductTripleBinding binding_incProduct = LayoutProductTripleBinding.bind(incProduct);

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after the lookup has succeeded.
      return new ItemHolderGs090DetailBinding((LinearLayout) rootView, binding_incProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
