/*
 * Binds the product_brand_search_list layout, a ConstraintLayout root with a brand container and a
 * title text view, to final fields. inflate builds the tree from the layout and passes it to bind,
 * which looks up both children in order and throws if either is absent.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ProductBrandSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBrandContainer;

  @NonNull
  public final TextView tvWordTitle;

  private ProductBrandSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBrandContainer, @NonNull TextView tvWordTitle) {
    this.rootView = rootView;
    this.llBrandContainer = llBrandContainer;
    this.tvWordTitle = tvWordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBrandSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBrandSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. When attachToParent is true the root is then
    // added, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.product_brand_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBrandSearchListBinding bind(@NonNull View rootView) {
    int id;
    // If ll_brand_container is missing, the block exits before tv_word_title is tried, so only the
    // container's ID is named.
    missingId: {
      id = AppResources.id.ll_brand_container;
      LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBrandContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_word_title;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ProductBrandSearchListBinding((ConstraintLayout) rootView, llBrandContainer,
          tvWordTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
