/*
 * Holds typed references to the views of the price filter layout: two EditText fields, a
 * FlexboxLayout, a LinearLayout, a TextView and an included header wrapped in its own binding, all
 * under a ConstraintLayout root. Both inflate overloads build the tree from the layout resource
 * and pass its root to bind. bind looks up each child by ID and constructs the binding only when
 * all six are found.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrerex.boribori.AppResources;

public final class LayoutFilterPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final FlexboxLayout fblFilter;

  /**
   * Holds the binding of the included header rather than its View, so callers reach the header's
   * children through this object.
   */
  @NonNull
  public final LayoutFilterHeaderBinding incHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvApply;

  private LayoutFilterPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMaxPrice, @NonNull EditText etMinPrice,
      @NonNull FlexboxLayout fblFilter, @NonNull LayoutFilterHeaderBinding incHeader,
      @NonNull LinearLayout llContent, @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.fblFilter = fblFilter;
    this.incHeader = incHeader;
    this.llContent = llContent;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_filter_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first
    // missing view in this order. For example, with et_max_price found and et_min_price absent,
    // the break at the second check reports et_min_price and skips the later lookups.
    missingId: {
      id = AppResources.id.et_max_price;
      EditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = AppResources.id.et_min_price;
      EditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = AppResources.id.fbl_filter;
      FlexboxLayout fblFilter = ViewBindings.findChildViewById(rootView, id);
      if (fblFilter == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutFilterHeaderBinding binding_incHeader = LayoutFilterHeaderBinding.bind(incHeader);

      id = AppResources.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after every lookup has succeeded.
      return new LayoutFilterPriceBinding((ConstraintLayout) rootView, etMaxPrice, etMinPrice,
          fblFilter, binding_incHeader, llContent, tvApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
