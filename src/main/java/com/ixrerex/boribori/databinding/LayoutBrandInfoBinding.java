/*
 * Turns an inflated brand summary layout into an object with typed fields. It holds a circular
 * brand image from the circleimageview library, the brand name, and a like icon with its count in
 * a row. bind exposes the root itself as clBrand and then finds five child views by ID in field
 * order. Both inflate overloads pass the inflated root through bind, so an incomplete layout fails
 * as soon as the binding is created.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutBrandInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clBrand;

  @NonNull
  public final CircleImageView ivBrand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLikeCount;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvLikeCount;

  private LayoutBrandInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrand, @NonNull CircleImageView ivBrand,
      @NonNull ImageView ivLike, @NonNull LinearLayout llLikeCount,
      @NonNull TextView tvBrandName, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.clBrand = clBrand;
    this.ivBrand = ivBrand;
    this.ivLike = ivLike;
    this.llLikeCount = llLikeCount;
    this.tvBrandName = tvBrandName;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrandInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrandInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so bind receives the brand layout
    // itself and never the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.p2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrandInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException without any ID being checked.
      ConstraintLayout clBrand = (ConstraintLayout) rootView;

      id = AppResources.id.L2;
      // The generic lookup result is cast to CircleImageView on assignment. A view with this ID of
      // another ImageView type throws ClassCastException rather than returning null.
      CircleImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = AppResources.id.N3;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The count row and the count label are found independently, and nothing here checks that
      // the label sits inside the row.
      id = AppResources.id.r6;
      LinearLayout llLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (llLikeCount == null) {
        break missingId;
      }

      id = AppResources.id.F9;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      id = AppResources.id.Wa;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      return new LayoutBrandInfoBinding((ConstraintLayout) rootView, clBrand, ivBrand, ivLike,
          llLikeCount, tvBrandName, tvLikeCount);
    }
    // id is left at the constant of the failed lookup. If only tvLikeCount is missing, the message
    // names that view after the other four lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
