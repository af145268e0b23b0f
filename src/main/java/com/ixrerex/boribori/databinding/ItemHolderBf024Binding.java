/*
 * Wraps a view tree inflated from AppResources.layout.d0 with a ConstraintLayout root and exposes
 * its three LinearLayout children as final fields. Callers either inflate the layout through one
 * of the inflate overloads or hand an existing root to bind. Both paths end in bind, which
 * resolves y5, z5 and A5 in that order and builds the object only when all three are found.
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

public final class ItemHolderBf024Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer1;

  @NonNull
  public final LinearLayout llContainer2;

  @NonNull
  public final LinearLayout llContainer3;

  private ItemHolderBf024Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer1, @NonNull LinearLayout llContainer2,
      @NonNull LinearLayout llContainer3) {
    this.rootView = rootView;
    this.llContainer1 = llContainer1;
    this.llContainer2 = llContainer2;
    this.llContainer3 = llContainer3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id in id first, so when a break fires id still names the view that
   * failed. For example, with y5 found and z5 absent, the message carries the resource name of z5
   * and A5 is never searched. The final cast throws ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ItemHolderBf024Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = AppResources.id.y5;
      LinearLayout llContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.z5;
      LinearLayout llContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer2 == null) {
        break missingId;
      }

      id = AppResources.id.A5;
      LinearLayout llContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer3 == null) {
        break missingId;
      }

      return new ItemHolderBf024Binding((ConstraintLayout) rootView, llContainer1, llContainer2,
          llContainer3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderBf024Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to form params from, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf024Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets parent-based layout params
    // without being added. Attaching is done by hand below, so bind always receives the layout
    // root itself.
    View root = inflater.inflate(AppResources.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
