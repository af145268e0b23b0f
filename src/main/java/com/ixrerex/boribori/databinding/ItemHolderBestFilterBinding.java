/*
 * Holds typed references to the views of one inflated layout and the root they hang from.
 * Instances are made only by inflate or bind. inflate builds the view tree and hands it to bind,
 * which looks up each required child by id in a fixed order. The first child that is absent stops
 * the lookup with an exception naming its resource, so every public field of a returned binding is
 * non-null.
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
 * Typed references to the views of the item_holder_best_filter layout.
 */
public final class ItemHolderBestFilterBinding implements ViewBinding {
  /**
   * This is the value returned by getRoot. bind casts the view it receives to ConstraintLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoriEdition;

  @NonNull
  public final LinearLayout llBoriEdition;

  @NonNull
  public final LinearLayout llFreeShipping;

  @NonNull
  public final TextView tvFreeShipping;

  private ItemHolderBestFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBoriEdition, @NonNull LinearLayout llBoriEdition, @NonNull LinearLayout llFreeShipping, @NonNull TextView tvFreeShipping) {
    this.rootView = rootView;
    this.ivBoriEdition = ivBoriEdition;
    this.llBoriEdition = llBoriEdition;
    this.llFreeShipping = llFreeShipping;
    this.tvFreeShipping = tvFreeShipping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBestFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBestFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built from it. The root is attached
    // separately, only when asked, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_best_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBestFilterBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the missing view. For
    // example, if ll_free_shipping is absent, the message names it and tv_free_shipping is never
    // tried.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = AppResources.id.iv_bori_edition;
      ImageView ivBoriEdition = ViewBindings.findChildViewById(rootView, id);
      if (ivBoriEdition == null) {
        break missingId;
      }

      id = AppResources.id.ll_bori_edition;
      LinearLayout llBoriEdition = ViewBindings.findChildViewById(rootView, id);
      if (llBoriEdition == null) {
        break missingId;
      }

      id = AppResources.id.ll_free_shipping;
      LinearLayout llFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (llFreeShipping == null) {
        break missingId;
      }

      id = AppResources.id.tv_free_shipping;
      TextView tvFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeShipping == null) {
        break missingId;
      }

      return new ItemHolderBestFilterBinding((ConstraintLayout) rootView, ivBoriEdition, llBoriEdition, llFreeShipping, tvFreeShipping);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
