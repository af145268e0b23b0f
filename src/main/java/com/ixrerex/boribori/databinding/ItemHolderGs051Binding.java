/*
 * Holds the three views of the item_holder_gs051 layout: a title TextView, a ViewPager2 of
 * products and a LineIndicatorView. inflate creates the views from the layout resource and passes
 * the root to bind. bind looks each child up in order and throws naming the first absent id, so a
 * built binding never holds a null view.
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

public final class ItemHolderGs051Binding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout only when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpProduct;

  private ItemHolderGs051Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemHolderGs051Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs051Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root. parent supplies
    // LayoutParams and must be non-null when attachToParent is true, since addView is then called
    // on it.
    View root = inflater.inflate(AppResources.layout.item_holder_gs051, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs051Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was missing.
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

      // Reached only when lv_progress, tv_title and vp_product were all found.
      return new ItemHolderGs051Binding((ConstraintLayout) rootView, lvProgress, tvTitle, vpProduct);
    }
    // The message ends with the full resource name, for example id/vp_product when the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
