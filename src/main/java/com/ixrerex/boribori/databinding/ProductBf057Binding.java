/*
 * Binds the product_bf057 layout, a ConstraintLayout root holding an event image, a title TextView
 * and a subtitle TextView. inflate creates the tree and calls bind. bind resolves iv_event,
 * tv_sub_title and tv_title in that order and builds the holder only when all three exist. clEvent
 * is the root itself, so it and getRoot() refer to the same view.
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

public final class ProductBf057Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from a child search.
   */
  @NonNull
  public final ConstraintLayout clEvent;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvSubTitle and tvTitle share a type, so swapping them in a call would still compile. bind
   * passes them in declaration order to keep each field tied to its own id.
   */
  private ProductBf057Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEvent, @NonNull ImageView ivEvent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEvent = clEvent;
    this.ivEvent = ivEvent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf057Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf057Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by addView and
    // needs a non-null parent when requested.
    View root = inflater.inflate(AppResources.layout.product_bf057, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf057Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout clEvent = (ConstraintLayout) rootView;

    int id;
    // Each failed check breaks out with id left at that child. If iv_event is present but
    // tv_sub_title is not, the message names tv_sub_title and tv_title is never searched.
    missingId: {
      id = AppResources.id.iv_event;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProductBf057Binding((ConstraintLayout) rootView, clEvent, ivEvent, tvSubTitle,
          tvTitle);
    }
    // The message is the fixed prefix followed by the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
