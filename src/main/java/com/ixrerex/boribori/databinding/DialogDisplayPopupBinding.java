/*
 * Holds typed references into the dialog_display_popup layout, rooted at a ConstraintLayout,
 * covering a banner ViewPager2, close controls and count text views. inflate builds the view tree
 * and hands it to bind, which resolves eight children by id in a fixed order. It constructs the
 * binding only when every one is found. Callers then read the public final fields directly, and
 * none of them can be null on a returned instance.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;

public final class DialogDisplayPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  /**
   * Not a child lookup: bind sets this to the root view itself, so it and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvPopupClose;

  @NonNull
  public final TextView tvPopupTodayClose;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private DialogDisplayPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clContainer,
      @NonNull LinearLayout llCount, @NonNull RelativeLayout rlClose, @NonNull TextView tvPopupClose,
      @NonNull TextView tvPopupTodayClose, @NonNull TextView tvSelectCount,
      @NonNull TextView tvTotalCount, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clContainer = clContainer;
    this.llCount = llCount;
    this.rlClose = rlClose;
    this.tvPopupClose = tvPopupClose;
    this.tvPopupTodayClose = tvPopupTodayClose;
    this.tvSelectCount = tvSelectCount;
    this.tvTotalCount = tvTotalCount;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done by addView afterwards,
    // so the returned root is the inflated layout itself rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_display_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // holding that lookup's resource id. Because the lookups run in this order, if both rl_close
    // and vp_banner are missing, rl_close is the one reported.
    missingId: {
      id = AppResources.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = AppResources.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = AppResources.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_popup_close;
      TextView tvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_popup_today_close;
      TextView tvPopupTodayClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTodayClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = AppResources.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id exception.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      return new DialogDisplayPopupBinding((ConstraintLayout) rootView, clBanner, clContainer,
          llCount, rlClose, tvPopupClose, tvPopupTodayClose, tvSelectCount, tvTotalCount, vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
