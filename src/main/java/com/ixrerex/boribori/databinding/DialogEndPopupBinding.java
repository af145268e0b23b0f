/*
 * Maps the dialog_end_popup layout onto sixteen public final fields. Its ConstraintLayout root
 * holds product details (image, brand, name, price, percent), close and purchase text views, and
 * decorative icons. Construction always goes through bind, reached either directly with an
 * existing view or via the inflate overloads. bind resolves the children one at a time, in the
 * order the fields are declared. It either returns a fully populated binding or throws naming the
 * first id it could not find, so a partial binding is never handed out.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class DialogEndPopupBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; clContainer holds the same view publicly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clEndPopupProduct;

  @NonNull
  public final FrameLayout flEndPopupImage;

  @NonNull
  public final ImageView ivEndPopupArrow;

  @NonNull
  public final ImageView ivEndPopupHandIcon;

  @NonNull
  public final ImageView ivEndPopupIcon;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout llEndPopup;

  @NonNull
  public final LinearLayout llEndPopupInfo;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvDialogClose;

  @NonNull
  public final TextView tvDialogPurchase;

  @NonNull
  public final TextView tvEndDialogTitle;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPercent;

  @NonNull
  public final TextView tvProductPrice;

  private DialogEndPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clEndPopupProduct,
      @NonNull FrameLayout flEndPopupImage, @NonNull ImageView ivEndPopupArrow,
      @NonNull ImageView ivEndPopupHandIcon, @NonNull ImageView ivEndPopupIcon,
      @NonNull ImageView ivProductImage, @NonNull LinearLayout llEndPopup,
      @NonNull LinearLayout llEndPopupInfo, @NonNull TextView tvBrandName,
      @NonNull TextView tvDialogClose, @NonNull TextView tvDialogPurchase,
      @NonNull TextView tvEndDialogTitle, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPercent, @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clEndPopupProduct = clEndPopupProduct;
    this.flEndPopupImage = flEndPopupImage;
    this.ivEndPopupArrow = ivEndPopupArrow;
    this.ivEndPopupHandIcon = ivEndPopupHandIcon;
    this.ivEndPopupIcon = ivEndPopupIcon;
    this.ivProductImage = ivProductImage;
    this.llEndPopup = llEndPopup;
    this.llEndPopupInfo = llEndPopupInfo;
    this.tvBrandName = tvBrandName;
    this.tvDialogClose = tvDialogClose;
    this.tvDialogPurchase = tvDialogPurchase;
    this.tvEndDialogTitle = tvEndDialogTitle;
    this.tvProductName = tvProductName;
    this.tvProductPercent = tvProductPercent;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters but never lets the inflater attach. Attaching is done by
    // addView, so the returned root is the inflated layout rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.dialog_end_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndPopupBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks out, id holds
    // exactly that view's resource id. The fifteen lookups are checked in sequence, so with both
    // iv_end_popup_arrow and tv_product_price missing, only iv_end_popup_arrow is reported.
    missingId: {
      // The root itself serves as clContainer. The cast happens before any lookup, so a root of
      // another type fails with ClassCastException before any id is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = AppResources.id.cl_end_popup_product;
      ConstraintLayout clEndPopupProduct = ViewBindings.findChildViewById(rootView, id);
      if (clEndPopupProduct == null) {
        break missingId;
      }

      id = AppResources.id.fl_end_popup_image;
      FrameLayout flEndPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (flEndPopupImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_end_popup_arrow;
      ImageView ivEndPopupArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPopupArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_end_popup_hand_icon;
      ImageView ivEndPopupHandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPopupHandIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_end_popup_icon;
      ImageView ivEndPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPopupIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_end_popup;
      LinearLayout llEndPopup = ViewBindings.findChildViewById(rootView, id);
      if (llEndPopup == null) {
        break missingId;
      }

      id = AppResources.id.ll_end_popup_info;
      LinearLayout llEndPopupInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEndPopupInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_dialog_close;
      TextView tvDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_dialog_purchase;
      TextView tvDialogPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPurchase == null) {
        break missingId;
      }

      id = AppResources.id.tv_end_dialog_title;
      TextView tvEndDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDialogTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_percent;
      TextView tvProductPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView and clContainer are passed as
      // the same object.
      return new DialogEndPopupBinding((ConstraintLayout) rootView, clContainer, clEndPopupProduct,
          flEndPopupImage, ivEndPopupArrow, ivEndPopupHandIcon, ivEndPopupIcon, ivProductImage,
          llEndPopup, llEndPopupInfo, tvBrandName, tvDialogClose, tvDialogPurchase, tvEndDialogTitle,
          tvProductName, tvProductPercent, tvProductPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example one ending in id/tv_product_price. The failure is thrown rather than stored as a
    // null field, so no caller ever receives a partially bound instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
