/*
 * Binds the item_holder_cm012 layout, whose root is a LinearLayout containing the ConstraintLayout
 * clCm012, an included header, a LineIndicatorView, a NestedScrollableHost and a RecyclerView.
 * inflate builds the tree and passes its root to bind. bind looks each view up by id in a fixed
 * order and binds the include through LayoutHeaderTitleBinding. It either returns a binding with
 * every field set or throws with the first absent id.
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

public final class ItemHolderCm012Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A descendant found by id, not the root; getRoot() returns the outer LinearLayout.
   */
  @NonNull
  public final ConstraintLayout clCm012;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshVreview;

  @NonNull
  public final RecyclerView rvVreview;

  private ItemHolderCm012Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCm012, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LineIndicatorView lvProgress, @NonNull NestedScrollableHost nshVreview,
      @NonNull RecyclerView rvVreview) {
    this.rootView = rootView;
    this.clCm012 = clCm012;
    this.incHeader = incHeader;
    this.lvProgress = lvProgress;
    this.nshVreview = nshVreview;
    this.rvVreview = rvVreview;
  }

  /**
   * Typed as LinearLayout, so callers need no cast of the ViewBinding root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderCm012Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderCm012Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives this root rather than the parent; the
    // optional addView below does the attaching, and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_cm012, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderCm012Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.cl_cm012;
      // Searched first, so a tree lacking cl_cm012 is reported by that id even if later views are
      // also missing.
      ConstraintLayout clCm012 = ViewBindings.findChildViewById(rootView, id);
      if (clCm012 == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Later lookups still search from rootView, not from inside clCm012 or the header.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.nsh_vreview;
      NestedScrollableHost nshVreview = ViewBindings.findChildViewById(rootView, id);
      if (nshVreview == null) {
        break missingId;
      }

      id = AppResources.id.rv_vreview;
      RecyclerView rvVreview = ViewBindings.findChildViewById(rootView, id);
      if (rvVreview == null) {
        break missingId;
      }

      // The LinearLayout cast happens last and throws ClassCastException if the root is of another
      // type.
      return new ItemHolderCm012Binding((LinearLayout) rootView, clCm012, binding_incHeader,
          lvProgress, nshVreview, rvVreview);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
