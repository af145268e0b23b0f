/*
 * Binds the product_bf047 layout, a LinearLayout root holding three matching brand slots. Each
 * slot has a ConstraintLayout container, a logo ImageView and a plain View named viewDim with the
 * same suffix. inflate hands the tree to bind, which checks all nine children in a fixed order and
 * builds the holder only when every one is present. The root is exposed through both getRoot() and
 * llBrandLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ProductBf047Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered fields form three groups by suffix: clBrandN, ivBrandLogoN and viewDimN, with N
   * from 1 to 3, each matching the id with the same number.
   */
  @NonNull
  public final ConstraintLayout clBrand1;

  @NonNull
  public final ConstraintLayout clBrand2;

  @NonNull
  public final ConstraintLayout clBrand3;

  @NonNull
  public final ImageView ivBrandLogo1;

  @NonNull
  public final ImageView ivBrandLogo2;

  @NonNull
  public final ImageView ivBrandLogo3;

  /**
   * Same object as rootView; bind gets it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final LinearLayout llBrandLayout;

  /**
   * Typed as plain View, so any view class placed under view_dim_1 binds without a cast failure.
   */
  @NonNull
  public final View viewDim1;

  @NonNull
  public final View viewDim2;

  @NonNull
  public final View viewDim3;

  /**
   * bind passes the arguments by position in this same order. Reordering the parameters would
   * silently swap views of the same type, such as the three logos or the three containers.
   */
  private ProductBf047Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBrand1,
      @NonNull ConstraintLayout clBrand2, @NonNull ConstraintLayout clBrand3,
      @NonNull ImageView ivBrandLogo1, @NonNull ImageView ivBrandLogo2,
      @NonNull ImageView ivBrandLogo3, @NonNull LinearLayout llBrandLayout,
      @NonNull View viewDim1, @NonNull View viewDim2, @NonNull View viewDim3) {
    this.rootView = rootView;
    this.clBrand1 = clBrand1;
    this.clBrand2 = clBrand2;
    this.clBrand3 = clBrand3;
    this.ivBrandLogo1 = ivBrandLogo1;
    this.ivBrandLogo2 = ivBrandLogo2;
    this.ivBrandLogo3 = ivBrandLogo3;
    this.llBrandLayout = llBrandLayout;
    this.viewDim1 = viewDim1;
    this.viewDim2 = viewDim2;
    this.viewDim3 = viewDim3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf047Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf047Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching happens through addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.product_bf047, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf047Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The checks run containers first, then logos, then dim views. For example, a layout lacking
    // both iv_brand_logo_2 and view_dim_1 fails on iv_brand_logo_2, since that lookup comes first.
    missingId: {
      id = AppResources.id.cl_brand_1;
      ConstraintLayout clBrand1 = ViewBindings.findChildViewById(rootView, id);
      if (clBrand1 == null) {
        break missingId;
      }

      id = AppResources.id.cl_brand_2;
      ConstraintLayout clBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (clBrand2 == null) {
        break missingId;
      }

      id = AppResources.id.cl_brand_3;
      ConstraintLayout clBrand3 = ViewBindings.findChildViewById(rootView, id);
      if (clBrand3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_brand_logo_1;
      ImageView ivBrandLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_brand_logo_2;
      ImageView ivBrandLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_brand_logo_3;
      ImageView ivBrandLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo3 == null) {
        break missingId;
      }

      // The root is cast after the logo checks. A root that is not a LinearLayout throws
      // ClassCastException here, before any dim view is looked up.
      LinearLayout llBrandLayout = (LinearLayout) rootView;

      id = AppResources.id.view_dim_1;
      View viewDim1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDim1 == null) {
        break missingId;
      }

      id = AppResources.id.view_dim_2;
      View viewDim2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDim2 == null) {
        break missingId;
      }

      id = AppResources.id.view_dim_3;
      View viewDim3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDim3 == null) {
        break missingId;
      }

      return new ProductBf047Binding((LinearLayout) rootView, clBrand1, clBrand2, clBrand3,
          ivBrandLogo1, ivBrandLogo2, ivBrandLogo3, llBrandLayout, viewDim1, viewDim2, viewDim3);
    }
    // getResourceName turns the stored int into the resource's full name for the message. The
    // lookup of a single id is what makes it report only the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
