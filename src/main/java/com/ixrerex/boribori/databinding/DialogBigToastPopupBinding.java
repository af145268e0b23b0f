/*
 * Binds the dialog_big_toast_popup layout, holding its root ConstraintLayout and nine public view
 * fields. Eight of them are found by id below the root in a fixed order, while clContainer is the
 * root itself, taken by a cast instead of a lookup. Both inflate overloads inflate without
 * attaching through the inflater and then call bind, which throws with the resource name of the
 * first absent id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;

public final class DialogBigToastPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either reference
   * act on one view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivEndPopupHandIcon;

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

  /**
   * Typed as ViewPager2 from androidx, so the view behind vp_banner must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 vpBanner;

  private DialogBigToastPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivEndPopupHandIcon, @NonNull RelativeLayout rlClose,
      @NonNull TextView tvPopupClose, @NonNull TextView tvPopupTodayClose,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTotalCount,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clContainer = clContainer;
    this.ivEndPopupHandIcon = ivEndPopupHandIcon;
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
  public static DialogBigToastPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigToastPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.dialog_big_toast_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigToastPopupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      id = AppResources.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      // This cast does not reassign id, so a non-ConstraintLayout root throws ClassCastException
      // here directly and never goes through the missing-id path.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = AppResources.id.iv_end_popup_hand_icon;
      ImageView ivEndPopupHandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPopupHandIcon == null) {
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
      // The lookup result is cast to ViewPager2 on assignment; a view of another class with this
      // id throws ClassCastException rather than breaking out.
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and clContainer end up holding the same
      // reference.
      return new DialogBigToastPopupBinding((ConstraintLayout) rootView, clBanner, clContainer,
          ivEndPopupHandIcon, rlClose, tvPopupClose, tvPopupTodayClose, tvSelectCount, tvTotalCount,
          vpBanner);
    }
    // If, for example, tv_select_count is absent while the ids before it exist, id holds
    // tv_select_count here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
