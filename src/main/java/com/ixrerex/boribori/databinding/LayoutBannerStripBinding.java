/*
 * Turns an inflated banner strip layout into an object with typed fields: two images and three
 * text views. The root view is exposed twice, as getRoot() and as clBannerStrip, so both refer to
 * one object. Both inflate overloads pass the freshly inflated root to bind. bind resolves the
 * children by ID in field order before it builds the binding. A layout that lacks any required ID
 * therefore fails when the binding is created, not when a field is first used.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutBannerStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBannerStrip;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvShortcut;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutBannerStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBannerStrip, @NonNull ImageView ivArrow,
      @NonNull ImageView ivImage, @NonNull TextView tvShortcut, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBannerStrip = clBannerStrip;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.tvShortcut = tvShortcut;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the view is added by hand, so bind always receives the
    // inflated strip and never the parent. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerStripBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The strip container is the root itself, so it needs no lookup or null check. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any ID is tried.
      ConstraintLayout clBannerStrip = (ConstraintLayout) rootView;

      // ViewBindings.findChildViewById searches the root's descendants, so these IDs must sit on
      // children and not on the root.
      id = AppResources.id.z2;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If ivArrow is present but ivImage is missing, control
      // leaves the block with id set to the ivImage constant, and the three text views are never
      // checked.
      id = AppResources.id.E3;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.Pc;
      TextView tvShortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvShortcut == null) {
        break missingId;
      }

      id = AppResources.id.Xc;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.kd;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBannerStripBinding((ConstraintLayout) rootView, clBannerStrip, ivArrow,
          ivImage, tvShortcut, tvSubTitle, tvTitle);
    }
    // The name comes from the resource table for the ID left in id, so the exception text points
    // at the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
