/*
 * Binds the header title layout: a ConstraintLayout root, also exposed as clHeader, holding paired
 * views numbered 1 and 2 plus one LinearLayout found under rl_title. Each numbered pair is an
 * ImageView, a more LinearLayout, a title LinearLayout and a title TextView. inflate builds the
 * tree from the layout resource, and bind resolves the nine children by ID in a fixed order,
 * throwing with the first missing ID. A binding therefore exists only for a tree in which every
 * child is present, and getRoot and clHeader return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivMore1;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final LinearLayout llMore1;

  @NonNull
  public final LinearLayout llMore2;

  @NonNull
  public final LinearLayout llTitle1;

  @NonNull
  public final LinearLayout llTitle2;

  /**
   * Looked up by rl_title and assigned as a LinearLayout; a view of an incompatible type under
   * that ID would throw ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private LayoutHeaderTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivMore1, @NonNull ImageView ivMore2,
      @NonNull LinearLayout llMore1, @NonNull LinearLayout llMore2, @NonNull LinearLayout llTitle1,
      @NonNull LinearLayout llTitle2, @NonNull LinearLayout rlTitle, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivMore1 = ivMore1;
    this.ivMore2 = ivMore2;
    this.llMore1 = llMore1;
    this.llMore2 = llMore2;
    this.llTitle1 = llTitle1;
    this.llTitle2 = llTitle2;
    this.rlTitle = rlTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. The attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the header container
      ConstraintLayout clHeader = (ConstraintLayout) rootView;

      // The nine lookups follow the order of the fields. If ll_title2 is missing, the five earlier
      // views have been found and id equals AppResources.id.ll_title2 at the break. In that case
      // rl_title, tv_title1 and tv_title2 are not searched.
      id = AppResources.id.iv_more1;
      ImageView ivMore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_more2;
      ImageView ivMore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore2 == null) {
        break missingId;
      }

      id = AppResources.id.ll_more1;
      LinearLayout llMore1 = ViewBindings.findChildViewById(rootView, id);
      if (llMore1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_more2;
      LinearLayout llMore2 = ViewBindings.findChildViewById(rootView, id);
      if (llMore2 == null) {
        break missingId;
      }

      id = AppResources.id.ll_title1;
      LinearLayout llTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_title2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = AppResources.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as clHeader, after all nine lookups
      // succeeded.
      return new LayoutHeaderTitleBinding((ConstraintLayout) rootView, clHeader, ivMore1, ivMore2,
          llMore1, llMore2, llTitle1, llTitle2, rlTitle, tvTitle1, tvTitle2);
    }
    // Builds the message from the resource name of whichever ID was being searched when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
