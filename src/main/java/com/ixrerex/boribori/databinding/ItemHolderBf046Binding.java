/*
 * Binds a list item laid out in a ConstraintLayout, exposing an included header as its own binding
 * and a LinearLayout. Either inflate overload inflates the layout into a detached root and passes
 * it to bind. bind checks the header and then the LinearLayout, and throws a NullPointerException
 * naming the first id not found.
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

public final class ItemHolderBf046Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llBanner;

  /**
   * Private; only bind builds instances, and only after both children were found.
   */
  private ItemHolderBf046Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llBanner) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.llBanner = llBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf046Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf046Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the item root itself is what gets bound below.
    View root = inflater.inflate(AppResources.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf046Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Converts the found header view into its nested binding, which validates its own children.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.Z4;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemHolderBf046Binding((ConstraintLayout) rootView, binding_incHeader, llBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
