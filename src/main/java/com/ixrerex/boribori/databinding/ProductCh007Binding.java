/*
 * Binds the product_ch007 layout to its ConstraintLayout root, a circular brand image and a
 * brand-name text view. inflate builds the tree, and bind resolves the two children by ID. clBrand
 * is taken as the root itself, so it and getRoot are the same object. A missing child makes bind
 * throw a NullPointerException naming it.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductCh007Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrand;

  @NonNull
  public final CircleImageView cvBrand;

  @NonNull
  public final TextView tvBrandName;

  private ProductCh007Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrand, @NonNull CircleImageView cvBrand,
      @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.cvBrand = cvBrand;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCh007Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCh007Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(AppResources.layout.product_ch007, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCh007Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast, not looked up, so there is no null check. A root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout clBrand = (ConstraintLayout) rootView;

      id = AppResources.id.cv_brand;
      // If cv_brand is missing, tv_brand_name is never tried and the message names cv_brand.
      CircleImageView cvBrand = ViewBindings.findChildViewById(rootView, id);
      if (cvBrand == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new ProductCh007Binding((ConstraintLayout) rootView, clBrand, cvBrand, tvBrandName);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
