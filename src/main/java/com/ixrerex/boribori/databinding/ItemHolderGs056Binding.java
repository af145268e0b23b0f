/*
 * Binds the item_holder_gs056 layout: an included header, a background image, a LinearLayout and a
 * RecyclerView under a ConstraintLayout root. Either inflate overload passes the new root to bind.
 * bind searches for each child by id in a fixed order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs056Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included header view. Callers reach the header's views through this nested binding.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivBackgroundImg;

  @NonNull
  public final LinearLayout llGs056;

  /**
   * Only the RecyclerView is bound here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs056Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivBackgroundImg,
      @NonNull LinearLayout llGs056, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.ivBackgroundImg = ivBackgroundImg;
    this.llGs056 = llGs056;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs056Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs056Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params for that parent. It is attached only through
    // addView below.
    View root = inflater.inflate(AppResources.layout.item_holder_gs056, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs056Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The header is checked first, so a layout missing both inc_header and rv_product reports
    // inc_header.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_background_img;
      ImageView ivBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImg == null) {
        break missingId;
      }

      id = AppResources.id.ll_gs056;
      LinearLayout llGs056 = ViewBindings.findChildViewById(rootView, id);
      if (llGs056 == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemHolderGs056Binding((ConstraintLayout) rootView, binding_incHeader,
          ivBackgroundImg, llGs056, rvProduct);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
