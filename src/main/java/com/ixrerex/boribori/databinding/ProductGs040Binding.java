/*
 * Binds a layout for a single product item whose ConstraintLayout root holds two image views, one
 * LinearLayout and six text views. Inflate builds the tree and calls bind. Bind casts the root,
 * looks up the nine children in a fixed order and either constructs the instance or throws naming
 * the first missing id. The root also serves as clProduct, so the instance carries ten views
 * besides rootView, counting the root twice.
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
 * Typed references to the views of the product_gs040 layout.
 */
public final class ProductGs040Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, so it is never the reported
   * missing view.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Found by id like the other children; bind checks only that it exists and does not look at its
   * children.
   */
  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final TextView tvBroadcastType;

  @NonNull
  public final TextView tvBroadcastingTitle;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private, so instances come only from bind; six parameters are TextViews, so the argument order
   * at the call in bind must match this list or views would be swapped silently.
   */
  private ProductGs040Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull ImageView ivBackgroundImage, @NonNull ImageView ivProduct, @NonNull LinearLayout llProductInfo, @NonNull TextView tvBroadcastType, @NonNull TextView tvBroadcastingTitle, @NonNull TextView tvLiveState, @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivProduct = ivProduct;
    this.llProductInfo = llProductInfo;
    this.tvBroadcastType = tvBroadcastType;
    this.tvBroadcastingTitle = tvBroadcastingTitle;
    this.tvLiveState = tvLiveState;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs040Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs040Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the new root; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(AppResources.layout.product_gs040, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs040Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException before
      // missing children are reported.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.iv_background_image;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      // The text views are checked in the order broadcast type, broadcasting title, live state,
      // percent, price, product name; with both tv_live_state and tv_price absent, the message
      // names tv_live_state.
      id = AppResources.id.tv_broadcast_type;
      TextView tvBroadcastType = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastType == null) {
        break missingId;
      }

      // The assignment casts the found view to TextView, so a view with this id but another class
      // throws ClassCastException instead of counting as missing.
      id = AppResources.id.tv_broadcasting_title;
      TextView tvBroadcastingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastingTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_state;
      TextView tvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveState == null) {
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

      // Reached only when all nine lookups succeeded; clProduct and the cast rootView are the same
      // object.
      return new ProductGs040Binding((ConstraintLayout) rootView, clProduct, ivBackgroundImage, ivProduct, llProductInfo, tvBroadcastType, tvBroadcastingTitle, tvLiveState, tvPercent, tvPrice, tvProductName);
    }
    // id holds the failed lookup, and getResourceName gives its full name in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The miss is thrown rather than returned as null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
