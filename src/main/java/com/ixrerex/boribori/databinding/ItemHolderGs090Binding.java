/*
 * Binds a LinearLayout-rooted item holding a ConstraintLayout, an included header, a
 * NestedScrollableHost and two RecyclerViews. Each inflate path inflates without attaching,
 * optionally adds the root to the parent, and calls bind. bind resolves the five ids in a fixed
 * order and throws on the first missing one. Lookups search the views below the root at any depth,
 * so how these views are nested inside one another does not matter to bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

/**
 * rootView is private and reached only through getRoot.
 */
public final class ItemHolderGs090Binding implements ViewBinding { @NonNull private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGS090;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final NestedScrollableHost nshTab;

  /**
   * rvProduct and rvTab are both RecyclerViews told apart only by their ids, B8 and I8; bind
   * checks type but not role, so swapping the ids would swap the two lists without an error.
   */
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvTab;

  private ItemHolderGs090Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGS090, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull NestedScrollableHost nshTab, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvTab) {
    this.rootView = rootView;
    this.clGS090 = clGS090;
    this.incHeader = incHeader;
    this.nshTab = nshTab;
    this.rvProduct = rvProduct;
    this.rvTab = rvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs090Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs090Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned, with parent used only for layout params.
    View root = inflater.inflate(AppResources.layout.I1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs090Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id keeps the last attempted id after a break, so if the header is found but nothing matches
    // L7, the message names L7.
    missingId: {
      id = AppResources.id.X;
      ConstraintLayout clGS090 = ViewBindings.findChildViewById(rootView, id);
      if (clGS090 == null) {
        break missingId;
      }

      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.L7;
      NestedScrollableHost nshTab = ViewBindings.findChildViewById(rootView, id);
      if (nshTab == null) {
        break missingId;
      }

      id = AppResources.id.B8;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = AppResources.id.I8;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new ItemHolderGs090Binding((LinearLayout) rootView, clGS090, binding_incHeader,
          nshTab, rvProduct, rvTab);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
