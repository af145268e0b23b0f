/*
 * Binds the item_holder_gs057 layout, whose children include an included header, a banner image, a
 * LineIndicatorView, a NestedScrollableHost, two TextViews and a ViewPager2. Inflation passes the
 * root to bind, which finds seven children by id in a fixed order and wraps the header in a
 * LayoutHeaderTitleBinding. bind then returns the filled binding or throws, naming the first id
 * not found. The binding only stores references, and it sets no pager adapter or indicator state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs057Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the included header view.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Bound by id like the other views. This class sets up no link between it and vpProduct.
   */
  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshProduct;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpProduct;

  private ItemHolderGs057Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivBanner,
      @NonNull LineIndicatorView lvProgress, @NonNull NestedScrollableHost nshProduct,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull ViewPager2 vpProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.ivBanner = ivBanner;
    this.lvProgress = lvProgress;
    this.nshProduct = nshProduct;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static ItemHolderGs057Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs057Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. addView below attaches the root when asked.
    View root = inflater.inflate(AppResources.layout.item_holder_gs057, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs057Binding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Built as soon as the header is found, before any of the six later lookups.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The generic lookup casts to LineIndicatorView on assignment. A view of another type at
      // this id throws a ClassCastException here rather than returning null.
      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.nsh_product;
      NestedScrollableHost nshProduct = ViewBindings.findChildViewById(rootView, id);
      if (nshProduct == null) {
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

      id = AppResources.id.vp_product;
      ViewPager2 vpProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpProduct == null) {
        break missingId;
      }

      return new ItemHolderGs057Binding((ConstraintLayout) rootView, binding_incHeader, ivBanner,
          lvProgress, nshProduct, tvSubTitle, tvTitle, vpProduct);
    }
    // Only a break lands here, and id names the failed lookup. For example, it holds tv_sub_title
    // if that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
