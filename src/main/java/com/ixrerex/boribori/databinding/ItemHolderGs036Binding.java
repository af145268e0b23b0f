/*
 * Binds the item_holder_gs036 layout, a ConstraintLayout holding a header include, a
 * LineIndicatorView, a NestedScrollableHost and a ViewPager2. Callers create it through either
 * inflate overload, both of which finish in bind. bind resolves the four children in a fixed order
 * and constructs the binding only when all are present. Otherwise it throws, naming the first id
 * it could not find.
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

public final class ItemHolderGs036Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshPlanBrandProduct;

  @NonNull
  public final ViewPager2 vpBrandProduct;

  private ItemHolderGs036Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshPlanBrandProduct, @NonNull ViewPager2 vpBrandProduct) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.lvProgress = lvProgress;
    this.nshPlanBrandProduct = nshPlanBrandProduct;
    this.vpBrandProduct = vpBrandProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs036Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs036Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here, and the root is added afterwards only when
    // attachToParent is true. In that case a null parent makes addView throw.
    View root = inflater.inflate(AppResources.layout.item_holder_gs036, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs036Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just searched. The
    // code after the block converts that id into the error message.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header include is bound before the remaining lookups, so a view missing inside the
      // header is reported before any missing sibling.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.nsh_plan_brand_product;
      NestedScrollableHost nshPlanBrandProduct = ViewBindings.findChildViewById(rootView, id);
      if (nshPlanBrandProduct == null) {
        break missingId;
      }

      id = AppResources.id.vp_brand_product;
      ViewPager2 vpBrandProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpBrandProduct == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemHolderGs036Binding((ConstraintLayout) rootView, binding_incHeader, lvProgress,
          nshPlanBrandProduct, vpBrandProduct);
    }
    // Converts the id of the failed lookup into its resource name, so the exception points at the
    // exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
