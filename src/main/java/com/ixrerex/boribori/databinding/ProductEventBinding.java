/*
 * Wraps an inflated product_event view tree in an object holding its root and five required
 * children as final typed fields. The inflate overloads inflate the layout and pass the root to
 * bind, and bind can also take an existing root. bind checks the children in a fixed order and
 * throws, naming the first missing id. Otherwise it builds an instance whose fields stay fixed.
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

public final class ProductEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root for it instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clEvent;

  @NonNull
  public final ImageView ivEventImage;

  @NonNull
  public final LinearLayout llEventInfo;

  @NonNull
  public final LinearLayout llFlagContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, after every view has been found.
   */
  private ProductEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEvent, @NonNull ImageView ivEventImage,
      @NonNull LinearLayout llEventInfo, @NonNull LinearLayout llFlagContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEvent = clEvent;
    this.ivEventImage = ivEventImage;
    this.llEventInfo = llEventInfo;
    this.llFlagContainer = llFlagContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned detached.
   */
  @NonNull
  public static ProductEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ProductEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root itself, with layout params
    // taken from parent.
    View root = inflater.inflate(AppResources.layout.product_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ClassCastException comes first if rootView is not a ConstraintLayout, before any child is
   * checked.
   */
  @NonNull
  public static ProductEventBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out skips the return, so the throw after this block runs only for a missing child.
    missingId: {
      ConstraintLayout clEvent = (ConstraintLayout) rootView;

      id = AppResources.id.iv_event_image;
      // If both iv_event_image and tv_title are absent, the search stops here, and only
      // iv_event_image is named in the exception.
      ImageView ivEventImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEventImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_event_info;
      LinearLayout llEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEventInfo == null) {
        break missingId;
      }

      id = AppResources.id.ll_flag_container;
      LinearLayout llFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFlagContainer == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProductEventBinding((ConstraintLayout) rootView, clEvent, ivEventImage,
          llEventInfo, llFlagContainer, tvContent, tvTitle);
    }
    // getResourceName turns the id left in id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
