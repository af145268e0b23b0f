/*
 * Binds a card layout holding an image, a title and a line of sub text to typed fields. inflate
 * builds R.layout.product_bf027 and passes the root to bind. bind casts the root, then looks up
 * iv_image, tv_sub_text and tv_title in that order. Either all three are found and a binding is
 * returned, or the first missing one is named in a NullPointerException.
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

import com.ixrerex.boribori.R;

public final class ProductBf027Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, held again under the root's layout id.
   */
  @NonNull
  public final ConstraintLayout clBf027;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitle;

  private ProductBf027Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBf027, @NonNull ImageView ivImage,
      @NonNull TextView tvSubText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBf027 = clBf027;
    this.ivImage = ivImage;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf027Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf027Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching is done below on
    // request, and then a null parent makes addView throw.
    final View root = inflater.inflate(R.layout.product_bf027, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf027Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // ahead of any missing-child report.
      ConstraintLayout clBf027 = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_text;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ProductBf027Binding((ConstraintLayout) rootView, clBf027, ivImage, tvSubText,
          tvTitle);
    }
    // Only a break reaches here, leaving id at the missing view. For example, a missing iv_image
    // stops the search at once, so tv_sub_text and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
