/*
 * Binds a layout whose root is a LinearLayout holding one ConstraintLayout and one LinearLayout.
 * It also holds two included layouts, a timer header and a more button, each wrapped in its own
 * binding. Both inflate methods end in bind, which resolves the four ids in order. It throws on
 * the first id that is absent and otherwise passes the results to the private constructor.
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

public final class ItemHolderGs087Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  /**
   * Bound from the include under the shared id T1, but wrapped in LayoutHeaderTitleTimerBinding
   * rather than the LayoutHeaderTitleBinding used by the sibling holders.
   */
  @NonNull
  public final LayoutHeaderTitleTimerBinding incHeader;

  @NonNull
  public final LayoutMoreButtonBinding incMoreButton;

  @NonNull
  public final LinearLayout llDealContainer;

  private ItemHolderGs087Binding(@NonNull LinearLayout rootView,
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
  public static ItemHolderGs087Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs087Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; the view is attached below, so bind always
    // receives the item root.
    View root = inflater.inflate(AppResources.layout.E1, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs087Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // After a break, id still holds the id whose lookup returned null; with clLayout found but
    // nothing under T1, the message names T1.
    missingId: {
      id = AppResources.id.f0;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleTimerBinding binding_incHeader = LayoutHeaderTitleTimerBinding.bind(incHeader);

      id = AppResources.id.V1;
      View incMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (incMoreButton == null) {
        break missingId;
      }
      // Wraps the included more-button view found under V1, the same id the Gs088 and Gs089
      // holders read.
      LayoutMoreButtonBinding binding_incMoreButton = LayoutMoreButtonBinding.bind(incMoreButton);

      id = AppResources.id.D5;
      LinearLayout llDealContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDealContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new ItemHolderGs087Binding((LinearLayout) rootView, clLayout, binding_incHeader,
          binding_incMoreButton, llDealContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
