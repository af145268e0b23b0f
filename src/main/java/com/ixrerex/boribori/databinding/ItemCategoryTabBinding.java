/*
 * Binds the item_category_tab layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the text view and the end-margin view among the root's children, and
 * the private constructor stores them with the root, which must be a ConstraintLayout. Callers use
 * either inflate, which ends in bind, or bind alone on a view they already hold.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemCategoryTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final View viewEndMargin;

  private ItemCategoryTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCategory, @NonNull View viewEndMargin) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.viewEndMargin = viewEndMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the parent can supply layout params for the
    // root while the root itself is returned instead of the parent. Attaching is then done by hand
    // below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in order and stop at the first miss. If tv_category is found but view_end_margin
    // is not, id still holds view_end_margin and only that name is reported.
    missingId: {
      id = AppResources.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = AppResources.id.view_end_margin;
      View viewEndMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewEndMargin == null) {
        break missingId;
      }

      return new ItemCategoryTabBinding((ConstraintLayout) rootView, tvCategory, viewEndMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
