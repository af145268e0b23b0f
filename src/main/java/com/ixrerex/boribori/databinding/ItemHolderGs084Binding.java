/*
 * Binds the item_holder_gs084 layout: a header include, a LineIndicatorView, a
 * NestedScrollableHost and a RecyclerView of category products. inflate inflates the layout and
 * passes its root to bind. bind looks the views up in that order and throws a NullPointerException
 * naming the first missing id.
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
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs084Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshGs084;

  @NonNull
  public final RecyclerView rvCategoryProduct;

  private ItemHolderGs084Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshGs084, @NonNull RecyclerView rvCategoryProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.lvProgress = lvProgress;
    this.nshGs084 = nshGs084;
    this.rvCategoryProduct = rvCategoryProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs084Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out on null, so the constructor is reached only when all four views
    // exist. id then holds the id that failed.
    missingId: {
      id = AppResources.id.inc_header;
      View
          incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header include's root is wrapped in its own binding class so its children are reached
      // through incHeader.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      // nsh_gs084 and rv_category_product are separate lookups, so each must be present under the
      // root.
      id = AppResources.id.nsh_gs084;
      NestedScrollableHost nshGs084 = ViewBindings.findChildViewById(rootView, id);
      if (nshGs084 == null) {
        break missingId;
      }

      id = AppResources.id.rv_category_product;
      RecyclerView rvCategoryProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown here.
      return new ItemHolderGs084Binding((ConstraintLayout) rootView, binding_incHeader, lvProgress,
          nshGs084, rvCategoryProduct);
    }
    // Example: if inc_header resolves but lv_progress does not, the message names lv_progress, and
    // the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderGs084Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs084Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs084, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
