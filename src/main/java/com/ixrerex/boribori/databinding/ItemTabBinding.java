/*
 * Binds the tab item layout to fields for its root, exposed again as clTab, along with two text
 * views and two plain views. bind reuses the root by cast, resolves the four children by ID in a
 * fixed order and hands them to the private constructor, or throws on the first missing one with
 * its resource name. The inflate overloads only create the tree and then call bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final TextView tvTabSubtitle;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public final View viewNewBadge;

  private ItemTabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTab,
      @NonNull TextView tvTabSubtitle, @NonNull TextView tvTabTitle, @NonNull View viewIndicator,
      @NonNull View viewNewBadge) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.tvTabSubtitle = tvTabSubtitle;
    this.tvTabTitle = tvTabTitle;
    this.viewIndicator = viewIndicator;
    this.viewNewBadge = viewNewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached returns the item root rather than the parent. When attachToParent is
   * true, addView attaches the root afterwards, so a null parent is only valid with false.
   */
  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id is set before each lookup so that, after a break, the message names the view that was
    // missing. A layout with both text views but no view_indicator reports view_indicator and
    // never looks up view_new_badge.
    missingId: {
      ConstraintLayout clTab = (ConstraintLayout) rootView;

      id = AppResources.id.tv_tab_subtitle;
      TextView tvTabSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = AppResources.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = AppResources.id.view_new_badge;
      View viewNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewNewBadge == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed at the cast for clTab, so
      // reaching this line means this cast also succeeds.
      return new ItemTabBinding((ConstraintLayout) rootView, clTab, tvTabSubtitle, tvTabTitle,
          viewIndicator, viewNewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
