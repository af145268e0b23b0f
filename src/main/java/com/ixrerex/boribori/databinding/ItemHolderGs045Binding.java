/*
 * Binds the item_holder_gs_045 layout's ConstraintLayout root and three children, a
 * LineIndicatorView, a TextView and a ViewPager2, to final fields. Both inflate overloads end in
 * bind, which checks lv_progress, tv_title and vp_product in that order and constructs the binding
 * only when all three are found.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs045Binding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpProduct;

  private ItemHolderGs045Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineIndicatorView lvProgress, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpProduct) {
    this.rootView = rootView;
    this.lvProgress = lvProgress;
    this.tvTitle = tvTitle;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs045Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs045Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; any attaching is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs_045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs045Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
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

      return new ItemHolderGs045Binding((ConstraintLayout) rootView, lvProgress, tvTitle,
          vpProduct);
    }
    // Example: if lv_progress is found but tv_title is not, id holds tv_title's ID, vp_product is
    // never looked up, and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
