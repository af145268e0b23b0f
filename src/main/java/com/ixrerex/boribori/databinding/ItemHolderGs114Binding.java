/*
 * Wraps the item_holder_gs114 layout and exposes its included header, a NestedScrollableHost and a
 * RecyclerView as typed final fields over a ConstraintLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves each child by id in a fixed order, then either
 * constructs the binding or throws an exception naming the first id it could not find. The
 * included header gets its own LayoutHeaderTitleBinding, so callers reach the header's views
 * through incHeader.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderGs114Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs114Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull NestedScrollableHost nshReview, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.nshReview = nshReview;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs114Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves inflation with no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs114Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here so this method decides attachment itself, yet parent is
    // still given so the root's layout params suit that container; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.layout.item_holder_gs114, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs114Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break the id variable holds exactly
    // the view that was not found.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header's own children are bound by LayoutHeaderTitleBinding.bind before the remaining
      // two lookups run.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemHolderGs114Binding((ConstraintLayout) rootView, binding_incHeader,
          nshReview, rvProduct);
    }
    // For example, if inc_header and nsh_review resolve but rv_product does not, id still holds
    // rv_product and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
