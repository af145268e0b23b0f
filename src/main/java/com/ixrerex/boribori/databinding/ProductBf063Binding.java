/*
 * Binds the product_bf063 layout, a ConstraintLayout root with two ImageViews, a chevron and an
 * image, plus one TextView. inflate builds the view tree and passes it to bind. bind finds each
 * child by id in the order iv_chevron_right, iv_image, tv_text before calling the private
 * constructor. clCuration is the root itself and is returned alongside getRoot().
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

public final class ProductBf063Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned in bind from the root cast rather than a child lookup.
   */
  @NonNull
  public final ConstraintLayout clCuration;

  /**
   * ivChevronRight and ivImage are both ImageView, so each is tied to its view only by its own id
   * lookup in bind and by its position in the constructor call.
   */
  @NonNull
  public final ImageView ivChevronRight;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private ProductBf063Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCuration, @NonNull ImageView ivChevronRight,
      @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clCuration = clCuration;
    this.ivChevronRight = ivChevronRight;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf063Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf063Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view detached; addView attaches it only when asked. That path needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.product_bf063, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf063Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout clCuration = (ConstraintLayout) rootView;

    int id;
    // A break leaves id at the lookup that failed. A layout missing iv_image reports iv_image,
    // because iv_chevron_right was already found and tv_text is skipped.
    missingId: {
      id = AppResources.id.iv_chevron_right;
      ImageView ivChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ProductBf063Binding((ConstraintLayout) rootView, clCuration, ivChevronRight,
          ivImage, tvText);
    }
    // getResourceName turns the stored int into a full resource name, so the message names the
    // first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
