/*
 * Binds the item_holder_gs055 layout: a ConstraintLayout root holding a horizontal scroll view, an
 * included header, a background image and two LinearLayouts. Inflation passes the root to bind,
 * which looks up the five children by id in a fixed order and turns the header view into a
 * LayoutHeaderTitleBinding. bind then either returns the filled binding or throws, naming the
 * first id it could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderGs055Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollProduct;

  /**
   * Nested binding for the included header. Its views are reached through it rather than through
   * fields here.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivBackgroundImg;

  @NonNull
  public final LinearLayout llGs055;

  @NonNull
  public final LinearLayout llProduct;

  private ItemHolderGs055Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollProduct, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull ImageView ivBackgroundImg, @NonNull LinearLayout llGs055,
      @NonNull LinearLayout llProduct) {
    this.rootView = rootView;
    this.hScrollProduct = hScrollProduct;
    this.incHeader = incHeader;
    this.ivBackgroundImg = ivBackgroundImg;
    this.llGs055 = llGs055;
    this.llProduct = llProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ItemHolderGs055Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs055Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only shapes the root's layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(AppResources.layout.item_holder_gs055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks h_scroll_product first, then inc_header, iv_background_img, ll_gs055 and ll_product. If
   * only the last two are missing, the message names ll_gs055.
   */
  @NonNull
  public static ItemHolderGs055Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.h_scroll_product;
      HorizontalScrollView hScrollProduct = ViewBindings.findChildViewById(rootView, id);
      if (hScrollProduct == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Built before iv_background_img is checked. If a later view is missing, this nested binding
      // has already been created and is then discarded.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_background_img;
      ImageView ivBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImg == null) {
        break missingId;
      }

      id = AppResources.id.ll_gs055;
      LinearLayout llGs055 = ViewBindings.findChildViewById(rootView, id);
      if (llGs055 == null) {
        break missingId;
      }

      id = AppResources.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      return new ItemHolderGs055Binding((ConstraintLayout) rootView, hScrollProduct,
          binding_incHeader, ivBackgroundImg, llGs055, llProduct);
    }
    // Only reached by a break, so id is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
