/*
 * Binds item_holder_gs091 to typed fields: a ConstraintLayout, a LinearLayout container and two
 * included layouts, each with its own nested binding. inflate builds the tree and passes its root
 * to bind. bind looks up the four ids in order, builds each nested binding as soon as its include
 * is found, and hands the results to the private constructor. The first absent id stops the
 * remaining lookups.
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

public final class ItemHolderGs091Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final LayoutHeaderTitleTimerBinding incHeader;

  @NonNull
  public final LayoutMoreButtonBinding incMoreButton;

  @NonNull
  public final LinearLayout llDealContainer;

  private ItemHolderGs091Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull LayoutHeaderTitleTimerBinding incHeader,
      @NonNull LayoutMoreButtonBinding incMoreButton, @NonNull LinearLayout llDealContainer) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.incHeader = incHeader;
    this.incMoreButton = incMoreButton;
    this.llDealContainer = llDealContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs091Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs091Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the inflater returns the layout's own root, which bind needs.
    // The parent, if any, only supplies layout parameters, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs091, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs091Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = AppResources.id.clLayout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      // Includes are fetched as a plain View and then wrapped by the included layout's binding
      // class, whose fields reach the views inside it.
      id = AppResources.id.incHeader;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleTimerBinding binding_incHeader = LayoutHeaderTitleTimerBinding.bind(incHeader);

      id = AppResources.id.incMoreButton;
      View incMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (incMoreButton == null) {
        break missingId;
      }
      LayoutMoreButtonBinding binding_incMoreButton = LayoutMoreButtonBinding.bind(incMoreButton);

      // If this last lookup fails after both includes were found, the nested bindings already
      // built are discarded and the error names llDealContainer.
      id = AppResources.id.llDealContainer;
      LinearLayout llDealContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDealContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, but only
      // after all four lookups have succeeded.
      return new ItemHolderGs091Binding((LinearLayout) rootView, clLayout, binding_incHeader,
          binding_incMoreButton, llDealContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
