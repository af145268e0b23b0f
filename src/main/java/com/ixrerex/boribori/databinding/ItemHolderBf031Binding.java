/*
 * Binds layout j0 to a HorizontalScrollView under y1, a LinearLayout under g5 and a TextView under
 * kd, all children of a ConstraintLayout root. bind resolves them in that order and builds the
 * binding only when each is found. The inflate overloads inflate j0 and pass the new root to bind,
 * so both routes enforce the same three required views.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf031Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollBrand;

  @NonNull
  public final LinearLayout llBrandContainer;

  @NonNull
  public final TextView tvTitle;

  private ItemHolderBf031Binding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollBrand, @NonNull LinearLayout llBrandContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hScrollBrand = hScrollBrand;
    this.llBrandContainer = llBrandContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf031Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = AppResources.id.y1;
      // findChildViewById casts to the declared type, so a view under y1 that is not a
      // HorizontalScrollView raises ClassCastException instead of the missing-view error.
      HorizontalScrollView hScrollBrand = ViewBindings.findChildViewById(rootView, id);
      if (hScrollBrand == null) {
        break missingId;
      }

      id = AppResources.id.g5;
      LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBrandContainer == null) {
        break missingId;
      }

      id = AppResources.id.kd;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded. rootView is cast here, so a root that is not a
      // ConstraintLayout fails only at this point, after the searches.
      return new ItemHolderBf031Binding((ConstraintLayout) rootView, hScrollBrand,
          llBrandContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderBf031Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf031Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build parent-typed layout params for
    // the root. The optional addView then attaches it.
    View root = inflater.inflate(AppResources.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
