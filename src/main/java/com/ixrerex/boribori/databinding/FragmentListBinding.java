/*
 * Holds typed references for a list fragment layout: a NestedScrollableHost, three RecyclerViews
 * for categories, sub-categories and the list, and a SwipeRefreshLayout. Both inflate overloads
 * end in bind, which looks up the five children in the order they are declared and builds the
 * holder only if every one is found. A missing child aborts with a NullPointerException carrying
 * that child's resource name, and a root that is not a ConstraintLayout fails the cast at
 * construction.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost nScroll;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSubCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost nScroll, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvSubCategory,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.nScroll = nScroll;
    this.rvCategory = rvCategory;
    this.rvList = rvList;
    this.rvSubCategory = rvSubCategory;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind expects; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so it is the one named if several IDs are missing.
      id = AppResources.id.B7;
      NestedScrollableHost nScroll = ViewBindings.findChildViewById(rootView, id);
      if (nScroll == null) {
        break missingId;
      }

      id = AppResources.id.o8;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = AppResources.id.x8;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = AppResources.id.H8;
      RecyclerView rvSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategory == null) {
        break missingId;
      }

      // Same ID as the swipeRefresh in the best fragment's binding; each layout resolves it only
      // within its own tree.
      id = AppResources.id.P8;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentListBinding((ConstraintLayout) rootView, nScroll, rvCategory, rvList,
          rvSubCategory, swipeRefresh);
    }
    // Only reachable through a break, with id holding the last ID assigned, the one whose view
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
