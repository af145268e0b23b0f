/*
 * Binds the item_holder_gs075 layout's header include, line indicator, nsh_product host and
 * ViewPager2 to fields. inflate builds the root and hands it to bind, which finds the four
 * children in order. bind returns a binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs075Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshProduct;

  @NonNull
  public final ViewPager2 vpProduct;

  private ItemHolderGs075Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshProduct, @NonNull ViewPager2 vpProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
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
  public static ItemHolderGs075Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs075Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call; the manual addView does any attaching and needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs075Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Order is inc_header, lv_progress, nsh_product, vp_product. If lv_progress is present but
    // nsh_product is not, id holds nsh_product's id at the break, and vp_product is never looked
    // up.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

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

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ItemHolderGs075Binding((ConstraintLayout) rootView, binding_incHeader, lvProgress,
          nshProduct, vpProduct);
    }
    // Only a break reaches here; getResourceName maps the numeric id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
