/*
 * Binds the views of the item_holder_gs062 layout, whose root is a LinearLayout, to typed fields.
 * inflate creates the layout and passes its root to bind, which finds five required children by id
 * and binds the included header through LayoutHeaderTitleBinding. bind returns a binding only when
 * all five are present; otherwise it throws, naming the first missing id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderGs062Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final NestedScrollableHost nshReview;

  @NonNull
  public final RecyclerView rvProduct;

  private ItemHolderGs062Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLayout,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LineIndicatorView lvProgress,
      @NonNull NestedScrollableHost nshReview, @NonNull RecyclerView rvProduct) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.incHeader = incHeader;
    this.lvProgress = lvProgress;
    this.nshReview = nshReview;
    this.rvProduct = rvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs062Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root is not attached and gets
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs062Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Because the root is added manually below, attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.item_holder_gs062, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs062Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Checks go cl_layout, inc_header, lv_progress, nsh_review, rv_product. If cl_layout and
    // inc_header are found but lv_progress is not, id is lv_progress's id when the break lands
    // below.
    missingId: {
      id = AppResources.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Exceptions from the nested header bind propagate before the later children are looked up.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.lv_progress;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      id = AppResources.id.nsh_review;
      NestedScrollableHost nshReview = ViewBindings.findChildViewById(rootView, id);
      if (nshReview == null) {
        break missingId;
      }

      id = AppResources.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a ConstraintLayout root here would throw
      // ClassCastException.
      return new ItemHolderGs062Binding((LinearLayout) rootView, clLayout, binding_incHeader,
          lvProgress, nshReview, rvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
