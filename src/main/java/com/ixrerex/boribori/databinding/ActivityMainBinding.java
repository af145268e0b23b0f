/*
 * View binding for a main-screen layout whose root is a CoordinatorLayout. inflate builds the view
 * tree from the layout resource and hands the root to bind. bind looks up every required child by
 * id and binds the two included layouts through their own binding classes. It then returns a
 * binding that holds all twenty references, or throws with the name of the first id it could not
 * find. The root is kept twice, as the private rootView and as the public
 * coordinatorLayoutContainer, and both point to the same object.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.MainTabScrollLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from inflate or bind. Every field is final and set once by the private
 * constructor, so the set of references never changes after bind returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView ciRecentProduct;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutContainer;

  @NonNull
  public final MaterialCardView cvTop;

  @NonNull
  public final ExtendedFloatingActionButton efabList1;

  @NonNull
  public final ExtendedFloatingActionButton efabList2;

  @NonNull
  public final ExtendedFloatingActionButton efabList3;

  @NonNull
  public final CircleImageView fabTop;

  @NonNull
  public final FrameLayout flDisplayContainer;

  @NonNull
  public final FrameLayout flNavigationContainer;

  /**
   * Holds nested bindings rather than raw views, so children of the included layouts are reached
   * through the fields of includeAppbar and includeLayoutBottomNavigation.
   */
  @NonNull
  public final LayoutMainHeaderBinding includeAppbar;

  @NonNull
  public final LayoutBottomNavigationBinding includeLayoutBottomNavigation;

  @NonNull
  public final ImageView ivGradientRight;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final LinearLayout llFloating;

  @NonNull
  public final MainTabScrollLayout tabMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewBottomMargin;

  @NonNull
  public final View viewDivider;

  /**
   * Private so that every instance has passed bind's null checks; the parameters follow the field
   * order.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView ciRecentProduct, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayoutContainer, @NonNull MaterialCardView cvTop,
      @NonNull ExtendedFloatingActionButton efabList1,
      @NonNull ExtendedFloatingActionButton efabList2,
      @NonNull ExtendedFloatingActionButton efabList3, @NonNull CircleImageView fabTop,
      @NonNull FrameLayout flDisplayContainer, @NonNull FrameLayout flNavigationContainer,
      @NonNull LayoutMainHeaderBinding includeAppbar,
      @NonNull LayoutBottomNavigationBinding includeLayoutBottomNavigation,
      @NonNull ImageView ivGradientRight, @NonNull AppBarLayout layoutAppbar,
      @NonNull LinearLayout llFloating, @NonNull MainTabScrollLayout tabMain,
      @NonNull Toolbar toolbar, @NonNull View viewBottomMargin, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ciRecentProduct = ciRecentProduct;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayoutContainer = coordinatorLayoutContainer;
    this.cvTop = cvTop;
    this.efabList1 = efabList1;
    this.efabList2 = efabList2;
    this.efabList3 = efabList3;
    this.fabTop = fabTop;
    this.flDisplayContainer = flDisplayContainer;
    this.flNavigationContainer = flNavigationContainer;
    this.includeAppbar = includeAppbar;
    this.includeLayoutBottomNavigation = includeLayoutBottomNavigation;
    this.ivGradientRight = ivGradientRight;
    this.layoutAppbar = layoutAppbar;
    this.llFloating = llFloating;
    this.tabMain = tabMain;
    this.toolbar = toolbar;
    this.viewBottomMargin = viewBottomMargin;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same CoordinatorLayout that is also exposed as coordinatorLayoutContainer.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, inflate would return the
    // parent instead of the layout root, and bind needs the root; the attach is done afterwards by
    // addView.
    View root = inflater.inflate(AppResources.layout.a, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, and only the first missing view is reported. For example,
    // if both tabMain and toolbar are absent, the break fires at tabMain and id still holds the
    // tabMain id.
    missingId: {
      id = AppResources.id.j;
      CircleImageView ciRecentProduct = ViewBindings.findChildViewById(rootView, id);
      if (ciRecentProduct == null) {
        break missingId;
      }

      id = AppResources.id.L0;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root itself serves as the container, so rootView must be a CoordinatorLayout. Any
      // other type makes this cast throw ClassCastException, and the later lookups never run.
      CoordinatorLayout coordinatorLayoutContainer = (CoordinatorLayout) rootView;

      id = AppResources.id.T0;
      MaterialCardView cvTop = ViewBindings.findChildViewById(rootView, id);
      if (cvTop == null) {
        break missingId;
      }

      id = AppResources.id.V0;
      ExtendedFloatingActionButton efabList1 = ViewBindings.findChildViewById(rootView, id);
      if (efabList1 == null) {
        break missingId;
      }

      id = AppResources.id.W0;
      ExtendedFloatingActionButton efabList2 = ViewBindings.findChildViewById(rootView, id);
      if (efabList2 == null) {
        break missingId;
      }

      id = AppResources.id.X0;
      ExtendedFloatingActionButton efabList3 = ViewBindings.findChildViewById(rootView, id);
      if (efabList3 == null) {
        break missingId;
      }

      id = AppResources.id.c1;
      CircleImageView fabTop = ViewBindings.findChildViewById(rootView, id);
      if (fabTop == null) {
        break missingId;
      }

      id = AppResources.id.j1;
      FrameLayout flDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDisplayContainer == null) {
        break missingId;
      }

      id = AppResources.id.n1;
      FrameLayout flNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNavigationContainer == null) {
        break missingId;
      }

      // An include is found first as a plain View by the include tag's id, then wrapped in its own
      // binding.
      id = AppResources.id.b2;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The nested bind runs its own checks and can throw for children missing inside the included
      // layout, before this method reaches later ids.
      LayoutMainHeaderBinding binding_includeAppbar = LayoutMainHeaderBinding.bind(includeAppbar);

      id = AppResources.id.e2;
      View includeLayoutBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutBottomNavigation == null) {
        break missingId;
      }
      // Same two-step pattern as the app bar include: find the view, then delegate to
      // LayoutBottomNavigationBinding.bind.
      LayoutBottomNavigationBinding binding_includeLayoutBottomNavigation = LayoutBottomNavigationBinding.bind(includeLayoutBottomNavigation);

      id = AppResources.id.x3;
      ImageView ivGradientRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGradientRight == null) {
        break missingId;
      }

      id = AppResources.id.O4;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = AppResources.id.W5;
      LinearLayout llFloating = ViewBindings.findChildViewById(rootView, id);
      if (llFloating == null) {
        break missingId;
      }

      id = AppResources.id.R8;
      MainTabScrollLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = AppResources.id.f9;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.Id;
      View viewBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMargin == null) {
        break missingId;
      }

      id = AppResources.id.Pd;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and coordinatorLayoutContainer refer to the same view.
      return new ActivityMainBinding((CoordinatorLayout) rootView, ciRecentProduct,
          collapsingToolbar, coordinatorLayoutContainer, cvTop, efabList1, efabList2, efabList3,
          fabTop, flDisplayContainer, flNavigationContainer, binding_includeAppbar,
          binding_includeLayoutBottomNavigation, ivGradientRight, layoutAppbar, llFloating, tabMain,
          toolbar, viewBottomMargin, viewDivider);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // identifies exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so a missing toolbar produces that prefix
    // followed by the toolbar id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
