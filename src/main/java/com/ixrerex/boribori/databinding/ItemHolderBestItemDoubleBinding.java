/*
 * Holds typed references to the views of one inflated layout, its root included. Instances are
 * made only by inflate or bind. inflate builds the view tree and passes it to bind. bind looks up
 * each required child in a fixed order, takes the root by a cast, and either returns a binding
 * whose public fields are all non-null or throws naming the first missing id. Apart from
 * clProductLayout, the fields come in pairs ending in 1 and 2, each member matching the ids with
 * the same suffix.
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
 * Typed references to the views of the item_holder_best_item_double layout.
 */
public final class ItemHolderBestItemDoubleBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the view it receives to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each container is found by its own id. Like every paired view, it is required: if either one
   * is absent, bind fails.
   */
  @NonNull
  public final ConstraintLayout clProduct1;

  @NonNull
  public final ConstraintLayout clProduct2;

  /**
   * Not looked up. bind sets it to the root view itself, so it and getRoot refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clProductLayout;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  @NonNull
  public final LinearLayout llFlagContainer1;

  @NonNull
  public final LinearLayout llFlagContainer2;

  @NonNull
  public final LinearLayout llProductInfo1;

  @NonNull
  public final LinearLayout llProductInfo2;

  @NonNull
  public final TextView tvBrandName1;

  @NonNull
  public final TextView tvBrandName2;

  @NonNull
  public final TextView tvHotRising1;

  @NonNull
  public final TextView tvHotRising2;

  @NonNull
  public final TextView tvMdProduct1;

  @NonNull
  public final TextView tvMdProduct2;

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
  public final TextView tvRanking1;

  @NonNull
  public final TextView tvRanking2;

  @NonNull
  public final TextView tvReview1;

  @NonNull
  public final TextView tvReview2;

  @NonNull
  public final TextView tvShippingCount1;

  @NonNull
  public final TextView tvShippingCount2;

  /**
   * Private, so a binding only exists after bind has found every view.
   */
  private ItemHolderBestItemDoubleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct1, @NonNull ConstraintLayout clProduct2, @NonNull ConstraintLayout clProductLayout, @NonNull ImageView ivLike1, @NonNull ImageView ivLike2, @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2, @NonNull LinearLayout llFlagContainer1, @NonNull LinearLayout llFlagContainer2, @NonNull LinearLayout llProductInfo1, @NonNull LinearLayout llProductInfo2, @NonNull TextView tvBrandName1, @NonNull TextView tvBrandName2, @NonNull TextView tvHotRising1, @NonNull TextView tvHotRising2, @NonNull TextView tvMdProduct1, @NonNull TextView tvMdProduct2, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvProductName1, @NonNull TextView tvProductName2, @NonNull TextView tvRanking1, @NonNull TextView tvRanking2, @NonNull TextView tvReview1, @NonNull TextView tvReview2, @NonNull TextView tvShippingCount1, @NonNull TextView tvShippingCount2) {
    this.rootView = rootView;
    this.clProduct1 = clProduct1;
    this.clProduct2 = clProduct2;
    this.clProductLayout = clProductLayout;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.llFlagContainer1 = llFlagContainer1;
    this.llFlagContainer2 = llFlagContainer2;
    this.llProductInfo1 = llProductInfo1;
    this.llProductInfo2 = llProductInfo2;
    this.tvBrandName1 = tvBrandName1;
    this.tvBrandName2 = tvBrandName2;
    this.tvHotRising1 = tvHotRising1;
    this.tvHotRising2 = tvHotRising2;
    this.tvMdProduct1 = tvMdProduct1;
    this.tvMdProduct2 = tvMdProduct2;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvProductName1 = tvProductName1;
    this.tvProductName2 = tvProductName2;
    this.tvRanking1 = tvRanking1;
    this.tvRanking2 = tvRanking2;
    this.tvReview1 = tvReview1;
    this.tvReview2 = tvReview2;
    this.tvShippingCount1 = tvShippingCount1;
    this.tvShippingCount2 = tvShippingCount2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that clProductLayout holds.
    return rootView;
  }

  @NonNull
  public static ItemHolderBestItemDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBestItemDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it. Attaching is left to the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_best_item_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share this one path, so a layout missing an id fails here as it would
    // in a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ItemHolderBestItemDoubleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. After a break it still names the view that was
    // not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      // ViewBindings.findChildViewById searches the children of the root and their descendants,
      // not the root itself.
      id = AppResources.id.cl_product1;
      // The result is cast to the declared type when it is assigned, so a view of another class
      // under this id fails with ClassCastException.
      ConstraintLayout clProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.cl_product2;
      ConstraintLayout clProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct2 == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, since the child search does not match the root. id
      // is left unchanged here, so a later miss still reports the later id.
      ConstraintLayout clProductLayout = (ConstraintLayout) rootView;

      // From here the lookups alternate between the 1 and 2 view of each kind. The first absent
      // one ends the search.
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

      id = AppResources.id.ll_flag_container1;
      LinearLayout llFlagContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llFlagContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_flag_container2;
      LinearLayout llFlagContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llFlagContainer2 == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_info1;
      LinearLayout llProductInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_info2;
      LinearLayout llProductInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo2 == null) {
        break missingId;
      }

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

      // Required like the rest; the binding never holds a null for an absent optional view.
      id = AppResources.id.tv_hot_rising1;
      TextView tvHotRising1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRising1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_hot_rising2;
      TextView tvHotRising2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRising2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_md_product1;
      TextView tvMdProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMdProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_md_product2;
      TextView tvMdProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMdProduct2 == null) {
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

      // For example, if only tv_shipping_count1 is missing, id holds tv_shipping_count1 at the
      // break. The views found before it are discarded and nothing is returned.
      id = AppResources.id.tv_shipping_count1;
      TextView tvShippingCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCount1 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all twenty-eight child views exist.
      id = AppResources.id.tv_shipping_count2;
      TextView tvShippingCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCount2 == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as clProductLayout.
      return new ItemHolderBestItemDoubleBinding((ConstraintLayout) rootView, clProduct1, clProduct2, clProductLayout, ivLike1, ivLike2, ivProduct1, ivProduct2, llFlagContainer1, llFlagContainer2, llProductInfo1, llProductInfo2, tvBrandName1, tvBrandName2, tvHotRising1, tvHotRising2, tvMdProduct1, tvMdProduct2, tvPercent1, tvPercent2, tvPrice1, tvPrice2, tvProductName1, tvProductName2, tvRanking1, tvRanking2, tvReview1, tvReview2, tvShippingCount1, tvShippingCount2);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
