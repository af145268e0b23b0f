/*
 * Binds the views of the item_holder_gs083 layout to typed fields. inflate inflates that layout
 * and passes its root to bind. bind looks up the horizontal tab scroller, the header include, the
 * tab row, a LineIndicatorView and a ViewPager2 inside a NestedScrollableHost. It checks them in
 * that fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs083Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollTab;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshProduct;

  @NonNull
  public final ViewPager2 vpProduct;

  private ItemHolderGs083Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollTab, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LinearLayout llTab, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshProduct, @NonNull ViewPager2 vpProduct) {
    this.rootView = rootView;
    this.hScrollTab = hScrollTab;
    this.incHeader = incHeader;
    this.llTab = llTab;
    this.lvProgress = lvProgress;
    this.nshProduct = nshProduct;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs083Binding bind(@NonNull View rootView) {
    // id records the resource id being looked up, so after a break it names the missing view.
    int id;
    // The lookups run in a fixed order, and the first null result leaves the block at once.
    // Reaching the return at its end means all six views were found.
    missingId: {
      id = AppResources.id.h_scroll_tab;
      HorizontalScrollView hScrollTab = ViewBindings.findChildViewById(rootView, id);
      if (hScrollTab == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View
          incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header include's root is wrapped in LayoutHeaderTitleBinding so its children are
      // reachable through incHeader.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      // This lookup uses the constant ll_tab; renaming that view's id in the layout means changing
      // this constant.
      id = AppResources.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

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

      id = AppResources.id.vp_product;
      ViewPager2 vpProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new ItemHolderGs083Binding((ConstraintLayout) rootView, hScrollTab, binding_incHeader,
          llTab, lvProgress, nshProduct, vpProduct);
    }
    // Example: if h_scroll_tab, inc_header and ll_tab resolve but lv_progress does not, id still
    // holds lv_progress. The message names it, and nsh_product and vp_product are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderGs083Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs083Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false but still passes parent, so the root's layout params come
    // from it. The view is added only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs083, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
