/*
 * Binds a LinearLayout-rooted layout that holds one included product row, exposed as a
 * LayoutProductTripleBinding. Both inflate methods end in bind, which looks up the include under
 * X1. It throws a NullPointerException naming X1 if the include is absent, and otherwise wraps it.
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

/**
 * incProduct is bound from the include under X1, not the Y1 and Z1 ids that ItemHolderGs089Binding
 * reads for its two rows.
 */
public final class ItemHolderGs089DetailBinding implements ViewBinding { @NonNull private final LinearLayout rootView; @NonNull public final LayoutProductTripleBinding incProduct;

  private ItemHolderGs089DetailBinding(@NonNull LinearLayout rootView,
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
  public static ItemHolderGs089DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs089DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root; parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(AppResources.layout.H1, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs089DetailBinding bind(@NonNull View rootView) {
    // The lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = AppResources.id.X1;
      View incProduct = ViewBindings.findChildViewById(rootView, id);
      if (incProduct == null) {
        break missingId;
      }
      LayoutProductTripleBinding binding_incProduct = LayoutProductTripleBinding.bind(incProduct);

      // Reached only when the include was found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemHolderGs089DetailBinding((LinearLayout) rootView, binding_incProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
