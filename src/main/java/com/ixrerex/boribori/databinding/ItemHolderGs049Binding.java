/*
 * Holds references to the views of the item_holder_gs049 layout: a brand row with a circular image
 * and a name, a horizontally scrolling image row with its container, and title and description
 * text. inflate creates the views from the layout resource and passes the root to bind. bind
 * resolves eight children in a fixed order. It either builds the binding with all of them or
 * throws naming the first id it could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHolderGs049Binding implements ViewBinding {
  /**
   * The inflated root; bind never searches for it and only casts it to ConstraintLayout at
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library and extends ImageView.
   */
  @NonNull
  public final CircleImageView civBrandImage;

  @NonNull
  public final HorizontalScrollView hScrollImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTextTitle;

  private ItemHolderGs049Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civBrandImage, @NonNull HorizontalScrollView hScrollImage,
      @NonNull ImageView ivImage, @NonNull LinearLayout llBrand,
      @NonNull LinearLayout llImageContainer, @NonNull TextView tvBrandName,
      @NonNull TextView tvDesc, @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.civBrandImage = civBrandImage;
    this.hScrollImage = hScrollImage;
    this.ivImage = ivImage;
    this.llBrand = llBrand;
    this.llImageContainer = llImageContainer;
    this.tvBrandName = tvBrandName;
    this.tvDesc = tvDesc;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create LayoutParams, so the root's layout_ attributes from
   * the XML go unused until it is added to a container.
   */
  @NonNull
  public static ItemHolderGs049Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs049Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's root is returned; parent is still used for
    // LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_holder_gs049, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs049Binding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break the throw reports exactly the view
    // that failed.
    int id;
    missingId: {
      id = AppResources.id.civ_brand_image;
      // A null from findChildViewById means the layout has no child with this id, and the labeled
      // break skips straight to the throw.
      CircleImageView civBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (civBrandImage == null) {
        break missingId;
      }

      id = AppResources.id.h_scroll_image;
      HorizontalScrollView hScrollImage = ViewBindings.findChildViewById(rootView, id);
      if (hScrollImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_brand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      id = AppResources.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ItemHolderGs049Binding((ConstraintLayout) rootView, civBrandImage, hScrollImage,
          ivImage, llBrand, llImageContainer, tvBrandName, tvDesc, tvTextTitle);
    }
    // getResourceName expands the int id to its package:type/entry name, so the message ends in
    // id/civ_brand_image when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
