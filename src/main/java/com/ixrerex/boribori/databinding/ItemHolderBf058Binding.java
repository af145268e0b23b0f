/*
 * Holds typed references to the views of the item_holder_bf058 layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up every
 * required child by resource id in a fixed order and only then calls the private constructor, so
 * any instance it returns has all eighteen child references set. The first absent view stops the
 * lookups with a NullPointerException naming its id. The header include is kept as its own
 * LayoutHeaderTitleBinding rather than as a plain View.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf058Binding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, which returns it
   * typed as RelativeLayout instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCollapse;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final MaterialCardView cvCollapse;

  @NonNull
  public final MaterialCardView cvExpandBanner;

  /**
   * Holds the LayoutHeaderTitleBinding built from the include's root view, not that View itself.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivCollapseBanner;

  @NonNull
  public final ImageView ivCollapseBannerDim;

  @NonNull
  public final ImageView ivCollapseEmblem;

  @NonNull
  public final ImageView ivExpandBanner;

  @NonNull
  public final ImageView ivExpandEmblem;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RelativeLayout rlExpandEmblemLayout;

  @NonNull
  public final TextView tvCollapseSubTitle;

  @NonNull
  public final TextView tvCollapseTitle;

  @NonNull
  public final TextView tvExpandSubTitle;

  @NonNull
  public final TextView tvExpandTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View viewAnim;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, and
   * bind passes only references it has already checked for null.
   */
  private ItemHolderBf058Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCollapse, @NonNull ConstraintLayout clExpand,
      @NonNull MaterialCardView cvCollapse, @NonNull MaterialCardView cvExpandBanner,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivCollapseBanner,
      @NonNull ImageView ivCollapseBannerDim, @NonNull ImageView ivCollapseEmblem,
      @NonNull ImageView ivExpandBanner, @NonNull ImageView ivExpandEmblem,
      @NonNull LinearLayout llMore, @NonNull RelativeLayout rlExpandEmblemLayout,
      @NonNull TextView tvCollapseSubTitle, @NonNull TextView tvCollapseTitle,
      @NonNull TextView tvExpandSubTitle, @NonNull TextView tvExpandTitle, @NonNull TextView tvMore,
      @NonNull View viewAnim) {
    this.rootView = rootView;
    this.clCollapse = clCollapse;
    this.clExpand = clExpand;
    this.cvCollapse = cvCollapse;
    this.cvExpandBanner = cvExpandBanner;
    this.incHeader = incHeader;
    this.ivCollapseBanner = ivCollapseBanner;
    this.ivCollapseBannerDim = ivCollapseBannerDim;
    this.ivCollapseEmblem = ivCollapseEmblem;
    this.ivExpandBanner = ivExpandBanner;
    this.ivExpandEmblem = ivExpandEmblem;
    this.llMore = llMore;
    this.rlExpandEmblemLayout = rlExpandEmblemLayout;
    this.tvCollapseSubTitle = tvCollapseSubTitle;
    this.tvCollapseTitle = tvCollapseTitle;
    this.tvExpandSubTitle = tvExpandSubTitle;
    this.tvExpandTitle = tvExpandTitle;
    this.tvMore = tvMore;
    this.viewAnim = viewAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent-derived layout
   * params; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static ItemHolderBf058Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf058Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches separately below, so the parent only
    // shapes the layout params and bind receives the layout's own root in both cases rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(AppResources.layout.item_holder_bf058, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf058Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Each lookup sets id before searching so the code after the block can name exactly the view
      // that failed; for example, if cl_collapse is found but cl_expand is not, the message names
      // cl_expand and no later view is searched.
      id = AppResources.id.cl_collapse;
      ConstraintLayout clCollapse = ViewBindings.findChildViewById(rootView, id);
      if (clCollapse == null) {
        break missingId;
      }

      id = AppResources.id.cl_expand;
      ConstraintLayout clExpand = ViewBindings.findChildViewById(rootView, id);
      if (clExpand == null) {
        break missingId;
      }

      id = AppResources.id.cv_collapse;
      MaterialCardView cvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (cvCollapse == null) {
        break missingId;
      }

      id = AppResources.id.cv_expand_banner;
      MaterialCardView cvExpandBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvExpandBanner == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      // The include is first located as a plain View, and LayoutHeaderTitleBinding.bind is called
      // only once it is known to be non-null, before any of the remaining lookups run.
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_collapse_banner;
      ImageView ivCollapseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_collapse_banner_dim;
      ImageView ivCollapseBannerDim = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseBannerDim == null) {
        break missingId;
      }

      id = AppResources.id.iv_collapse_emblem;
      ImageView ivCollapseEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseEmblem == null) {
        break missingId;
      }

      id = AppResources.id.iv_expand_banner;
      ImageView ivExpandBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandBanner == null) {
        break missingId;
      }

      id = AppResources.id.iv_expand_emblem;
      ImageView ivExpandEmblem = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandEmblem == null) {
        break missingId;
      }

      id = AppResources.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = AppResources.id.rl_expand_emblem_layout;
      RelativeLayout rlExpandEmblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandEmblemLayout == null) {
        break missingId;
      }

      id = AppResources.id.tv_collapse_sub_title;
      TextView tvCollapseSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_collapse_title;
      TextView tvCollapseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_expand_sub_title;
      TextView tvExpandSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_expand_title;
      TextView tvExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = AppResources.id.view_anim;
      View viewAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the layout's root to
      // be a RelativeLayout; a root of another type throws ClassCastException here instead of a
      // missing-view error.
      return new ItemHolderBf058Binding((RelativeLayout) rootView, clCollapse, clExpand, cvCollapse,
          cvExpandBanner, binding_incHeader, ivCollapseBanner, ivCollapseBannerDim, ivCollapseEmblem,
          ivExpandBanner, ivExpandEmblem, llMore, rlExpandEmblemLayout, tvCollapseSubTitle,
          tvCollapseTitle, tvExpandSubTitle, tvExpandTitle, tvMore, viewAnim);
    }
    // Converts the numeric id into its full resource name, so the exception identifies the view by
    // name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
