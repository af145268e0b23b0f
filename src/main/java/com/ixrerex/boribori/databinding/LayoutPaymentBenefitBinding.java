/*
 * Binds a payment benefit row: a ConstraintLayout root, also exposed as clPaymentBenefit, with two
 * images, a container and three text views. inflate builds the tree and bind resolves the six
 * children in a fixed order. bind stops with an exception naming the first id it could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutPaymentBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind takes it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout clPaymentBenefit;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDiscountBenefit;

  @NonNull
  public final TextView tvDiscountCondition;

  @NonNull
  public final TextView tvPaymentMethod;

  /**
   * Private; only bind calls it, passing views already checked to be non-null in the parameter
   * order below.
   */
  private LayoutPaymentBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPaymentBenefit, @NonNull ImageView ivChevron,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llContainer,
      @NonNull TextView tvDiscountBenefit, @NonNull TextView tvDiscountCondition,
      @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.clPaymentBenefit = clPaymentBenefit;
    this.ivChevron = ivChevron;
    this.ivLogo = ivLogo;
    this.llContainer = llContainer;
    this.tvDiscountBenefit = tvDiscountBenefit;
    this.tvDiscountCondition = tvDiscountCondition;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // params. addView follows only for a true attachToParent, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.L2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself because findChildViewById searches only descendants. A root of
      // another class throws ClassCastException here.
      ConstraintLayout clPaymentBenefit = (ConstraintLayout) rootView;

      // Lookups run ivChevron, ivLogo, llContainer, then the three text views. If ivLogo and
      // tvPaymentMethod are both missing, only ivLogo's id is reported, since the block exits at
      // the first failure.
      id = AppResources.id.W2;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = AppResources.id.R3;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = AppResources.id.x5;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // tvDiscountBenefit and tvDiscountCondition share the TextView type, so the id constants
      // decide which view lands in which field.
      id = AppResources.id.oa;
      TextView tvDiscountBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBenefit == null) {
        break missingId;
      }

      id = AppResources.id.pa;
      TextView tvDiscountCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCondition == null) {
        break missingId;
      }

      id = AppResources.id.vb;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new LayoutPaymentBenefitBinding((ConstraintLayout) rootView, clPaymentBenefit, ivChevron,
          ivLogo, llContainer, tvDiscountBenefit, tvDiscountCondition, tvPaymentMethod);
    }
    // id still holds the failed entry, so getResourceName reports which child of this layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
