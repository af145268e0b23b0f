/*
 * Binds the main header layout: an app bar, a banner strip with an included sub-layout, several
 * image buttons and a cart count text. bind resolves every child in a fixed order and stops at the
 * first missing one. The included layout is bound through its own binding class, so its children
 * are reached through incBannerStrip and not through fields here.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutMainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderAppBar;

  /**
   * Points to the same object as rootView, because bind fills it by casting the root instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout clMainHeaderContainer;

  @NonNull
  public final FrameLayout flBannerStrip;

  /**
   * Holds the binding of the included layout, not the included view itself. The included view is
   * reachable through that binding's getRoot.
   */
  @NonNull
  public final LayoutBannerStripBinding incBannerStrip;

  @NonNull
  public final ImageView ivBannerStipFm039;

  @NonNull
  public final ImageView ivMainHeaderCart;

  @NonNull
  public final ImageView ivMainHeaderLogo;

  @NonNull
  public final ImageView ivMainHeaderLogoGif;

  @NonNull
  public final ImageView ivMainHeaderNotice;

  @NonNull
  public final ImageView ivMainHeaderNoticeNew;

  @NonNull
  public final ImageView ivMainHeaderSearch;

  @NonNull
  public final TextView tvMainHeaderCartCount;

  /**
   * Private; the argument order must match the order in which bind passes the resolved views,
   * since several parameters share the ImageView type.
   */
  private LayoutMainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeaderAppBar, @NonNull LinearLayout clMainHeaderContainer,
      @NonNull FrameLayout flBannerStrip, @NonNull LayoutBannerStripBinding incBannerStrip,
      @NonNull ImageView ivBannerStipFm039, @NonNull ImageView ivMainHeaderCart,
      @NonNull ImageView ivMainHeaderLogo, @NonNull ImageView ivMainHeaderLogoGif,
      @NonNull ImageView ivMainHeaderNotice, @NonNull ImageView ivMainHeaderNoticeNew,
      @NonNull ImageView ivMainHeaderSearch, @NonNull TextView tvMainHeaderCartCount) {
    this.rootView = rootView;
    this.clHeaderAppBar = clHeaderAppBar;
    this.clMainHeaderContainer = clMainHeaderContainer;
    this.flBannerStrip = flBannerStrip;
    this.incBannerStrip = incBannerStrip;
    this.ivBannerStipFm039 = ivBannerStipFm039;
    this.ivMainHeaderCart = ivMainHeaderCart;
    this.ivMainHeaderLogo = ivMainHeaderLogo;
    this.ivMainHeaderLogoGif = ivMainHeaderLogoGif;
    this.ivMainHeaderNotice = ivMainHeaderNotice;
    this.ivMainHeaderNoticeNew = ivMainHeaderNoticeNew;
    this.ivMainHeaderSearch = ivMainHeaderSearch;
    this.tvMainHeaderCartCount = tvMainHeaderCartCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent. The root is added with addView afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.J2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id first, so a break out of the block leaves id at the entry that
      // failed. For example, if clHeaderAppBar and flBannerStrip resolve but the include does not,
      // the message names AppResources.id.S1.
      id = AppResources.id.e0;
      ConstraintLayout clHeaderAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderAppBar == null) {
        break missingId;
      }

      // Taken from the root by cast, since findChildViewById searches only the root's descendants
      // and would not return the root itself. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout clMainHeaderContainer = (LinearLayout) rootView;

      id = AppResources.id.h1;
      FrameLayout flBannerStrip = ViewBindings.findChildViewById(rootView, id);
      if (flBannerStrip == null) {
        break missingId;
      }

      id = AppResources.id.S1;
      // The included view is first found as a plain View, so its absence is reported by this
      // method like any other missing child.
      View incBannerStrip = ViewBindings.findChildViewById(rootView, id);
      if (incBannerStrip == null) {
        break missingId;
      }
      // Any missing view inside the include makes LayoutBannerStripBinding.bind throw on its own,
      // before the remaining header children here are checked.
      LayoutBannerStripBinding binding_incBannerStrip = LayoutBannerStripBinding.bind(incBannerStrip);

      id = AppResources.id.H2;
      ImageView ivBannerStipFm039 = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerStipFm039 == null) {
        break missingId;
      }

      id = AppResources.id.S3;
      ImageView ivMainHeaderCart = ViewBindings.findChildViewById(rootView, id);
      if (ivMainHeaderCart == null) {
        break missingId;
      }

      id = AppResources.id.T3;
      ImageView ivMainHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMainHeaderLogo == null) {
        break missingId;
      }

      id = AppResources.id.U3;
      ImageView ivMainHeaderLogoGif = ViewBindings.findChildViewById(rootView, id);
      if (ivMainHeaderLogoGif == null) {
        break missingId;
      }

      id = AppResources.id.V3;
      ImageView ivMainHeaderNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivMainHeaderNotice == null) {
        break missingId;
      }

      id = AppResources.id.W3;
      ImageView ivMainHeaderNoticeNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMainHeaderNoticeNew == null) {
        break missingId;
      }

      // The six ImageView lookups have the same type, so a swapped id constant would still compile
      // and only show up as the wrong view at runtime.
      id = AppResources.id.X3;
      ImageView ivMainHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMainHeaderSearch == null) {
        break missingId;
      }

      id = AppResources.id.bb;
      TextView tvMainHeaderCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMainHeaderCartCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups and the nested bind have succeeded. The root is cast
      // once more for the private rootView field.
      return new LayoutMainHeaderBinding((LinearLayout) rootView, clHeaderAppBar,
          clMainHeaderContainer, flBannerStrip, binding_incBannerStrip, ivBannerStipFm039,
          ivMainHeaderCart, ivMainHeaderLogo, ivMainHeaderLogoGif, ivMainHeaderNotice,
          ivMainHeaderNoticeNew, ivMainHeaderSearch, tvMainHeaderCartCount);
    }
    // getResourceName turns the failed int id into a readable resource name, which is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
