/*
 * Binds the item_holder_auto_complete layout, a ConstraintLayout root holding a LinearLayout
 * container, and exposes that container as a typed field. inflate builds the tree and calls bind,
 * which finds the container among the root's children and passes both to the private constructor.
 * A root without the container makes bind throw.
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

public final class ItemHolderAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as LinearLayout, so the view with this id must be a LinearLayout.
   * Otherwise the assignment from the lookup fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llAutoCompleteContainer;

  private ItemHolderAutoCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAutoCompleteContainer) {
    this.rootView = rootView;
    this.llAutoCompleteContainer = llAutoCompleteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_holder_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderAutoCompleteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Only ll_auto_complete_container is looked up, so any failure reported below names that id.
    missingId: {
      id = AppResources.id.ll_auto_complete_container;
      LinearLayout llAutoCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAutoCompleteContainer == null) {
        break missingId;
      }

      return new ItemHolderAutoCompleteBinding((ConstraintLayout) rootView, llAutoCompleteContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
