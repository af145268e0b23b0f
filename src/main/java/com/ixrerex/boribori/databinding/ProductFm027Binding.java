/*
 * Wraps an inflated product_fm027 view tree in an object exposing its root and four required
 * children as final typed fields. Callers inflate through either overload, which passes the root
 * to bind, or call bind on a root they already have. bind checks the children in a fixed order,
 * throws on the first missing id, and otherwise builds an instance whose fields are set once.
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

public final class ProductFm027Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root for it rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clFm027;

  @NonNull
  public final ImageView ivEmblemImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after all lookups succeed.
   */
  private ProductFm027Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFm027, @NonNull ImageView ivEmblemImage,
      @NonNull ImageView ivImage, @NonNull TextView tvSubText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFm027 = clFm027;
    this.ivEmblemImage = ivEmblemImage;
    this.ivImage = ivImage;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root comes back detached.
   */
  @NonNull
  public static ProductFm027Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, which receives the root through addView.
   */
  @NonNull
  public static ProductFm027Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false even when parent is
    // given.
    View root = inflater.inflate(AppResources.layout.product_fm027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException before any lookup if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static ProductFm027Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      ConstraintLayout clFm027 = (ConstraintLayout) rootView;

      id = AppResources.id.iv_emblem_image;
      // If iv_image and tv_title are both absent, the search stops at iv_image, and only that id
      // is named.
      ImageView ivEmblemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmblemImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProductFm027Binding((ConstraintLayout) rootView, clFm027, ivEmblemImage, ivImage,
          tvSubText, tvTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
