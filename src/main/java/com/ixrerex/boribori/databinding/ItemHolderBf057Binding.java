/*
 * Binds a list item whose root is a LinearLayout holding a ConstraintLayout, an included header, a
 * LineIndicatorView, a NestedScrollableHost and a RecyclerView. The inflate overloads inflate the
 * layout detached, attach it when requested and call bind. bind resolves each child by id in
 * declaration order, wraps the header in its own binding, and throws naming the first id it cannot
 * find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderBf057Binding implements ViewBinding {
  /**
   * A LinearLayout, unlike the ConstraintLayout field, so getRoot returns this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, not the root; the root here is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshEvent;

  @NonNull
  public final RecyclerView rvEvent;

  private ItemHolderBf057Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LineIndicatorView lvProgress, @NonNull NestedScrollableHost nshEvent,
      @NonNull RecyclerView rvEvent) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.incHeader = incHeader;
    this.lvProgress = lvProgress;
    this.nshEvent = nshEvent;
    this.rvEvent = rvEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf057Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf057Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.s0, parent, false);
    // A null parent with attachToParent true fails here, so the flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf057Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ConstraintLayout is looked up first, so its id is the one reported if it and later
      // views are all missing.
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
      // The nested bind checks the header's children and may throw before the later lookups run.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.z7;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.E7;
      NestedScrollableHost nshEvent = ViewBindings.findChildViewById(rootView, id);
      if (nshEvent == null) {
        break missingId;
      }

      id = AppResources.id.v8;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new ItemHolderBf057Binding((LinearLayout) rootView, clLayout, binding_incHeader,
          lvProgress, nshEvent, rvEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
