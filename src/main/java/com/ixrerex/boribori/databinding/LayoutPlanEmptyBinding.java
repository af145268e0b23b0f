/*
 * Binds an empty-state layout with a ConstraintLayout root and one LinearLayout child. inflate
 * creates the tree and hands it to bind, which finds that child by id or throws naming the missing
 * id.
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

public final class LayoutPlanEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmptyPlan;

  /**
   * Private, so a binding exists only after bind has found llEmptyPlan.
   */
  private LayoutPlanEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyPlan) {
    this.rootView = rootView;
    this.llEmptyPlan = llEmptyPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlanEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the root. A true
    // attachToParent adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.M2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlanEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so any break leaves id at AppResources.id.K5, and the error always names
      // that entry.
      id = AppResources.id.K5;
      LinearLayout llEmptyPlan = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyPlan == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new LayoutPlanEmptyBinding((ConstraintLayout) rootView, llEmptyPlan);
    }
    // getResourceName converts the int id into a readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
