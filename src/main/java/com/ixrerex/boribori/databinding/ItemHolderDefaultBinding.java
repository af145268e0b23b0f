/*
 * Wraps the item_holder_default layout, whose ConstraintLayout root has no bound children, so the
 * binding holds only that root.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemHolderDefaultBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no child lookups, inflating and binding just wrap the root; attachToParent true still
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderDefaultBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail first, so this check gives a null root its own
    // NullPointerException; a root of another type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHolderDefaultBinding((ConstraintLayout) rootView);
  }
}
