/*
 * Holds typed references to the views of one layout in which three product slots repeat the same
 * views, the digit 1 to 3 in each field name marking the slot. A caller gets an instance from
 * either inflate method or from bind. Inflate creates the view tree and then calls bind. Bind
 * looks up every required child in a fixed order, stops at the first one absent, and otherwise
 * passes all of them to the private constructor. Every reference is final, so an instance stays
 * tied to the tree it was bound to, and a new tree needs a new bind.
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

/**
 * Typed references to the views of the layout_product_triple layout.
 */
public final class LayoutProductTripleBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container of the first slot; clProduct2 and clProduct3 follow the same pattern, as do the
   * numbered image and text fields below.
   */
  @NonNull
  public final ConstraintLayout clProduct1;

  @NonNull
  public final ConstraintLayout clProduct2;

  @NonNull
  public final ConstraintLayout clProduct3;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivLike3;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  @NonNull
  public final ImageView ivProduct3;

  /**
   * Same object as rootView, because bind fills it by casting the root itself rather than by
   * searching for a child id, so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout llProductLayout;

  @NonNull
  public final TextView tvBrandName1;

  @NonNull
  public final TextView tvBrandName2;

  @NonNull
  public final TextView tvBrandName3;

  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final TextView tvPercent3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvProductName1;

  @NonNull
  public final TextView tvProductName2;

  @NonNull
  public final TextView tvProductName3;

  @NonNull
  public final TextView tvRanking1;

  @NonNull
  public final TextView tvRanking2;

  @NonNull
  public final TextView tvRanking3;

  @NonNull
  public final TextView tvReview1;

  @NonNull
  public final TextView tvReview2;

  @NonNull
  public final TextView tvReview3;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a non-null view; the parameter order must match the single call in bind, since
   * most arguments share a type and a swap would still compile.
   */
  private LayoutProductTripleBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clProduct1, @NonNull ConstraintLayout clProduct2, @NonNull ConstraintLayout clProduct3, @NonNull ImageView ivLike1, @NonNull ImageView ivLike2, @NonNull ImageView ivLike3, @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2, @NonNull ImageView ivProduct3, @NonNull LinearLayout llProductLayout, @NonNull TextView tvBrandName1, @NonNull TextView tvBrandName2, @NonNull TextView tvBrandName3, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2, @NonNull TextView tvPercent3, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvPrice3, @NonNull TextView tvProductName1, @NonNull TextView tvProductName2, @NonNull TextView tvProductName3, @NonNull TextView tvRanking1, @NonNull TextView tvRanking2, @NonNull TextView tvRanking3, @NonNull TextView tvReview1, @NonNull TextView tvReview2, @NonNull TextView tvReview3) {
    this.rootView = rootView;
    this.clProduct1 = clProduct1;
    this.clProduct2 = clProduct2;
    this.clProduct3 = clProduct3;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivLike3 = ivLike3;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.ivProduct3 = ivProduct3;
    this.llProductLayout = llProductLayout;
    this.tvBrandName1 = tvBrandName1;
    this.tvBrandName2 = tvBrandName2;
    this.tvBrandName3 = tvBrandName3;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPercent3 = tvPercent3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvProductName1 = tvProductName1;
    this.tvProductName2 = tvProductName2;
    this.tvProductName3 = tvProductName3;
    this.tvRanking1 = tvRanking1;
    this.tvRanking2 = tvRanking2;
    this.tvRanking3 = tvRanking3;
    this.tvReview1 = tvReview1;
    this.tvReview2 = tvReview2;
    this.tvReview3 = tvReview3;
  }

  /**
   * Returns the view passed to bind; after inflate with attachToParent false, this view has no
   * parent yet and the caller must add it to one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so the root's
   * layout attributes are not applied and the view is left detached.
   */
  @NonNull
  public static LayoutProductTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attachment
    // is never done by the inflater here, so the call returns the new root rather than the parent,
    // and bind runs on that root.
    View root = inflater.inflate(AppResources.layout.layout_product_triple, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets every failed lookup jump to one shared error path after the block
   * instead of repeating the throw.
   */
  @NonNull
  public static LayoutProductTripleBinding bind(@NonNull View rootView) {
    // Declared outside the block and set just before each lookup, so after a break it still holds
    // the id that was not found.
    int id;
    missingId: {
      id = AppResources.id.cl_product1;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself; its generic result is cast on assignment, so a view with this id but of another
      // class throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout clProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.cl_product2;
      ConstraintLayout clProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct2 == null) {
        break missingId;
      }

      id = AppResources.id.cl_product3;
      ConstraintLayout clProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_like1;
      ImageView ivLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_like2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_like3;
      ImageView ivLike3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_product1;
      ImageView ivProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_product2;
      ImageView ivProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_product3;
      ImageView ivProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct3 == null) {
        break missingId;
      }

      // This cast comes after the nine lookups above, so a root that is not a LinearLayout still
      // reports a missing earlier view as NullPointerException first; only when those nine succeed
      // does the cast fail here with ClassCastException.
      LinearLayout llProductLayout = (LinearLayout) rootView;

      // The text views are checked kind by kind across the slots, not slot by slot, so with
      // several missing the message names the first in this order: a tree lacking both tv_price2
      // and tv_brand_name3 reports tv_brand_name3.
      id = AppResources.id.tv_brand_name1;
      TextView tvBrandName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name2;
      TextView tvBrandName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name3;
      TextView tvBrandName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent3;
      TextView tvPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_price3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name1;
      TextView tvProductName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name2;
      TextView tvProductName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name3;
      TextView tvProductName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_ranking1;
      TextView tvRanking1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_ranking2;
      TextView tvRanking2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_ranking3;
      TextView tvRanking3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_review1;
      TextView tvReview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReview1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_review2;
      TextView tvReview2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReview2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_review3;
      TextView tvReview3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReview3 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; rootView is cast again for the
      // rootView field and is the same object as llProductLayout.
      return new LayoutProductTripleBinding((LinearLayout) rootView, clProduct1, clProduct2, clProduct3, ivLike1, ivLike2, ivLike3, ivProduct1, ivProduct2, ivProduct3, llProductLayout, tvBrandName1, tvBrandName2, tvBrandName3, tvPercent1, tvPercent2, tvPercent3, tvPrice1, tvPrice2, tvPrice3, tvProductName1, tvProductName2, tvProductName3, tvRanking1, tvRanking2, tvRanking3, tvReview1, tvReview2, tvReview3);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // exact id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The miss is thrown rather than returned as null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
