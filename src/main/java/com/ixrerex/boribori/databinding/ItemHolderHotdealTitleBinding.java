/*
 * Binds the sort header layout item_holder_hotdeal_title: a ConstraintLayout root holding a
 * ComposeView, an info icon, a sort LinearLayout with two sort TextViews, and a border View.
 * inflate creates the tree and hands it to bind, which checks six child ids in declaration order
 * and throws on the first absent one, naming it by its resource name. clSortTab is not a separate
 * child but the root itself, so clSortTab and getRoot() return the same object.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderHotdealTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a nested child.
   */
  @NonNull
  public final ConstraintLayout clSortTab;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final TextView tvSortNew;

  @NonNull
  public final TextView tvSortPopular;

  @NonNull
  public final View vBorder;

  private ItemHolderHotdealTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSortTab, @NonNull ComposeView composeContainer,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llSort, @NonNull TextView tvSortNew,
      @NonNull TextView tvSortPopular, @NonNull View vBorder) {
    this.rootView = rootView;
    this.clSortTab = clSortTab;
    this.composeContainer = composeContainer;
    this.ivInfo = ivInfo;
    this.llSort = llSort;
    this.tvSortNew = tvSortNew;
    this.tvSortPopular = tvSortPopular;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderHotdealTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderHotdealTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets parent supply the root's layout params
    // while this method controls attachment; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_hotdeal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderHotdealTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clSortTab, so it needs no lookup and cannot take the missing-id path;
      // a root that is not a ConstraintLayout fails here with ClassCastException before any id is
      // checked.
      ConstraintLayout clSortTab = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported: if both compose_container and v_border are
      // absent, the error names compose_container, because the block breaks at the first null.
      id = AppResources.id.compose_container;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = AppResources.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = AppResources.id.tv_sort_new;
      TextView tvSortNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSortNew == null) {
        break missingId;
      }

      id = AppResources.id.tv_sort_popular;
      TextView tvSortPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvSortPopular == null) {
        break missingId;
      }

      id = AppResources.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so the first two constructor
      // arguments are one object.
      return new ItemHolderHotdealTitleBinding((ConstraintLayout) rootView, clSortTab,
          composeContainer, ivInfo, llSort, tvSortNew, tvSortPopular, vBorder);
    }
    // getResourceName returns the full package:type/entry name for the id left in the variable and
    // throws Resources.NotFoundException if that id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
