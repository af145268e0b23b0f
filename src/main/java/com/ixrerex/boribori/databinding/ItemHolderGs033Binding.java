/*
 * Builds a typed view holder for a layout with a ConstraintLayout root, exposing a
 * LineIndicatorView, a NestedScrollableHost, a RecyclerView and the binding of an included header
 * layout. inflate creates the tree and passes it to bind. bind finds the included view first and
 * wraps it through LayoutHeaderTitleBinding.bind, then finds the other three views in order. It
 * throws naming the first ID that matches nothing.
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
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs033Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding, so the header's own children are reached through it
   * rather than through this class.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ItemHolderGs033Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshReview, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.lvProgress = lvProgress;
    this.nshReview = nshReview;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs033Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving attachment and parent layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs033Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params, and addView below attaches only when asked.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs033Binding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      // The header lookup comes first, so a missing header is reported before any of the three
      // views below.
      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The included view is bound before the later lookups, so anything that call throws comes
      // ahead of this method's checks for the indicator, host and list.
      LayoutHeaderTitleBinding bindingIncHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.z7;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.I7;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.B8;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemHolderGs033Binding((ConstraintLayout) rootView, bindingIncHeader, lvProgress,
          nshReview, rvProduct);
    }
    // id holds the last ID assigned, which belongs to the lookup that returned null, and its
    // resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
