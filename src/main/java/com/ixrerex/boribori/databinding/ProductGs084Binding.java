/*
 * Binds a layout whose ConstraintLayout root holds two copies of an included layout, a banner
 * image and a subtitle text. bind finds each child by ID in order. Each included root is wrapped
 * by ProductVerticalListProductBinding.bind, so callers reach the inner views through incProduct1
 * and incProduct2 rather than through plain views. A missing child stops the lookups and raises an
 * exception that names its ID. inflate builds the tree first and then defers to bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ProductGs084Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * Holds the nested wrapper built from the view with ID inc_product1, not that view itself.
   */
  @NonNull
  public final ProductVerticalListProductBinding incProduct1;

  @NonNull
  public final ProductVerticalListProductBinding incProduct2;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvSubTitle;

  private ProductGs084Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ProductVerticalListProductBinding incProduct1,
      @NonNull ProductVerticalListProductBinding incProduct2, @NonNull ImageView ivBanner,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.ivBanner = ivBanner;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs084Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs084Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root separately keeps the returned view the layout's own root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(AppResources.layout.product_gs084, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs084Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and its ID is reported.
    int id;
    missingId: {
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.inc_product1;
      // Looked up as a plain View because only the included root's ID is checked here. Its inner
      // views are handled by the nested bind call that follows.
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      // The nested bind for the first include runs before inc_product2 is searched, so it runs
      // even when a later child of this layout turns out to be missing.
      ProductVerticalListProductBinding binding_incProduct1 = ProductVerticalListProductBinding.bind(incProduct1);

      id = AppResources.id.inc_product2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      ProductVerticalListProductBinding binding_incProduct2 = ProductVerticalListProductBinding.bind(incProduct2);

      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Same-typed arguments must stay in constructor order; swapping binding_incProduct1 and
      // binding_incProduct2 would still compile but would cross the fields.
      return new ProductGs084Binding((ConstraintLayout) rootView, clProduct, binding_incProduct1,
          binding_incProduct2, ivBanner, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
