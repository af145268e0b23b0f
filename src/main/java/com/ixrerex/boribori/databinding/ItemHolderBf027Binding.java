/*
 * Binds layout g0 to a header include, a LinearLayout under C5, two TextViews and a ViewPager2.
 * The ids T1, Cc, rd and ne are also used by the Bf025 and Bf026 bindings, but each binding
 * searches only its own root, so sharing ids does not clash. bind checks T1, C5, Cc, rd and ne in
 * that order, stopping at the first missing one. Both inflate overloads finish by calling bind on
 * the new root.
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

public final class ItemHolderBf027Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vpBanner;

  private ItemHolderBf027Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llCount,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTotalCount,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.llCount = llCount;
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
  public static ItemHolderBf027Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // T1 is found as a plain View and only then wrapped as LayoutHeaderTitleBinding, so the
      // nested binding's own checks run before C5 is searched.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.C5;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed. rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemHolderBf027Binding((ConstraintLayout) rootView, binding_incHeader, llCount,
          tvSelectCount, tvTotalCount, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderBf027Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root view keeps no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf027Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than inside it, so the value handed to bind
    // is always the layout root and not the parent.
    View root = inflater.inflate(AppResources.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
