/*
 * Holds references to the views of the item_holder_gs050 layout: a brand row made of a circular
 * image and a name, a horizontal image scroller with its LinearLayout container, and title and
 * description text. inflate builds the views from the layout resource and hands the root to bind.
 * bind finds the eight children one after another and stops at the first absent id with an
 * exception, so a returned binding has every field set.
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

public final class ItemHolderGs050Binding implements ViewBinding {
  /**
   * Never searched for by id; it is the root passed to bind, cast to ConstraintLayout only when
   * the instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView subclass from the hdodenhof circleimageview library, looked up like the plain
   * image fields.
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

  private ItemHolderGs050Binding(@NonNull ConstraintLayout rootView,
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
   * Passing a null parent leaves the inflater no ViewGroup for LayoutParams, so the root's layout_
   * attributes from the XML are not applied.
   */
  @NonNull
  public static ItemHolderGs050Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs050Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root. parent serves only for
    // LayoutParams and must be non-null if attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(AppResources.layout.item_holder_gs050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs050Binding bind(@NonNull View rootView) {
    // Assigned before every search so that, once the block is left by a break, it holds the id of
    // the missing view.
    int id;
    missingId: {
      id = AppResources.id.civ_brand_image;
      // Each null check ends the labeled block early; for example, a layout lacking ll_brand stops
      // at that step and later views are never searched.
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

      // Runs only after all eight views were found; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ItemHolderGs050Binding((ConstraintLayout) rootView, civBrandImage, hScrollImage,
          ivImage, llBrand, llImageContainer, tvBrandName, tvDesc, tvTextTitle);
    }
    // The id is turned into its full resource name, for example one ending in id/tv_desc, so the
    // exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
