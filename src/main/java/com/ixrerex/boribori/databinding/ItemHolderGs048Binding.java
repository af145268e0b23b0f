/*
 * Holds references to the views of the item_holder_gs048 layout: an included header, a
 * horizontally scrolling image row with its LinearLayout container, two text views and a
 * NestedScrollableHost. inflate creates the views from the layout resource and passes the root to
 * bind. bind resolves seven children in order and throws naming the first missing id, so every
 * field of a built binding is non-null.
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
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderGs048Binding implements ViewBinding {
  /**
   * Not looked up by id; bind only casts the root to ConstraintLayout when building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollImage;

  /**
   * Wraps the included header layout, so its inner views are reached through this nested binding.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llImageContainer;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTextTitle;

  private ItemHolderGs048Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollImage, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull ImageView ivImage, @NonNull LinearLayout llImageContainer,
      @NonNull NestedScrollableHost nshReview, @NonNull TextView tvDesc,
      @NonNull TextView tvTextTitle) {
    this.rootView = rootView;
    this.hScrollImage = hScrollImage;
    this.incHeader = incHeader;
    this.ivImage = ivImage;
    this.llImageContainer = llImageContainer;
    this.nshReview = nshReview;
    this.tvDesc = tvDesc;
    this.tvTextTitle = tvTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML have no ViewGroup to produce
   * LayoutParams and are not applied.
   */
  @NonNull
  public static ItemHolderGs048Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs048Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root; attaching
    // needs a non-null parent and happens by hand below.
    View root = inflater.inflate(AppResources.layout.item_holder_gs048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs048Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the child that was missing.
    int id;
    missingId: {
      id = AppResources.id.h_scroll_image;
      HorizontalScrollView hScrollImage = ViewBindings.findChildViewById(rootView, id);
      if (hScrollImage == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Binds the views inside the included header; this runs only after inc_header itself was
      // found.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_image_container;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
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

      // The root is cast only here, after all lookups, so a root of another type fails with
      // ClassCastException only once every child was found.
      return new ItemHolderGs048Binding((ConstraintLayout) rootView, hScrollImage, binding_incHeader,
          ivImage, llImageContainer, nshReview, tvDesc, tvTextTitle);
    }
    // Builds the message from the full resource name, for example one ending in id/nsh_review when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
