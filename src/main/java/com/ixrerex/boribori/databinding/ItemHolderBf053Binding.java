/*
 * Binds a list item with a ConstraintLayout root holding a LinearLayout, a NestedScrollableHost,
 * two TextViews and a ViewPager2. The inflate overloads inflate the layout detached, optionally
 * add it to the parent, and hand the root to bind. bind resolves the five children in a fixed
 * order and throws at the first missing one, naming its resource. The result only stores the found
 * views in final fields.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderBf053Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCount;

  /**
   * Typed as NestedScrollableHost, so the view with this id must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollableHost nshPlanBrandProduct;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vpBanner;

  private ItemHolderBf053Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCount, @NonNull NestedScrollableHost nshPlanBrandProduct,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTotalCount,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.llCount = llCount;
    this.nshPlanBrandProduct = nshPlanBrandProduct;
    this.tvSelectCount = tvSelectCount;
    this.tvTotalCount = tvTotalCount;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf053Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf053Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf053Binding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the error path knows which view was missing.
    int id;
    missingId: {
      id = AppResources.id.C5;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = AppResources.id.G7;
      NestedScrollableHost nshPlanBrandProduct = ViewBindings.findChildViewById(rootView, id);
      if (nshPlanBrandProduct == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are absent the first in the sequence is
      // the one reported.
      id = AppResources.id.Cc;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = AppResources.id.rd;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = AppResources.id.ne;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      return new ItemHolderBf053Binding((ConstraintLayout) rootView, llCount, nshPlanBrandProduct,
          tvSelectCount, tvTotalCount, vpBanner);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
