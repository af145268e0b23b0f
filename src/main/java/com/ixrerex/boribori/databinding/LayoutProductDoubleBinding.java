/*
 * Holds typed references to the views of one inflated layout, its LinearLayout root included.
 * Instances are made only by inflate or bind. inflate builds the tree and passes it to bind. bind
 * looks up each required child in a fixed order, takes the root by a cast as llProductLayout, and
 * throws naming the first id it cannot find. Apart from llProductLayout, the fields come in pairs
 * ending in 1 and 2, each member matching the ids with the same suffix.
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
 * Typed references to the views of the layout_product_double layout.
 */
public final class LayoutProductDoubleBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the view it receives to LinearLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct1;

  @NonNull
  public final ConstraintLayout clProduct2;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  /**
   * Not looked up. bind sets it to the root view itself, so it is the same object as getRoot.
   */
  @NonNull
  public final LinearLayout llProductLayout;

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
  public final TextView tvReview1;

  @NonNull
  public final TextView tvReview2;

  @NonNull
  public final TextView tvShippingPrice1;

  @NonNull
  public final TextView tvShippingPrice2;

  /**
   * Typed as plain View, so whatever view carries these ids is accepted.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so a binding only exists once every view has been found.
   */
  private LayoutProductDoubleBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clProduct1, @NonNull ConstraintLayout clProduct2, @NonNull ImageView ivLike1, @NonNull ImageView ivLike2, @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2, @NonNull LinearLayout llProductLayout, @NonNull TextView tvBrandName1, @NonNull TextView tvBrandName2, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvProductName1, @NonNull TextView tvProductName2, @NonNull TextView tvReview1, @NonNull TextView tvReview2, @NonNull TextView tvShippingPrice1, @NonNull TextView tvShippingPrice2, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clProduct1 = clProduct1;
    this.clProduct2 = clProduct2;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.llProductLayout = llProductLayout;
    this.tvBrandName1 = tvBrandName1;
    this.tvBrandName2 = tvBrandName2;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvProductName1 = tvProductName1;
    this.tvProductName2 = tvProductName2;
    this.tvReview1 = tvReview1;
    this.tvReview2 = tvReview2;
    this.tvShippingPrice1 = tvShippingPrice1;
    this.tvShippingPrice2 = tvShippingPrice2;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params but is not attached here. The next step attaches the
    // root on request and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_product_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDoubleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break leaves it naming the view that was missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw.
    missingId: {
      // ViewBindings.findChildViewById searches below the root only, never the root itself.
      id = AppResources.id.cl_product1;
      // Cast to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException.
      ConstraintLayout clProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.cl_product2;
      ConstraintLayout clProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct2 == null) {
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

      // The root is taken by a cast because the child search cannot match it. id is not changed,
      // so a failure further on still names the later id.
      LinearLayout llProductLayout = (LinearLayout) rootView;

      // The remaining lookups alternate between the 1 and 2 view of each kind. The first absent
      // one ends the search.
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

      // For example, if tv_shipping_price1 is absent, id holds it at the break and the views found
      // before it are discarded.
      id = AppResources.id.tv_shipping_price1;
      TextView tvShippingPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingPrice1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_shipping_price2;
      TextView tvShippingPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingPrice2 == null) {
        break missingId;
      }

      id = AppResources.id.view_line1;
      // Any View type matches here, so this lookup can fail only when the id is absent.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all twenty-one child views exist.
      id = AppResources.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // rootView is cast once more and passed as the root, while the earlier cast already supplies
      // llProductLayout.
      return new LayoutProductDoubleBinding((LinearLayout) rootView, clProduct1, clProduct2, ivLike1, ivLike2, ivProduct1, ivProduct2, llProductLayout, tvBrandName1, tvBrandName2, tvPercent1, tvPercent2, tvPrice1, tvPrice2, tvProductName1, tvProductName2, tvReview1, tvReview2, tvShippingPrice1, tvShippingPrice2, viewLine1, viewLine2);
    }
    // Reached only through a break. The missing id becomes its full package:type/entry name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
