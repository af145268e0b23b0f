/*
 * Binds the search filter layout, whose ConstraintLayout root holds an EditText, a
 * ClearTextImageView, an ImageView, a nested ConstraintLayout and an included header. The inflate
 * overloads build the tree from the layout resource and delegate to bind. bind checks each child
 * in order and fails with the first missing ID, so only a fully resolved tree yields a binding.
 * Callers then work through the public final fields, which point into that one tree for the
 * binding's lifetime.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.util.ClearTextImageView;

public final class LayoutFilterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutFilterHeaderBinding incHeader;

  @NonNull
  public final ClearTextImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A ConstraintLayout below the root, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchView;

  private LayoutFilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull LayoutFilterHeaderBinding incHeader,
      @NonNull ClearTextImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout searchView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.incHeader = incHeader;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(AppResources.layout.layout_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order et_search, inc_header, iv_clear, iv_search, search_view. If
    // iv_clear is absent, id equals AppResources.id.iv_clear at the break, so the exception names
    // it and the last two are never looked up.
    missingId: {
      id = AppResources.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutFilterHeaderBinding binding_incHeader = LayoutFilterHeaderBinding.bind(incHeader);

      id = AppResources.id.iv_clear;
      ClearTextImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = AppResources.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = AppResources.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new LayoutFilterSearchBinding((ConstraintLayout) rootView, etSearch,
          binding_incHeader, ivClear, ivSearch, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
