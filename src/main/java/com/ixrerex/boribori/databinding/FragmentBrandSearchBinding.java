/*
 * Binds the brand search fragment layout: a back ImageView, a search-bar container, a result
 * RecyclerView, and an included search-bar layout that gets its own LayoutSearchbarBinding.
 * inflate produces the root and hands it to bind, which walks the IDs in order and stops at the
 * first absent view. The nested binding is created inside bind from the included view, so callers
 * reach the search bar's children through includeSearchbar rather than looking them up again.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class FragmentBrandSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSearchbarBinding includeSearchbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final RecyclerView rvSearchResult;

  private FragmentBrandSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSearchbarBinding includeSearchbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSearchBar, @NonNull RecyclerView rvSearchResult) {
    this.rootView = rootView;
    this.includeSearchbar = includeSearchbar;
    this.ivBack = ivBack;
    this.llSearchBar = llSearchBar;
    this.rvSearchResult = rvSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root; when attachToParent is
    // true the code adds the root itself, and parent must not be null.
    View root = inflater.inflate(AppResources.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.f2;
      // The include is found as a plain View and only then wrapped by LayoutSearchbarBinding.bind,
      // so a missing include is reported under this ID before any nested lookup runs.
      View includeSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchbar == null) {
        break missingId;
      }
      // The nested binding is built before ivBack and the later views are checked, so it is
      // created even when a later lookup then breaks out.
      LayoutSearchbarBinding binding_includeSearchbar = LayoutSearchbarBinding.bind(includeSearchbar);

      id = AppResources.id.B2;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.a7;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = AppResources.id.E8;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      return new FragmentBrandSearchBinding((ConstraintLayout) rootView,
          binding_includeSearchbar, ivBack, llSearchBar, rvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
