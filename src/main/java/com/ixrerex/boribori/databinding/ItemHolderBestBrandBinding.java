/*
 * Binds the item_holder_best_brand layout, whose ConstraintLayout root is exposed both as the root
 * and as clBrand, with a CircleImageView, a LinearLayout and a brand-name text view as children.
 * inflate builds the tree and calls bind. bind casts the root, then finds the three children by id
 * in order and hands all of them to the private constructor.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHolderBestBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as the root field, because bind assigns it from the root view
   * itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clBrand;

  @NonNull
  public final CircleImageView cvBrand;

  @NonNull
  public final LinearLayout llBrand;

  @NonNull
  public final TextView tvBrandName;

  private ItemHolderBestBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrand, @NonNull CircleImageView cvBrand,
      @NonNull LinearLayout llBrand, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.cvBrand = cvBrand;
    this.llBrand = llBrand;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBestBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBestBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_holder_best_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBestBrandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException before a missing child can be reported.
      ConstraintLayout clBrand = (ConstraintLayout) rootView;

      id = AppResources.id.cv_brand;
      CircleImageView cvBrand = ViewBindings.findChildViewById(rootView, id);
      if (cvBrand == null) {
        break missingId;
      }

      id = AppResources.id.ll_brand;
      LinearLayout llBrand = ViewBindings.findChildViewById(rootView, id);
      if (llBrand == null) {
        break missingId;
      }

      // If cv_brand and ll_brand are found but tv_brand_name is not, id is left at tv_brand_name,
      // and that is the name in the exception.
      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new ItemHolderBestBrandBinding((ConstraintLayout) rootView, clBrand, cvBrand, llBrand,
          tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
