/*
 * Binds item_holder_gs099 to typed fields under a ConstraintLayout root: a header include, banner
 * image and texts, an emblem image, a LineIndicatorView, two NestedScrollableHost views and two
 * RecyclerViews. inflate creates the tree and delegates to bind. bind resolves the ten ids in
 * order, wraps the include in its own binding, and passes everything to the private constructor.
 * Nothing here sets adapters or content on these views.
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

public final class ItemHolderGs099Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without a cast. bind casts the incoming view
   * to this type only after all ten lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivEmblemImage;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final NestedScrollableHost nshTab;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBannerTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The two
   * host parameters share a type, as do the two RecyclerView parameters, so their order here must
   * match the call in bind.
   */
  private ItemHolderGs099Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivBanner,
      @NonNull ImageView ivEmblemImage, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshReview, @NonNull NestedScrollableHost nshTab,
      @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvTab,
      @NonNull TextView tvBannerContent, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.ivBanner = ivBanner;
    this.ivEmblemImage = ivEmblemImage;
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
  public static ItemHolderGs099Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs099Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so bind gets the layout's own root. The parent, if given, only
    // supplies layout parameters, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs099, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs099Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = AppResources.id.incHeader;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = AppResources.id.ivEmblemImage;
      ImageView ivEmblemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblemImage == null) {
        break missingId;
      }

      id = AppResources.id.lvProgress;
      // The custom view type is taken from the assignment. A view under this id of another class
      // fails here with ClassCastException rather than with the missing-view error.
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      // Each lookup searches from the root, so bind does not depend on which host, if any,
      // contains rvProduct or rvTab.
      id = AppResources.id.nshReview;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.nshTab;
      NestedScrollableHost nshTab = ViewBindings.findChildViewById(rootView, id);
      if (nshTab == null) {
        break missingId;
      }

      id = AppResources.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = AppResources.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = AppResources.id.tvBannerContent;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = AppResources.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Reached only after all ten ids resolved. A missing tvBannerTitle, the last id, would still
      // throw after nine successful lookups and after the header binding was built.
      return new ItemHolderGs099Binding((ConstraintLayout) rootView, binding_incHeader, ivBanner,
          ivEmblemImage, lvProgress, nshReview, nshTab, rvProduct, rvTab, tvBannerContent,
          tvBannerTitle);
    }
    // Turns the int id left by the break into its resource name, so the message shows which of the
    // ten views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
