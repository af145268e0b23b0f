/*
 * Binds the item_holder_filter_item layout, which holds two parallel sets of views whose field
 * names end in 1 and 2. The LinearLayout root doubles as clProductLayout, and the other 34 fields
 * are descendants that bind finds by ID. Both inflate overloads build the tree and pass it to
 * bind. bind checks the 34 IDs in a fixed order and throws NullPointerException naming the first
 * one that is absent, so a returned binding never holds a null field.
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

public final class ItemHolderFilterItemBinding implements ViewBinding {
  /**
   * Refers to the same view as clProductLayout; both are set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in pairs: a name ending in 1 belongs to the first set and the same name ending in
   * 2 to the second, and each has its own ID. Code that fills one set must use the matching suffix
   * throughout.
   */
  @NonNull
  public final ConstraintLayout clProduct1;

  @NonNull
  public final ConstraintLayout clProduct2;

  /**
   * A LinearLayout that is the root view itself rather than a child found by ID, so it is always
   * the object getRoot() returns.
   */
  @NonNull
  public final LinearLayout clProductLayout;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; both containers are
   * found and null-checked like the other children.
   */
  @NonNull
  public final ComposeView composeContainer1;

  @NonNull
  public final ComposeView composeContainer2;

  @NonNull
  public final ImageView ivDim1;

  @NonNull
  public final ImageView ivDim2;

  @NonNull
  public final ImageView ivInfo1;

  @NonNull
  public final ImageView ivInfo2;

  @NonNull
  public final ImageView ivLike1;

  @NonNull
  public final ImageView ivLike2;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llDeliveryFee1;

  @NonNull
  public final LinearLayout llDeliveryFee2;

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
  public final TextView tvDeliveryFee1;

  @NonNull
  public final TextView tvDeliveryFee2;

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
  public final TextView tvSettingFee1;

  @NonNull
  public final TextView tvSettingFee2;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked.
   * Argument order must match the call in bind: many parameters share a type, so swapping two of
   * them would compile and silently bind the wrong views.
   */
  private ItemHolderFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProduct1, @NonNull ConstraintLayout clProduct2,
      @NonNull LinearLayout clProductLayout, @NonNull ComposeView composeContainer1,
      @NonNull ComposeView composeContainer2, @NonNull ImageView ivDim1, @NonNull ImageView ivDim2,
      @NonNull ImageView ivInfo1, @NonNull ImageView ivInfo2, @NonNull ImageView ivLike1,
      @NonNull ImageView ivLike2, @NonNull ImageView ivProduct1, @NonNull ImageView ivProduct2,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llDeliveryFee1,
      @NonNull LinearLayout llDeliveryFee2, @NonNull LinearLayout llFlagContainer1,
      @NonNull LinearLayout llFlagContainer2, @NonNull LinearLayout llProductInfo1,
      @NonNull LinearLayout llProductInfo2, @NonNull TextView tvBrandName1,
      @NonNull TextView tvBrandName2, @NonNull TextView tvDeliveryFee1,
      @NonNull TextView tvDeliveryFee2, @NonNull TextView tvPercent1, @NonNull TextView tvPercent2,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvProductName1,
      @NonNull TextView tvProductName2, @NonNull TextView tvReview1, @NonNull TextView tvReview2,
      @NonNull TextView tvSettingFee1, @NonNull TextView tvSettingFee2) {
    // Plain assignments in parameter order, with no checks, because bind has already verified
    // every view.
    this.rootView = rootView;
    this.clProduct1 = clProduct1;
    this.clProduct2 = clProduct2;
    this.clProductLayout = clProductLayout;
    this.composeContainer1 = composeContainer1;
    this.composeContainer2 = composeContainer2;
    this.ivDim1 = ivDim1;
    this.ivDim2 = ivDim2;
    this.ivInfo1 = ivInfo1;
    this.ivInfo2 = ivInfo2;
    this.ivLike1 = ivLike1;
    this.ivLike2 = ivLike2;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.line1 = line1;
    this.line2 = line2;
    this.llDeliveryFee1 = llDeliveryFee1;
    this.llDeliveryFee2 = llDeliveryFee2;
    this.llFlagContainer1 = llFlagContainer1;
    this.llFlagContainer2 = llFlagContainer2;
    this.llProductInfo1 = llProductInfo1;
    this.llProductInfo2 = llProductInfo2;
    this.tvBrandName1 = tvBrandName1;
    this.tvBrandName2 = tvBrandName2;
    this.tvDeliveryFee1 = tvDeliveryFee1;
    this.tvDeliveryFee2 = tvDeliveryFee2;
    this.tvPercent1 = tvPercent1;
    this.tvPercent2 = tvPercent2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvProductName1 = tvProductName1;
    this.tvProductName2 = tvProductName2;
    this.tvReview1 = tvReview1;
    this.tvReview2 = tvReview2;
    this.tvSettingFee1 = tvSettingFee1;
    this.tvSettingFee2 = tvSettingFee2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout held in clProductLayout.
    return rootView;
  }

  @NonNull
  public static ItemHolderFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // stays unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here so that the view handed to bind is this layout's root;
    // inflating with attach set to true would return the parent instead. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.item_holder_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFilterItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the last ID tried survives a break and can be
    // named in the exception.
    int id;
    // The labelled block is an early exit: any break skips the constructor and falls through to
    // the throw at the end.
    missingId: {
      // Lookups run in this fixed order, with each pair checked 1 then 2. If iv_dim1 and tv_price2
      // were both missing, the break at iv_dim1 happens first, so only iv_dim1 is reported.
      id = AppResources.id.cl_product1;
      ConstraintLayout clProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct1 == null) {
        break missingId;
      }

      id = AppResources.id.cl_product2;
      ConstraintLayout clProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (clProduct2 == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because ViewBindings.findChildViewById searches
      // only the root's descendants. This cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout clProductLayout = (LinearLayout) rootView;

      id = AppResources.id.compose_container1;
      ComposeView composeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.compose_container2;
      ComposeView composeContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer2 == null) {
        break missingId;
      }

      // The ivDim, ivInfo, ivLike and ivProduct pairs are all ImageViews. findChildViewById takes
      // its type from the variable, so a view of another class under these IDs fails with
      // ClassCastException at the assignment rather than yielding null.
      id = AppResources.id.iv_dim1;
      ImageView ivDim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_dim2;
      ImageView ivDim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDim2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_info1;
      ImageView ivInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_info2;
      ImageView ivInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo2 == null) {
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

      // line1 and line2 are requested as plain View, so any widget carrying these IDs is accepted
      // without a narrower cast.
      id = AppResources.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = AppResources.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The three LinearLayout pairs are checked next. As with every lookup, the ID is stored
      // before the search, so a failure here is reported under its own name.
      id = AppResources.id.ll_delivery_fee1;
      LinearLayout llDeliveryFee1 = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryFee1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_delivery_fee2;
      LinearLayout llDeliveryFee2 = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryFee2 == null) {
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

      // The last fourteen lookups are TextView pairs. A missing one is reported only after every
      // earlier lookup, including all ImageView and LinearLayout pairs, has succeeded.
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

      id = AppResources.id.tv_delivery_fee1;
      TextView tvDeliveryFee1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFee1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_delivery_fee2;
      TextView tvDeliveryFee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFee2 == null) {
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

      id = AppResources.id.tv_setting_fee1;
      TextView tvSettingFee1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFee1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_setting_fee2;
      TextView tvSettingFee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFee2 == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView and as clProductLayout, so both fields
      // refer to one view. The remaining arguments follow the constructor's parameter order
      // exactly.
      return new ItemHolderFilterItemBinding((LinearLayout) rootView, clProduct1, clProduct2,
          clProductLayout, composeContainer1, composeContainer2, ivDim1, ivDim2, ivInfo1, ivInfo2,
          ivLike1, ivLike2, ivProduct1, ivProduct2, line1, line2, llDeliveryFee1, llDeliveryFee2,
          llFlagContainer1, llFlagContainer2, llProductInfo1, llProductInfo2, tvBrandName1,
          tvBrandName2, tvDeliveryFee1, tvDeliveryFee2, tvPercent1, tvPercent2, tvPrice1, tvPrice2,
          tvProductName1, tvProductName2, tvReview1, tvReview2, tvSettingFee1, tvSettingFee2);
    }
    // Reached only after a break. getResourceName turns the numeric ID left in id into its
    // package:type/entry name, so a layout lacking tv_review2 fails with a message ending in
    // id/tv_review2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
