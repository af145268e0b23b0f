/*
 * Turns an inflated two-banner layout into an object with typed fields. Each banner has its own
 * container, image, title and subtitle, paired by the suffixes 1 and 2. The outer LinearLayout is
 * held both as the private root and as llBannerLayout, so the two fields refer to one view. Both
 * inflate overloads pass the inflated root to bind. bind finds the two containers, the two images
 * and then the four text views in a fixed sequence and stops at the first missing one.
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

public final class LayoutBf045Binding implements ViewBinding {
  /**
   * Same object as llBannerLayout; bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner1;

  @NonNull
  public final ConstraintLayout clBanner2;

  @NonNull
  public final ImageView ivBanner1;

  @NonNull
  public final ImageView ivBanner2;

  @NonNull
  public final LinearLayout llBannerLayout;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private LayoutBf045Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBanner1,
      @NonNull ConstraintLayout clBanner2, @NonNull ImageView ivBanner1,
      @NonNull ImageView ivBanner2, @NonNull LinearLayout llBannerLayout,
      @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clBanner1 = clBanner1;
    this.clBanner2 = clBanner2;
    this.ivBanner1 = ivBanner1;
    this.ivBanner2 = ivBanner2;
    this.llBannerLayout = llBannerLayout;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBf045Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBf045Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so root is always the inflated
    // banner layout and never the parent. That is the view bind has to search. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBf045Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The first missing ID in this sequence is the one reported. If clBanner1 and clBanner2
      // exist but ivBanner1 does not, the exception names ivBanner1, and no text view is checked.
      id = AppResources.id.n;
      ConstraintLayout clBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (clBanner1 == null) {
        break missingId;
      }

      id = AppResources.id.o;
      ConstraintLayout clBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (clBanner2 == null) {
        break missingId;
      }

      id = AppResources.id.F2;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID that is not an ImageView throws ClassCastException rather than returning
      // null.
      ImageView ivBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner1 == null) {
        break missingId;
      }

      id = AppResources.id.G2;
      ImageView ivBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner2 == null) {
        break missingId;
      }

      // The root cast comes after the four container and image lookups. A root that is not a
      // LinearLayout therefore fails only once those lookups have succeeded, with
      // ClassCastException rather than the missing-view error.
      LinearLayout llBannerLayout = (LinearLayout) rootView;

      // These text-view lookups search the root's children and their descendants. Any nesting
      // inside the two banner containers is accepted, as long as each ID exists somewhere below
      // the root.
      id = AppResources.id.Yc;
      TextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = AppResources.id.Zc;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = AppResources.id.ld;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.md;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new LayoutBf045Binding((LinearLayout) rootView, clBanner1, clBanner2, ivBanner1,
          ivBanner2, llBannerLayout, tvSubtitle1, tvSubtitle2, tvTitle1, tvTitle2);
    }
    // id holds the ID whose lookup failed, so the resource name in the message identifies that one
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
