/*
 * Binds the views of the item_holder_gs_041 layout to typed final fields so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and sends the root into
 * bind, and bind can also be given a root that was inflated elsewhere. bind looks up sixteen
 * children in a fixed order and wraps the included header in its own binding. It calls the private
 * constructor only after every lookup succeeds, so an instance never holds a null view. If any
 * required view is absent, bind throws instead of returning.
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

public final class ItemHolderGs041Binding implements ViewBinding {
  /**
   * Layout root, not looked up by ID. bind casts whatever view it receives to LinearLayout, so a
   * layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBroadcast;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * Holds a binding object rather than a view because the header is an included layout; bind
   * creates it from the view found under inc_header.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvBroadcastingContent;

  @NonNull
  public final TextView tvBroadcastingTitle;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPlusCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded; it just
   * stores the references it is given.
   */
  private ItemHolderGs041Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBroadcast, @NonNull FrameLayout flVideoContainer,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivPlay,
      @NonNull ImageView ivProduct, @NonNull ImageView ivProductImage,
      @NonNull LinearLayout llProduct, @NonNull TextView tvBrandName,
      @NonNull TextView tvBroadcastingContent, @NonNull TextView tvBroadcastingTitle,
      @NonNull TextView tvLiveCount, @NonNull TextView tvLiveState, @NonNull TextView tvPercent,
      @NonNull TextView tvPlusCount, @NonNull TextView tvPrice, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.clBroadcast = clBroadcast;
    this.flVideoContainer = flVideoContainer;
    this.incHeader = incHeader;
    this.ivPlay = ivPlay;
    this.ivProduct = ivProduct;
    this.ivProductImage = ivProductImage;
    this.llProduct = llProduct;
    this.tvBrandName = tvBrandName;
    this.tvBroadcastingContent = tvBroadcastingContent;
    this.tvBroadcastingTitle = tvBroadcastingTitle;
    this.tvLiveCount = tvLiveCount;
    this.tvLiveState = tvLiveState;
    this.tvPercent = tvPercent;
    this.tvPlusCount = tvPlusCount;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemHolderGs041Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs041Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. Passing parent still lets LayoutInflater
    // build the root's LayoutParams, while attaching inside inflate would make it return parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_041, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before its lookup. When a lookup returns null, the break out of
   * the missingId block skips the return and leaves id naming exactly the view that failed.
   */
  @NonNull
  public static ItemHolderGs041Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.cl_broadcast;
      ConstraintLayout clBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (clBroadcast == null) {
        break missingId;
      }

      id = AppResources.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      // Fetched as a plain View, then wrapped by LayoutHeaderTitleBinding.bind; the field stores
      // the resulting binding, not the view.
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_broadcasting_content;
      TextView tvBroadcastingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastingContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_broadcasting_title;
      TextView tvBroadcastingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastingTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_count;
      TextView tvLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCount == null) {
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

      id = AppResources.id.tv_plus_count;
      TextView tvPlusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusCount == null) {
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

      // Reached only when all sixteen lookups returned non-null views.
      return new ItemHolderGs041Binding((LinearLayout) rootView, clBroadcast, flVideoContainer,
          binding_incHeader, ivPlay, ivProduct, ivProductImage, llProduct, tvBrandName,
          tvBroadcastingContent, tvBroadcastingTitle, tvLiveCount, tvLiveState, tvPercent,
          tvPlusCount, tvPrice, tvProductName);
    }
    // getResourceName turns the numeric ID into its name for the message. Example: if every view
    // through tv_live_state is found but tv_percent is not, id holds tv_percent's ID at the break
    // and the message names it. tv_plus_count, tv_price and tv_product_name are then never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
