/*
 * Wraps an inflated product_fm023 view tree, rooted at a MaterialCardView, in an object exposing
 * seven required children as final typed fields. The inflate overloads inflate the layout and hand
 * the root to bind; bind also works on an existing root. Unlike the root-cast pattern, clFm023
 * here is a separate child found by id. bind throws on the first missing id in its fixed order and
 * otherwise builds the instance.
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

import com.google.android.material.card.MaterialCardView;
import com.ixrerex.boribori.AppResources;

public final class ProductFm023Binding implements ViewBinding {
  /**
   * The card at the layout root, returned by getRoot; it is a different view from clFm023.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clFm023;

  @NonNull
  public final ImageView ivEmblemImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDim;

  /**
   * Private so that only bind creates instances, once every child has been found.
   */
  private ProductFm023Binding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout clFm023, @NonNull ImageView ivEmblemImage,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContent, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View viewDim) {
    this.rootView = rootView;
    this.clFm023 = clFm023;
    this.ivEmblemImage = ivEmblemImage;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewDim = viewDim;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Null parent means the root is returned detached, with no parent-derived layout params.
   */
  @NonNull
  public static ProductFm023Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it directly.
   */
  @NonNull
  public static ProductFm023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself, while parent, if given, still
    // shapes its layout params.
    View root = inflater.inflate(AppResources.layout.product_fm023, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No cast happens until the return, so a root that is not a MaterialCardView is only detected
   * after all seven lookups succeed. A missing child is reported before such a cast failure.
   */
  @NonNull
  public static ProductFm023Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every break skips the return and leads to the throw, with id still holding the lookup that
    // failed.
    missingId: {
      id = AppResources.id.cl_fm023;
      // This is the only file here whose ConstraintLayout is looked up as a child instead of being
      // the cast root, so a missing cl_fm023 is reported like any other view.
      ConstraintLayout clFm023 = ViewBindings.findChildViewById(rootView, id);
      if (clFm023 == null) {
        break missingId;
      }

      id = AppResources.id.iv_emblem_image;
      ImageView ivEmblemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblemImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.view_dim;
      // Asked for as plain View, so any view class with this id passes.
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      // The ClassCastException for a wrong root type, if any, is raised by this cast.
      return new ProductFm023Binding((MaterialCardView) rootView, clFm023, ivEmblemImage, ivImage,
          llContent, tvSubTitle, tvTitle, viewDim);
    }
    // getResourceName gives the full package:type/entry name of the id that ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
