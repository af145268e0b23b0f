/*
 * Binds the layout item_holder_gs090_product to typed fields arranged in two matching sets of
 * views, marked by the suffixes 1 and 2. inflate builds the view tree and hands its root to bind.
 * bind looks up every required child id in a fixed order and passes them all at once to the
 * private constructor. Because bind either returns a complete binding or throws, code holding an
 * instance can read any field without null checks. The root is exposed twice, through getRoot and
 * as llProduct.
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

public final class ItemHolderGs090ProductBinding implements ViewBinding {
  /**
   * The root view as bound. It is the same object stored in llProduct, so a change made through
   * either reference shows in both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct1;

  @NonNull
  public final ConstraintLayout clProduct2;

  @NonNull
  public final ImageView ivDim1;

  @NonNull
  public final ImageView ivDim2;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  @NonNull
  public final ImageView ivProductIcon1;

  @NonNull
  public final ImageView ivProductIcon2;

  @NonNull
  public final LinearLayout llFlag1;

  @NonNull
  public final LinearLayout llFlag2;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final TextView tvBrandName1;

  @NonNull
  public final TextView tvBrandName2;

  @NonNull
  public final TextView tvPercent1;

  @NonNull
  public final TextView tvPercent2;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvProductName1;

  @NonNull
  public final TextView tvProductName2;

  @NonNull
  public final TextView tvProductType1;

  @NonNull
  public final TextView tvProductType2;

  @NonNull
  public final TextView tvRanking1;

  @NonNull
  public final TextView tvRanking2;

  /**
   * Private, so instances come only from bind, which supplies every argument already found and
   * non-null. The arguments follow the alphabetical id order used in bind. Swapping two arguments
   * of the same type here would still compile but bind the wrong views.
   */
  private ItemHolderGs090ProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProduct1, @NonNull ConstraintLayout clProduct2,
      @NonNull ImageView ivDim1, @NonNull ImageView ivDim2, @NonNull ImageView ivLike1,
      @NonNull ImageView ivLike2, @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2,
      @NonNull ImageView ivProductIcon1, @NonNull ImageView ivProductIcon2,
      @NonNull LinearLayout llFlag1, @NonNull LinearLayout llFlag2,
      @NonNull LinearLayout llProduct, @NonNull TextView tvBrandName1,
      @NonNull TextView tvBrandName2, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvProductName1,
      @NonNull TextView tvProductName2, @NonNull TextView tvProductType1,
      @NonNull TextView tvProductType2, @NonNull TextView tvRanking1,
      @NonNull TextView tvRanking2) {
    this.rootView = rootView;
    this.clProduct1 = clProduct1;
    this.clProduct2 = clProduct2;
    this.ivDim1 = ivDim1;
    this.ivDim2 = ivDim2;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.ivProductIcon1 = ivProductIcon1;
    this.ivProductIcon2 = ivProductIcon2;
    this.llFlag1 = llFlag1;
    this.llFlag2 = llFlag2;
    this.llProduct = llProduct;
    this.tvBrandName1 = tvBrandName1;
    this.tvBrandName2 = tvBrandName2;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvProductName1 = tvProductName1;
    this.tvProductName2 = tvProductName2;
    this.tvProductType1 = tvProductType1;
    this.tvProductType2 = tvProductType2;
    this.tvRanking1 = tvRanking1;
    this.tvRanking2 = tvRanking2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the inflated root gets no layout parameters from a parent and is left
   * detached.
   */
  @NonNull
  public static ItemHolderGs090ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs090ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here (third argument false), so it returns the layout's own root
    // rather than the parent, and bind gets the right view. The parent, when given, only supplies
    // layout parameters.
    View root = inflater.inflate(AppResources.layout.item_holder_gs090_product, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose root is a LinearLayout. A root of another type fails
   * with ClassCastException at the cast that fills llProduct.
   */
  @NonNull
  public static ItemHolderGs090ProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent id. For example, if
      // clProduct1 and clProduct2 are present but ivDim1 is missing, id still holds ivDim1 at the
      // break. The remaining twenty-one lookups never run, and the exception message ends with
      // ivDim1's resource name.
      id = AppResources.id.clProduct1;
      // The generic findChildViewById takes its type, ConstraintLayout, from the assignment. A
      // view found under this id with another class fails here with ClassCastException, not with
      // the missing-view error.
      ConstraintLayout clProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.clProduct2;
      ConstraintLayout clProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct2 == null) {
        break missingId;
      }

      id = AppResources.id.ivDim1;
      ImageView ivDim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim1 == null) {
        break missingId;
      }

      id = AppResources.id.ivDim2;
      ImageView ivDim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim2 == null) {
        break missingId;
      }

      id = AppResources.id.ivLike1;
      ImageView ivLike1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike1 == null) {
        break missingId;
      }

      id = AppResources.id.ivLike2;
      ImageView ivLike2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLike2 == null) {
        break missingId;
      }

      id = AppResources.id.ivProduct1;
      ImageView ivProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.ivProduct2;
      ImageView ivProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct2 == null) {
        break missingId;
      }

      id = AppResources.id.ivProductIcon1;
      ImageView ivProductIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon1 == null) {
        break missingId;
      }

      id = AppResources.id.ivProductIcon2;
      ImageView ivProductIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon2 == null) {
        break missingId;
      }

      id = AppResources.id.llFlag1;
      LinearLayout llFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (llFlag1 == null) {
        break missingId;
      }

      id = AppResources.id.llFlag2;
      LinearLayout llFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (llFlag2 == null) {
        break missingId;
      }

      // This cast, not a lookup, is where a root that is not a LinearLayout fails, after the
      // twelve lookups above have passed.
      LinearLayout llProduct = (LinearLayout) rootView;

      id = AppResources.id.tvBrandName1;
      TextView tvBrandName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName1 == null) {
        break missingId;
      }

      id = AppResources.id.tvBrandName2;
      TextView tvBrandName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName2 == null) {
        break missingId;
      }

      id = AppResources.id.tvPercent1;
      TextView tvPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent1 == null) {
        break missingId;
      }

      id = AppResources.id.tvPercent2;
      TextView tvPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent2 == null) {
        break missingId;
      }

      id = AppResources.id.tvPrice1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = AppResources.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = AppResources.id.tvProductName1;
      TextView tvProductName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName1 == null) {
        break missingId;
      }

      id = AppResources.id.tvProductName2;
      TextView tvProductName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName2 == null) {
        break missingId;
      }

      id = AppResources.id.tvProductType1;
      TextView tvProductType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType1 == null) {
        break missingId;
      }

      id = AppResources.id.tvProductType2;
      TextView tvProductType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType2 == null) {
        break missingId;
      }

      id = AppResources.id.tvRanking1;
      TextView tvRanking1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking1 == null) {
        break missingId;
      }

      id = AppResources.id.tvRanking2;
      TextView tvRanking2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking2 == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. rootView is passed twice, once as the
      // root and once as llProduct.
      return new ItemHolderGs090ProductBinding((LinearLayout) rootView, clProduct1, clProduct2,
          ivDim1, ivDim2, ivLike1, ivLike2, ivProduct1, ivProduct2, ivProductIcon1, ivProductIcon2,
          llFlag1, llFlag2, llProduct, tvBrandName1, tvBrandName2, tvPercent1, tvPercent2, tvPrice1,
          tvPrice2, tvProductName1, tvProductName2, tvProductType1, tvProductType2, tvRanking1,
          tvRanking2);
    }
    // Turns the int id of the first missing view into its resource name in package:type/entry
    // form, so the message shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
