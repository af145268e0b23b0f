/*
 * Binds a layout whose ConstraintLayout root holds a nested three-slot block plus banner views.
 * The nested block is passed to LayoutProductTripleBinding.bind, so its children are checked by
 * the same rules. Inflate creates the tree and calls bind. Bind fills clProduct with the root
 * itself, binds the nested block, then looks up the remaining image and text views in order.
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

/**
 * Typed references to the views of the product_gs033 layout.
 */
public final class ProductGs033Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  /**
   * Nested binding whose root is the child with id inc_product; its fields reach the slot views
   * inside that child.
   */
  @NonNull
  public final LayoutProductTripleBinding incProduct;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivEmblemImage;

  @NonNull
  public final TextView tvBannerText1;

  @NonNull
  public final TextView tvBannerText2;

  private ProductGs033Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clProduct, @NonNull LayoutProductTripleBinding incProduct, @NonNull ImageView ivBanner, @NonNull ImageView ivEmblemImage, @NonNull TextView tvBannerText1, @NonNull TextView tvBannerText2) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.incProduct = incProduct;
    this.ivBanner = ivBanner;
    this.ivEmblemImage = ivEmblemImage;
    this.tvBannerText1 = tvBannerText1;
    this.tvBannerText2 = tvBannerText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs033Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs033Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(AppResources.layout.product_gs033, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs033Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.inc_product;
      // Kept as a plain View because it is only handed to the nested bind, which casts it to
      // LinearLayout itself.
      View incProduct = ViewBindings.findChildViewById(rootView, id);
      if (incProduct == null) {
        break missingId;
      }
      // Runs before the banner lookups, so a view missing inside the nested block throws from the
      // nested bind with that inner id even if banner views are also absent; the nested lookups
      // search only beneath incProduct.
      LayoutProductTripleBinding binding_incProduct = LayoutProductTripleBinding.bind(incProduct);

      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_emblem_image;
      ImageView ivEmblemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblemImage == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_text1;
      TextView tvBannerText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_text2;
      TextView tvBannerText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText2 == null) {
        break missingId;
      }

      // Reached only when the nested bind and all four outer lookups succeeded.
      return new ProductGs033Binding((ConstraintLayout) rootView, clProduct, binding_incProduct, ivBanner, ivEmblemImage, tvBannerText1, tvBannerText2);
    }
    // id holds the outer lookup that failed; misses inside the nested block never reach here,
    // because the nested bind throws its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
