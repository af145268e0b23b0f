/*
 * Wraps the product_bf028 layout, whose root is a ConstraintLayout, and keeps direct references to
 * its two LinearLayout children. The inflate methods build the view tree and pass it to bind. bind
 * finds each child by id and only then calls the private constructor, so every field is non-null
 * once an instance exists. A missing child stops binding with an exception naming that child's
 * resource.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ProductBf028Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCategoryContainer1;

  @NonNull
  public final LinearLayout llCategoryContainer2;

  private ProductBf028Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCategoryContainer1, @NonNull LinearLayout llCategoryContainer2) {
    this.rootView = rootView;
    this.llCategoryContainer1 = llCategoryContainer1;
    this.llCategoryContainer2 = llCategoryContainer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf028Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes have no container to resolve against and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf028Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, while
    // attaching is left to the addView call below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.product_bf028, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf028Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the resource being resolved. For example, if ll_category_container_1 is found but
    // ll_category_container_2 is not, id equals ll_category_container_2 when the message is built.
    missingId: {
      id = AppResources.id.ll_category_container_1;
      LinearLayout llCategoryContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_category_container_2;
      LinearLayout llCategoryContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryContainer2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ProductBf028Binding((ConstraintLayout) rootView, llCategoryContainer1,
          llCategoryContainer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
