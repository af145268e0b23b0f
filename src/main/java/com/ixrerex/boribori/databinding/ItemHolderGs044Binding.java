/*
 * Binds the item_holder_gs_044 layout, whose top element is a ConstraintLayout, to four typed
 * fields: the included header's binding, a NestedScrollableHost, a RecyclerView and the app's
 * TimeCounterView. Both inflate overloads inflate the layout and forward its root to bind. bind
 * checks the four IDs in order and, if one is missing, throws with its resource name instead of
 * returning a partial binding.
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
import com.ixrerex.boribori.ui.view.common.TimeCounterView;

public final class ItemHolderGs044Binding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TimeCounterView timeCounter;

  private ItemHolderGs044Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull NestedScrollableHost nshReview,
      @NonNull RecyclerView rvProduct, @NonNull TimeCounterView timeCounter) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.nshReview = nshReview;
    this.rvProduct = rvProduct;
    this.timeCounter = timeCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs044Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs044Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent, if given, only
    // supplies LayoutParams before the optional addView.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_044, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs044Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.inc_header;
      // Included header: found as a plain View, then wrapped by LayoutHeaderTitleBinding.bind.
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = AppResources.id.time_counter;
      // Assigned to the app's TimeCounterView type, so a view of another class under this ID fails
      // with ClassCastException.
      TimeCounterView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      return new ItemHolderGs044Binding((ConstraintLayout) rootView, binding_incHeader, nshReview,
          rvProduct, timeCounter);
    }
    // Example: if inc_header, nsh_review and rv_product are found but time_counter is not, id
    // holds time_counter's ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
