/*
 * Binds the hot-deal product card item_hotdeal_item, exposing the product image, like and info
 * icons, a ComposeView, TextViews for price, discount, name, purchase count and fees, two
 * LinearLayouts and a divider line. Both inflate overloads end in bind, which takes the root as
 * clProduct and then checks thirteen child ids in turn, stopping at the first one missing. When
 * all are found, bind builds the binding, so every public field of a returned instance is
 * non-null. Otherwise bind throws a NullPointerException carrying the missing id's resource name.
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

public final class ItemHotdealItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under this name as well as through getRoot().
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ComposeView composeContainer;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivProduct;

  /**
   * The child with id line, stored as a plain View because only its position in the layout is
   * bound, not a subtype.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSettingFee;

  private ItemHotdealItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ComposeView composeContainer,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLike, @NonNull ImageView ivProduct,
      @NonNull View line, @NonNull LinearLayout llDelivery, @NonNull LinearLayout llProductInfo,
      @NonNull TextView tvBuyCount, @NonNull TextView tvDeliveryFee, @NonNull TextView tvPercent,
      @NonNull TextView tvPrice, @NonNull TextView tvProductName, @NonNull TextView tvSettingFee) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.composeContainer = composeContainer;
    this.ivInfo = ivInfo;
    this.ivLike = ivLike;
    this.ivProduct = ivProduct;
    this.line = line;
    this.llDelivery = llDelivery;
    this.llProductInfo = llProductInfo;
    this.tvBuyCount = tvBuyCount;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvSettingFee = tvSettingFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotdealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the card's root layout params are not fitted
    // to any list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotdealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached and then added by hand, which lets parent shape its layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.item_hotdeal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotdealItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, and a null result breaks out of this labelled block
    // to the throw below with id still naming that view.
    missingId: {
      // The root needs no lookup because it serves as clProduct, and it can only fail through a
      // ClassCastException, never through the missing-id path.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.compose_container;
      // The order of these checks sets which id is reported: if compose_container and tv_price are
      // both absent, the error names compose_container.
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = AppResources.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = AppResources.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_buy_count;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_delivery_fee;
      TextView tvDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // tv_setting_fee is the last check, so reaching the constructor proves all thirteen children
      // were found.
      id = AppResources.id.tv_setting_fee;
      TextView tvSettingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFee == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the first two arguments refer to the
      // same ConstraintLayout.
      return new ItemHotdealItemBinding((ConstraintLayout) rootView, clProduct, composeContainer,
          ivInfo, ivLike, ivProduct, line, llDelivery, llProductInfo, tvBuyCount, tvDeliveryFee,
          tvPercent, tvPrice, tvProductName, tvSettingFee);
    }
    // For example, if only ll_delivery is missing, the five lookups before it succeed, id stays at
    // ll_delivery, and the message ends with that resource's full package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
