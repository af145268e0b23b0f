/*
 * Gives typed access to the views of the item_holder_gs_111 layout, which has the same nine views
 * as item_holder_gs_109: a header include, an ImageView, a LineIndicatorView, two
 * NestedScrollableHost containers, two RecyclerViews and two TextViews. Only the layout resource
 * differs, so code that fills one of these bindings cannot be handed the other without going
 * through the separate type. inflate creates the tree and calls bind, which resolves each id in
 * order, wraps the header include, and calls the private constructor once all are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs111Binding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LayoutHeaderTitleBinding incHeader;

  @NonNull public final ImageView ivBanner;

  @NonNull public final LineIndicatorView lvProgress;

  @NonNull public final NestedScrollableHost nshReview;

  @NonNull public final NestedScrollableHost nshTab;

  @NonNull public final RecyclerView rvProduct;

  @NonNull public final RecyclerView rvTab;

  @NonNull public final TextView tvBannerContent;

  @NonNull public final TextView tvBannerTitle;

  private ItemHolderGs111Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivBanner,
      @NonNull LineIndicatorView lvProgress, @NonNull NestedScrollableHost nshReview,
      @NonNull NestedScrollableHost nshTab, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvTab, @NonNull TextView tvBannerContent,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.ivBanner = ivBanner;
    this.lvProgress = lvProgress;
    this.nshReview = nshReview;
    this.nshTab = nshTab;
    this.rvProduct = rvProduct;
    this.rvTab = rvTab;
    this.tvBannerContent = tvBannerContent;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs111Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the layout attributes
    // on the root element of item_holder_gs_111 are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs111Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; returning parent instead
    // would make bind search the wrong tree. The manual attach requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs111Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is then reported.
    int id;
    // Each step sets id before its lookup, so the exception always names the first absent view in
    // field order. For example, if everything up to nsh_review is found but nsh_tab is not, the
    // break leaves id as nsh_tab and rv_product, rv_tab and both TextViews are never checked.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Wrapping the include at once gives callers the header's own views through a nested binding
      // instead of a raw View.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.nsh_tab;
      NestedScrollableHost nshTab = ViewBindings.findChildViewById(rootView, id);
      if (nshTab == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = AppResources.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_content;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups pass, and the root is cast to
      // ConstraintLayout here, so a root of another type throws ClassCastException and not the
      // missing-view exception.
      return new ItemHolderGs111Binding((ConstraintLayout) rootView, binding_incHeader, ivBanner,
          lvProgress, nshReview, nshTab, rvProduct, rvTab, tvBannerContent, tvBannerTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/nsh_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
