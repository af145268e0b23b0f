/*
 * Binds the item_holder_gs067 layout's header include, two image views, two linear layouts and a
 * text view to typed fields. inflate builds the layout and passes the root to bind, which looks up
 * the six children in a fixed order. The binding is constructed only once all six are found; the
 * first miss turns into a NullPointerException naming that id.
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

public final class ItemHolderGs067Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llFullView;

  @NonNull
  public final LinearLayout llProductContainer;

  @NonNull
  public final TextView tvFullView;

  /**
   * Called only from bind, with references it has already checked for null.
   */
  private ItemHolderGs067Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVideo, @NonNull LinearLayout llFullView,
      @NonNull LinearLayout llProductContainer, @NonNull TextView tvFullView) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.llFullView = llFullView;
    this.llProductContainer = llProductContainer;
    this.tvFullView = tvFullView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs067Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs067Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters here. The root is attached by
    // hand afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_gs067, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs067Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is updated before each lookup, so the error below can name the child that failed. If
    // everything up to ll_full_view is found but ll_product_container is missing, the message
    // names ll_product_container and tv_full_view is never searched.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // Exceptions from the nested header bind propagate from here before iv_play is searched.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = AppResources.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = AppResources.id.ll_full_view;
      LinearLayout llFullView = ViewBindings.findChildViewById(rootView, id);
      if (llFullView == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_full_view;
      TextView tvFullView = ViewBindings.findChildViewById(rootView, id);
      if (tvFullView == null) {
        break missingId;
      }

      return new ItemHolderGs067Binding((ConstraintLayout) rootView, binding_incHeader, ivPlay,
          ivVideo, llFullView, llProductContainer, tvFullView);
    }
    // Only a break reaches this; getResourceName maps the numeric id back to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
