/*
 * Builds a typed view holder for a layout with a ConstraintLayout root, exposing that root a
 * second time as clLayout alongside an ImageView, two TextViews and a plain View. inflate creates
 * the tree and passes it to bind. bind runs four lookups in order and throws a
 * NullPointerException naming the first ID that finds nothing.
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

public final class ItemHolderFm023DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind assigns the cast root here instead of
   * searching beneath it.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomMargin;

  /**
   * Private, so it is reached only through bind, with rootView and clLayout as one reference.
   */
  private ItemHolderFm023DetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivImage,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View viewBottomMargin) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivImage = ivImage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewBottomMargin = viewBottomMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFm023DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFm023DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here; attachment happens through addView below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.P0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFm023DetailBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check. clLayout can never be the reported
      // missing view.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      // The id is set before each lookup, so a break leaves it holding the ID that was not found.
      id = AppResources.id.E3;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = AppResources.id.Id;
      View viewBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMargin == null) {
        break missingId;
      }

      // The root is passed twice, as the binding root and as clLayout.
      return new ItemHolderFm023DetailBinding((ConstraintLayout) rootView, clLayout, ivImage,
          tvSubTitle, tvTitle, viewBottomMargin);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
