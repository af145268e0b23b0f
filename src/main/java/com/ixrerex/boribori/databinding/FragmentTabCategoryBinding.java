/*
 * Binds the fragment_tab_category layout: a ConstraintLayout root holding one RecyclerView for
 * categories and another for detail categories. inflate creates the tree detached, attaches it
 * only when asked, and hands it to bind, which requires both lists and throws with the resource
 * name of the first one missing.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class FragmentTabCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDetailCategory;

  private FragmentTabCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDetailCategory) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvDetailCategory = rvDetailCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately applies the parent's layout params while
    // returning the inflated root itself.
    View root = inflater.inflate(AppResources.layout.fragment_tab_category, parent, false);
    // A true flag with a null parent fails at addView, so attaching callers must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // rv_category is checked first; if it is missing, rv_detail_category is never looked up and
      // the message names rv_category.
      id = AppResources.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = AppResources.id.rv_detail_category;
      RecyclerView rvDetailCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailCategory == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentTabCategoryBinding((ConstraintLayout) rootView, rvCategory,
          rvDetailCategory);
    }
    // id holds the lookup that failed, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
