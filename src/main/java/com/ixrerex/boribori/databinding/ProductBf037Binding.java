/*
 * Binds the product_bf037 layout, whose root LinearLayout holds a brand ImageView and a brand-name
 * TextView. inflate produces the view tree and passes it to bind. bind resolves iv_brand, then
 * tv_brand_name, and builds the holder only when both exist. clBrand and getRoot() return the same
 * root view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ProductBf037Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBrand;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView tvBrandName;

  private ProductBf037Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout clBrand,
      @NonNull ImageView ivBrand, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.ivBrand = ivBrand;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf037Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf037Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine only while attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(AppResources.layout.product_bf037, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf037Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    LinearLayout clBrand = (LinearLayout) rootView;

    int id;
    // The order of lookups decides which id is reported when several are missing. With neither
    // child present, id stays at iv_brand, because the first break skips the second lookup.
    missingId: {
      id = AppResources.id.iv_brand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      // Casting again to LinearLayout matches the earlier cast, which already throws
      // ClassCastException for any other root type.
      return new ProductBf037Binding((LinearLayout) rootView, clBrand, ivBrand, tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
