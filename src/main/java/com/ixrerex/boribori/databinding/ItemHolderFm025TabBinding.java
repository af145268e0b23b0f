/*
 * Builds a typed view holder for a layout with a ConstraintLayout root, keeping ten views found
 * beneath it: two ConstraintLayouts, three HorizontalScrollViews and five LinearLayouts. inflate
 * creates the tree and passes it to bind. bind performs ten lookups in a fixed order and throws on
 * the first one that returns null, naming that ID. It calls the private constructor only once
 * every lookup has succeeded, so no field of a returned instance is null.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * views for its lifetime.
 */
public final class ItemHolderFm025TabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPriceTabLayout;

  @NonNull
  public final ConstraintLayout clTabLayout;

  @NonNull
  public final HorizontalScrollView hScrollBestTab;

  @NonNull
  public final HorizontalScrollView hScrollPriceTab;

  @NonNull
  public final HorizontalScrollView hScrollTab;

  @NonNull
  public final LinearLayout llBestTab;

  @NonNull
  public final LinearLayout llFm025Tab;

  @NonNull
  public final LinearLayout llPriceTab;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabLayout;

  /**
   * Takes the root plus the ten found views in the same order that bind looks them up.
   */
  private ItemHolderFm025TabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPriceTabLayout, @NonNull ConstraintLayout clTabLayout,
      @NonNull HorizontalScrollView hScrollBestTab, @NonNull HorizontalScrollView hScrollPriceTab,
      @NonNull HorizontalScrollView hScrollTab, @NonNull LinearLayout llBestTab,
      @NonNull LinearLayout llFm025Tab, @NonNull LinearLayout llPriceTab,
      @NonNull LinearLayout llTab, @NonNull LinearLayout llTabLayout) {
    this.rootView = rootView;
    this.clPriceTabLayout = clPriceTabLayout;
    this.clTabLayout = clTabLayout;
    this.hScrollBestTab = hScrollBestTab;
    this.hScrollPriceTab = hScrollPriceTab;
    this.hScrollTab = hScrollTab;
    this.llBestTab = llBestTab;
    this.llFm025Tab = llFm025Tab;
    this.llPriceTab = llPriceTab;
    this.llTab = llTab;
    this.llTabLayout = llTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is the view to add to or reuse in a container.
    return rootView;
  }

  @NonNull
  public static ItemHolderFm025TabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFm025TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment happens through addView below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not the root was attached, so the lookups do not depend
    // on attachment.
    return bind(root);
  }

  /**
   * The order of the ten lookups decides which ID is reported. If the sixth and ninth views were
   * both absent, the loop stops at the sixth and the ninth is never checked.
   */
  @NonNull
  public static ItemHolderFm025TabBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still names the one that failed.
      id = AppResources.id.r0;
      ConstraintLayout clPriceTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPriceTabLayout == null) {
        break missingId;
      }

      id = AppResources.id.I0;
      ConstraintLayout clTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTabLayout == null) {
        break missingId;
      }

      id = AppResources.id.x1;
      HorizontalScrollView hScrollBestTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollBestTab == null) {
        break missingId;
      }

      id = AppResources.id.C1;
      HorizontalScrollView hScrollPriceTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollPriceTab == null) {
        break missingId;
      }

      id = AppResources.id.H1;
      HorizontalScrollView hScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollTab == null) {
        break missingId;
      }

      // The checks on the five LinearLayouts start here and run after all three
      // HorizontalScrollView checks, so an absent scroll view is reported ahead of any absent
      // LinearLayout.
      id = AppResources.id.c5;
      LinearLayout llBestTab = ViewBindings.findChildViewById(rootView, id);
      if (llBestTab == null) {
        break missingId;
      }

      id = AppResources.id.Z5;
      LinearLayout llFm025Tab = ViewBindings.findChildViewById(rootView, id);
      if (llFm025Tab == null) {
        break missingId;
      }

      id = AppResources.id.D6;
      LinearLayout llPriceTab = ViewBindings.findChildViewById(rootView, id);
      if (llPriceTab == null) {
        break missingId;
      }

      id = AppResources.id.f7;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = AppResources.id.g7;
      LinearLayout llTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new ItemHolderFm025TabBinding((ConstraintLayout) rootView, clPriceTabLayout,
          clTabLayout, hScrollBestTab, hScrollPriceTab, hScrollTab, llBestTab, llFm025Tab,
          llPriceTab, llTab, llTabLayout);
    }
    // getResourceName gives the failing ID in package:type/entry form, which goes into the message
    // of the unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
