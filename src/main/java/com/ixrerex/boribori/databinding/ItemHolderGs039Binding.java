/*
 * Binds the item_holder_gs039 layout, whose ConstraintLayout root is exposed twice: as rootView
 * and as clGs039. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves the header include, a LinearLayout, a LineIndicatorView and a RecyclerView in a fixed
 * order, and constructs the binding only when all four are present. A missing view stops binding
 * with an exception naming its id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs039Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout clGs039;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llGs039;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs039Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGs039, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LinearLayout llGs039, @NonNull LineIndicatorView lvProgress,
      @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.clGs039 = clGs039;
    this.incHeader = incHeader;
    this.llGs039 = llGs039;
    this.lvProgress = lvProgress;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs039Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs039Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView below
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs039, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs039Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup fails, the break leaves id holding that lookup's id, which the code after the
    // block reports.
    missingId: {
      // cl_gs039 is the layout root itself, and ViewBindings.findChildViewById searches only
      // inside the root's children. The root is therefore cast directly instead of looked up, and
      // this step has no missing-id case.
      ConstraintLayout clGs039 = (ConstraintLayout) rootView;

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ll_gs039;
      LinearLayout llGs039 = ViewBindings.findChildViewById(rootView, id);
      if (llGs039 == null) {
        break missingId;
      }

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. rootView and clGs039 are the same instance here.
      return new ItemHolderGs039Binding((ConstraintLayout) rootView, clGs039, binding_incHeader,
          llGs039, lvProgress, rvProduct);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
