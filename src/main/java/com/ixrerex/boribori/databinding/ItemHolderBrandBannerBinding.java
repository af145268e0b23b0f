/*
 * Binds the item_holder_brand_banner layout, a ConstraintLayout root holding a LineIndicatorView
 * and a RecyclerView, to typed fields. Either inflate overload inflates the layout detached,
 * attaches it only when asked, and delegates to bind. bind finds lv_indicator and then rv_banner
 * and constructs the binding only if both are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderBrandBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineIndicatorView lvIndicator;

  @NonNull
  public final RecyclerView rvBanner;

  private ItemHolderBrandBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineIndicatorView lvIndicator, @NonNull RecyclerView rvBanner) {
    this.rootView = rootView;
    this.lvIndicator = lvIndicator;
    this.rvBanner = rvBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBrandBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBrandBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_holder_brand_banner, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBrandBannerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = AppResources.id.lv_indicator;
      // The lookup result is assigned straight to the declared view type, so an id that resolves
      // to a view of another class fails with ClassCastException rather than the missing-view
      // error.
      LineIndicatorView lvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lvIndicator == null) {
        break missingId;
      }

      id = AppResources.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      return new ItemHolderBrandBannerBinding((ConstraintLayout) rootView, lvIndicator, rvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
