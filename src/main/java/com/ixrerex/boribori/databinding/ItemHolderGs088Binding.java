/*
 * Binds a LinearLayout-rooted layout holding a ConstraintLayout, a LineIndicatorView, a
 * NestedScrollableHost and a ViewPager2. It also holds a header and a more button as nested
 * bindings. Inflate always inflates without attaching, optionally adds the root to the parent, and
 * hands it to bind. bind resolves the six ids in a fixed order and throws a NullPointerException
 * naming the first absent one. The lvProgress id z7 and the include ids T1 and V1 are the same
 * constants other holders in this package read.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemHolderGs088Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGS088;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LayoutMoreButtonBinding incMoreButton;

  /**
   * Found under z7, the same id ItemHolderGs085Binding reads for its lvProgress.
   */
  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final ViewPager2 vpProduct;

  /**
   * Private, so instances come only from bind after all six lookups have returned non-null.
   */
  private ItemHolderGs088Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGS088, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LayoutMoreButtonBinding incMoreButton, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshReview, @NonNull ViewPager2 vpProduct) {
    this.rootView = rootView;
    this.clGS088 = clGS088;
    this.incHeader = incHeader;
    this.incMoreButton = incMoreButton;
    this.lvProgress = lvProgress;
    this.nshReview = nshReview;
    this.vpProduct = vpProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs088Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs088Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself; the optional attach is done
    // separately below.
    View root = inflater.inflate(AppResources.layout.F1, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs088Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id keeps the last attempted id after a break, so if clGS088 and the header are found but
    // nothing matches V1, the message names V1.
    missingId: {
      id = AppResources.id.V;
      ConstraintLayout clGS088 = ViewBindings.findChildViewById(rootView, id);
      if (clGS088 == null) {
        break missingId;
      }

      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The header include is found as a plain View and wrapped by LayoutHeaderTitleBinding.bind
      // over that subtree only.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.V1;
      View incMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (incMoreButton == null) {
        break missingId;
      }
      LayoutMoreButtonBinding binding_incMoreButton = LayoutMoreButtonBinding.bind(incMoreButton);

      id = AppResources.id.z7;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.I7;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.re;
      ViewPager2 vpProduct = ViewBindings.findChildViewById(rootView, id);
      if (vpProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemHolderGs088Binding((LinearLayout) rootView, clGS088, binding_incHeader,
          binding_incMoreButton, lvProgress, nshReview, vpProduct);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
