/*
 * Binds the item_holder_bf064 layout, a ConstraintLayout root with an included header and one
 * LinearLayout container. The inflate overloads inflate the layout detached, optionally add it to
 * the parent, and hand the root to bind. bind requires both children: it wraps the include in a
 * LayoutHeaderTitleBinding, then finds ll_container, and throws a NullPointerException naming
 * whichever id was absent first.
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

public final class ItemHolderBf064Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llContainer;

  private ItemHolderBf064Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf064Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf064Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_holder_bf064, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf064Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = AppResources.id.inc_header;
      // The header is checked before the container, so if both are absent the error names
      // inc_header and the container is never looked up.
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new ItemHolderBf064Binding((ConstraintLayout) rootView, binding_incHeader, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
