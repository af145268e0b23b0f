/*
 * Builds a typed view holder for a layout whose root is a ConstraintLayout, keeping direct
 * references to seven views found beneath that root: one ImageView, two NestedScrollableHost
 * containers, two RecyclerViews and two plain Views. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor. As a result, every instance holds all seven
 * references already resolved. bind looks the views up one at a time in a fixed order and throws
 * on the first one that is absent, naming its resource.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

/**
 * Instances never change after construction, because every field is final and is set only by the
 * constructor.
 */
public final class ItemHolderFilterTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final NestedScrollableHost nshScroll;

  @NonNull
  public final NestedScrollableHost nshScrollSelected;

  @NonNull
  public final RecyclerView rvScrollTabFilter;

  @NonNull
  public final RecyclerView rvSelectedFilter;

  @NonNull
  public final View viewFilterBottomLine;

  @NonNull
  public final View viewFilterTopLine;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemHolderFilterTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFilter, @NonNull NestedScrollableHost nshScroll,
      @NonNull NestedScrollableHost nshScrollSelected,
      @NonNull RecyclerView rvScrollTabFilter, @NonNull RecyclerView rvSelectedFilter,
      @NonNull View viewFilterBottomLine, @NonNull View viewFilterTopLine) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.nshScroll = nshScroll;
    this.nshScrollSelected = nshScrollSelected;
    this.rvScrollTabFilter = rvScrollTabFilter;
    this.rvSelectedFilter = rvSelectedFilter;
    this.viewFilterBottomLine = viewFilterBottomLine;
    this.viewFilterTopLine = viewFilterTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the top of the whole inflated tree.
    return rootView;
  }

  @NonNull
  public static ItemHolderFilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent to build layout params for the root
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, and false defers
    // attachment to the addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.N0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups see the same tree
    // in both cases.
    return bind(root);
  }

  /**
   * Each lookup uses findChildViewById, which returns null when no view with that ID sits beneath
   * the root. Because the checks run in order, if the third and fifth views were both absent, only
   * the third one's ID would be reported.
   */
  @NonNull
  public static ItemHolderFilterTabBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it still holds the ID that failed.
      id = AppResources.id.v3;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = AppResources.id.J7;
      NestedScrollableHost nshScroll = ViewBindings.findChildViewById(rootView, id);
      if (nshScroll == null) {
        break missingId;
      }

      id = AppResources.id.K7;
      NestedScrollableHost nshScrollSelected = ViewBindings.findChildViewById(rootView, id);
      if (nshScrollSelected == null) {
        break missingId;
      }

      id = AppResources.id.D8;
      RecyclerView rvScrollTabFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvScrollTabFilter == null) {
        break missingId;
      }

      id = AppResources.id.F8;
      RecyclerView rvSelectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedFilter == null) {
        break missingId;
      }

      id = AppResources.id.Td;
      View viewFilterBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterBottomLine == null) {
        break missingId;
      }

      id = AppResources.id.Ud;
      View viewFilterTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterTopLine == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemHolderFilterTabBinding((ConstraintLayout) rootView, ivFilter, nshScroll,
          nshScrollSelected, rvScrollTabFilter, rvSelectedFilter, viewFilterBottomLine,
          viewFilterTopLine);
    }
    // getResourceName returns the package-qualified form, such as package:type/entry, for the
    // failing ID, and that name goes into the message of an unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
