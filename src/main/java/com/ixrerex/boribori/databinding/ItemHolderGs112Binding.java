/*
 * Gives typed access to the views of the item_holder_gs_112 layout, whose root is a LinearLayout
 * holding a header include and two RecyclerViews. inflate builds the tree and passes its root to
 * bind, which finds the three views in order and wraps the header in LayoutHeaderTitleBinding. The
 * first view that cannot be found stops bind with an exception naming its id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs112Binding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LayoutHeaderTitleBinding incHeader;

  @NonNull public final RecyclerView rvProduct;

  @NonNull public final RecyclerView rvTab;

  private ItemHolderGs112Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvTab) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.rvProduct = rvProduct;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs112Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs112Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind needs, rather
    // than parent; when attachToParent is true, parent must be non-null for the attach that
    // follows.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_112, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs112Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup, so a break leaves the first missing one; for example, with
    // inc_header present and rv_product absent, the message names rv_product and rv_tab is never
    // checked.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = AppResources.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // The cast is to LinearLayout, not ConstraintLayout as in the other bindings here, so the
      // root element of item_holder_gs_112 must be a LinearLayout, or this line throws
      // ClassCastException.
      return new ItemHolderGs112Binding((LinearLayout) rootView, binding_incHeader, rvProduct,
          rvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
