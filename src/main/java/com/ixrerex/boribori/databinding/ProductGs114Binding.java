/*
 * Holds typed references to the views of the product_gs114 layout, whose ConstraintLayout root
 * contains a product image, two LinearLayouts, a RollingTextView, four text views and a plain
 * View. The inflate overloads create the tree and pass its root to bind. bind resolves each child
 * ID in order and either returns a full binding or throws for the first one it cannot find.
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

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.RollingTextView;

/**
 * Instances exist only through bind, so each field is set to a view that was found.
 */
public final class ProductGs114Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llMessageInfo;

  @NonNull
  public final LinearLayout llPriceInfo;

  /**
   * The lookup is generic, so a view of another class under rolling_label fails with a
   * ClassCastException on this assignment in bind rather than coming back null.
   */
  @NonNull
  public final RollingTextView rollingLabel;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  /**
   * Typed as a plain View, so any view class under view_dim is accepted.
   */
  @NonNull
  public final View viewDim;

  private ProductGs114Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProduct, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llMessageInfo, @NonNull LinearLayout llPriceInfo,
      @NonNull RollingTextView rollingLabel, @NonNull TextView tvBrandName,
      @NonNull TextView tvPercent, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull View viewDim) {
    this.rootView = rootView;
    this.clProduct = clProduct;
    this.ivProduct = ivProduct;
    this.llMessageInfo = llMessageInfo;
    this.llPriceInfo = llPriceInfo;
    this.rollingLabel = rollingLabel;
    this.tvBrandName = tvBrandName;
    this.tvPercent = tvPercent;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.viewDim = viewDim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs114Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ProductGs114Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires;
    // attaching happens on the next line.
    View root = inflater.inflate(AppResources.layout.product_gs114, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs114Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception below names the exact missing view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = AppResources.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = AppResources.id.ll_message_info;
      LinearLayout llMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMessageInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_price_info;
      LinearLayout llPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPriceInfo == null) {
        break missingId;
      }

      id = AppResources.id.rolling_label;
      RollingTextView rollingLabel = ViewBindings.findChildViewById(rootView, id);
      if (rollingLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = AppResources.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = AppResources.id.view_dim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      return new ProductGs114Binding((ConstraintLayout) rootView, clProduct, ivProduct,
          llMessageInfo, llPriceInfo, rollingLabel, tvBrandName, tvPercent, tvPrice, tvProductName,
          viewDim);
    }
    // Reached only by a break. getResourceName turns the failed int ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
