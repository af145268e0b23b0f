/*
 * Gives typed access to the header include, the NestedScrollableHost and the ViewPager2 of the
 * item_holder_gs079 layout. inflate inflates that layout and passes its root to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first id it
 * cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderGs079Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final ViewPager2 vpProduct;

  private ItemHolderGs079Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull NestedScrollableHost nshReview,
      @NonNull ViewPager2 vpProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.nshReview = nshReview;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs079Binding bind(@NonNull View rootView) {
    // id keeps the value of the last attempted lookup, so after a break it identifies the view
    // that was missing.
    int id;
    missingId: {
      id = AppResources.id.inc_header;
      View
          incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding, so incHeader gives access to the
      // header's inner views.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.vp_product;
      ViewPager2 vpProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpProduct == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemHolderGs079Binding((ConstraintLayout) rootView, binding_incHeader, nshReview,
          vpProduct);
    }
    // Example: if inc_header and nsh_review exist but vp_product does not, the message names
    // vp_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderGs079Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs079Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, and only when attachToParent is true; in
    // that case parent must be non-null.
    View root = inflater.inflate(AppResources.layout.item_holder_gs079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
