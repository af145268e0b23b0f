/*
 * Gives typed access to a fragment layout made of a ConstraintLayout root, a RecyclerView and a
 * SwipeRefreshLayout. inflate produces the view tree and passes its root to bind. bind resolves
 * the two children by ID in order and returns an immutable holder, or throws a
 * NullPointerException naming the first missing one.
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

public final class FragmentBestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBest;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentBestBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvBest,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvBest = rvBest;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller is responsible for placing getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent depends on attachToRoot being false here; the
    // manual attachment below needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.f8;
      RecyclerView rvBest = ViewBindings.findChildViewById(rootView, id);
      if (rvBest == null) {
        break missingId;
      }

      // AppResources.id.P8 is also the swipeRefresh ID in the list fragment's binding, so the same
      // lookup code serves both layouts.
      id = AppResources.id.P8;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentBestBinding((ConstraintLayout) rootView, rvBest, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
