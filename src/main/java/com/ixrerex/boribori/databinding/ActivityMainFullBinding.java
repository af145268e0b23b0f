/*
 * View binding for a second main-screen layout, also rooted in a CoordinatorLayout and inflated
 * from its own layout resource. It follows the same inflate-then-bind flow as ActivityMainBinding
 * and shares most of its ids. It has no display container or divider, adds a ViewPager2 and a
 * NestedScrollView, and types fabTop as an AppCompatImageView. bind returns a binding with all
 * twenty references or throws for the first missing id. The root is kept both as the private
 * rootView and as the public coordinatorLayoutContainer.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.MainTabScrollLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Created only through inflate or bind. The private constructor fills every final field once, so
 * the held references never change afterwards.
 */
public final class ActivityMainFullBinding implements ViewBinding {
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

  /**
   * Declared as AppCompatImageView under the same id that ActivityMainBinding binds as a
   * CircleImageView, so each layout must hold a view of the type its binding expects.
   */
  @NonNull
  public final AppCompatImageView fabTop;

  @NonNull
  public final FrameLayout flNavigationContainer;

  /**
   * Nested bindings for the included header and bottom navigation; their children are read through
   * these objects' own fields.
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
  public final ViewPager2 mainVp;

  @NonNull
  public final NestedScrollView nestedScrollBanner;

  @NonNull
  public final MainTabScrollLayout tabMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewBottomMargin;

  /**
   * Private so that no instance can skip bind's null checks; the parameters mirror the field
   * order.
   */
  private ActivityMainFullBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView ciRecentProduct, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayoutContainer, @NonNull MaterialCardView cvTop,
      @NonNull ExtendedFloatingActionButton efabList1,
      @NonNull ExtendedFloatingActionButton efabList2,
      @NonNull ExtendedFloatingActionButton efabList3, @NonNull AppCompatImageView fabTop,
      @NonNull FrameLayout flNavigationContainer, @NonNull LayoutMainHeaderBinding includeAppbar,
      @NonNull LayoutBottomNavigationBinding includeLayoutBottomNavigation,
      @NonNull ImageView ivGradientRight, @NonNull AppBarLayout layoutAppbar,
      @NonNull LinearLayout llFloating, @NonNull ViewPager2 mainVp,
      @NonNull NestedScrollView nestedScrollBanner, @NonNull MainTabScrollLayout tabMain,
      @NonNull Toolbar toolbar, @NonNull View viewBottomMargin) {
    this.rootView = rootView;
    this.ciRecentProduct = ciRecentProduct;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayoutContainer = coordinatorLayoutContainer;
    this.cvTop = cvTop;
    this.efabList1 = efabList1;
    this.efabList2 = efabList2;
    this.efabList3 = efabList3;
    this.fabTop = fabTop;
    this.flNavigationContainer = flNavigationContainer;
    this.includeAppbar = includeAppbar;
    this.includeLayoutBottomNavigation = includeLayoutBottomNavigation;
    this.ivGradientRight = ivGradientRight;
    this.layoutAppbar = layoutAppbar;
    this.llFloating = llFloating;
    this.mainVp = mainVp;
    this.nestedScrollBanner = nestedScrollBanner;
    this.tabMain = tabMain;
    this.toolbar = toolbar;
    this.viewBottomMargin = viewBottomMargin;
  }

  /**
   * The returned root is the same object as the public coordinatorLayoutContainer field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind requires.
    // Passing true would return the parent instead, so attaching is left to addView.
    View root = inflater.inflate(AppResources.layout.b, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup runs in the order written, and the first null breaks out. If mainVp and
    // nestedScrollBanner are both missing, id ends as the mainVp id and only that view is
    // reported.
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

      // Casts the root to CoordinatorLayout before the remaining lookups. A root of another type
      // throws ClassCastException here instead of the missing-view error.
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
      // The lookup's result is cast to the declared type on assignment. If this layout holds a
      // different view class under this id, a ClassCastException is thrown rather than the
      // missing-view error.
      AppCompatImageView fabTop = ViewBindings.findChildViewById(rootView, id);
      if (fabTop == null) {
        break missingId;
      }

      id = AppResources.id.n1;
      FrameLayout flNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNavigationContainer == null) {
        break missingId;
      }

      // Includes are located as plain Views by the include tag's id and only then wrapped, so the
      // null check covers the include itself.
      id = AppResources.id.b2;
      View includeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppbar == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw for a child missing inside the header,
      // before any later id here is checked.
      LayoutMainHeaderBinding binding_includeAppbar = LayoutMainHeaderBinding.bind(includeAppbar);

      id = AppResources.id.e2;
      View includeLayoutBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutBottomNavigation == null) {
        break missingId;
      }
      // The same delegation is used for the bottom navigation include; a failure inside it stops
      // this method at that point.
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

      // These two lookups have no counterpart in ActivityMainBinding; a layout lacking either view
      // fails here.
      id = AppResources.id.A7;
      ViewPager2 mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = AppResources.id.C7;
      NestedScrollView nestedScrollBanner = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollBanner == null) {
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

      // Reached only after all lookups succeeded. The root is cast once more for rootView, so it
      // and coordinatorLayoutContainer are the same view.
      return new ActivityMainFullBinding((CoordinatorLayout) rootView, ciRecentProduct,
          collapsingToolbar, coordinatorLayoutContainer, cvTop, efabList1, efabList2, efabList3,
          fabTop, flNavigationContainer, binding_includeAppbar, binding_includeLayoutBottomNavigation,
          ivGradientRight, layoutAppbar, llFloating, mainVp, nestedScrollBanner, tabMain, toolbar,
          viewBottomMargin);
    }
    // id keeps the value set just before the failed lookup, so getResourceName names the view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix joined to that resource name. For example, a missing
    // viewBottomMargin produces the prefix followed by its id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
