/*
 * Turns an inflated bottom navigation bar into an object with typed fields: five menu entries and
 * a background view. bind finds each entry's container by ID and immediately wraps it in its own
 * ItemBottomMenuBinding, so the public fields are nested bindings rather than raw views. The
 * background is kept as a plain View. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind. The root must be a ConstraintLayout, because the final
 * constructor call casts it.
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

import com.ixrerex.boribori.AppResources;

public final class LayoutBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for one menu entry, built by bind from the child view with the matching ID.
   * getRoot() on this binding is not used here.
   */
  @NonNull
  public final ItemBottomMenuBinding icNavigationBrand;

  @NonNull
  public final ItemBottomMenuBinding icNavigationCategory;

  @NonNull
  public final ItemBottomMenuBinding icNavigationHome;

  @NonNull
  public final ItemBottomMenuBinding icNavigationLike;

  @NonNull
  public final ItemBottomMenuBinding icNavigationMyPage;

  @NonNull
  public final View viewNaviBg;

  private LayoutBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemBottomMenuBinding icNavigationBrand,
      @NonNull ItemBottomMenuBinding icNavigationCategory,
      @NonNull ItemBottomMenuBinding icNavigationHome,
      @NonNull ItemBottomMenuBinding icNavigationLike,
      @NonNull ItemBottomMenuBinding icNavigationMyPage, @NonNull View viewNaviBg) {
    this.rootView = rootView;
    this.icNavigationBrand = icNavigationBrand;
    this.icNavigationCategory = icNavigationCategory;
    this.icNavigationHome = icNavigationHome;
    this.icNavigationLike = icNavigationLike;
    this.icNavigationMyPage = icNavigationMyPage;
    this.viewNaviBg = viewNaviBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so root is always the navigation
    // layout and never the parent. That is the view bind has to search. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.o2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // Entries are looked up as brand, category, home, like and then my page. The first absent ID
      // in that order is the one the exception names.
      id = AppResources.id.K1;
      View icNavigationBrand = ViewBindings.findChildViewById(rootView, id);
      if (icNavigationBrand == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup runs. The brand entry's
      // ItemBottomMenuBinding.bind therefore executes before the category ID is even searched for.
      ItemBottomMenuBinding binding_icNavigationBrand = ItemBottomMenuBinding.bind(icNavigationBrand);

      id = AppResources.id.L1;
      View icNavigationCategory = ViewBindings.findChildViewById(rootView, id);
      if (icNavigationCategory == null) {
        break missingId;
      }
      ItemBottomMenuBinding binding_icNavigationCategory = ItemBottomMenuBinding.bind(icNavigationCategory);

      id = AppResources.id.M1;
      View icNavigationHome = ViewBindings.findChildViewById(rootView, id);
      if (icNavigationHome == null) {
        break missingId;
      }
      // Each entry's view goes only into its nested binding. This binding keeps no direct
      // reference to the raw entry container.
      ItemBottomMenuBinding binding_icNavigationHome = ItemBottomMenuBinding.bind(icNavigationHome);

      id = AppResources.id.N1;
      View icNavigationLike = ViewBindings.findChildViewById(rootView, id);
      if (icNavigationLike == null) {
        break missingId;
      }
      ItemBottomMenuBinding binding_icNavigationLike = ItemBottomMenuBinding.bind(icNavigationLike);

      id = AppResources.id.O1;
      View icNavigationMyPage = ViewBindings.findChildViewById(rootView, id);
      if (icNavigationMyPage == null) {
        break missingId;
      }
      ItemBottomMenuBinding binding_icNavigationMyPage = ItemBottomMenuBinding.bind(icNavigationMyPage);

      // The background is held as a plain View, so the ID only has to exist. Because the variable
      // is typed View, the view's class never causes a cast failure.
      id = AppResources.id.ee;
      View viewNaviBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNaviBg == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups have succeeded. A missing view is
      // therefore reported before a wrong root type.
      return new LayoutBottomNavigationBinding((ConstraintLayout) rootView,
          binding_icNavigationBrand, binding_icNavigationCategory, binding_icNavigationHome,
          binding_icNavigationLike, binding_icNavigationMyPage, viewNaviBg);
    }
    // id holds the constant of the failed lookup, so the message names the entry or background
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
