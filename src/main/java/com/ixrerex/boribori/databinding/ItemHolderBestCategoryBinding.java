/*
 * Binds the item_holder_best_category layout, a ConstraintLayout root holding two
 * HorizontalScrollViews, three LinearLayouts and a plain View. inflate builds the tree and passes
 * its root to bind, which finds all six children by id in a fixed order and passes them with the
 * root to the private constructor. The fields are final and assigned only there, so a returned
 * binding always has every view. A layout lacking any of them makes bind throw instead.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBestCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollCategoryTab;

  @NonNull
  public final HorizontalScrollView hScrollSubCategory;

  @NonNull
  public final LinearLayout llCategoryTab;

  @NonNull
  public final LinearLayout llSubCategory;

  @NonNull
  public final LinearLayout llSubCategoryTab;

  /**
   * Declared as a plain View, so a view of any type with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemHolderBestCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollCategoryTab,
      @NonNull HorizontalScrollView hScrollSubCategory, @NonNull LinearLayout llCategoryTab,
      @NonNull LinearLayout llSubCategory, @NonNull LinearLayout llSubCategoryTab,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.hScrollCategoryTab = hScrollCategoryTab;
    this.hScrollSubCategory = hScrollSubCategory;
    this.llCategoryTab = llCategoryTab;
    this.llSubCategory = llSubCategory;
    this.llSubCategoryTab = llSubCategoryTab;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added by hand below. This overload
    // therefore returns the inflated root's binding whether or not it attaches. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_best_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBestCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The search stops at the first miss. If both scroll views and ll_category_tab are found but
    // ll_sub_category is absent, id holds ll_sub_category, the last two ids are never looked up,
    // and that name is reported.
    missingId: {
      id = AppResources.id.h_scroll_category_tab;
      HorizontalScrollView hScrollCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollCategoryTab == null) {
        break missingId;
      }

      id = AppResources.id.h_scroll_sub_category;
      HorizontalScrollView hScrollSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (hScrollSubCategory == null) {
        break missingId;
      }

      id = AppResources.id.ll_category_tab;
      LinearLayout llCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryTab == null) {
        break missingId;
      }

      id = AppResources.id.ll_sub_category;
      LinearLayout llSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (llSubCategory == null) {
        break missingId;
      }

      id = AppResources.id.ll_sub_category_tab;
      LinearLayout llSubCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (llSubCategoryTab == null) {
        break missingId;
      }

      id = AppResources.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A ViewGroup root of another type that
      // holds every child therefore fails here with a ClassCastException.
      return new ItemHolderBestCategoryBinding((ConstraintLayout) rootView, hScrollCategoryTab,
          hScrollSubCategory, llCategoryTab, llSubCategory, llSubCategoryTab, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
