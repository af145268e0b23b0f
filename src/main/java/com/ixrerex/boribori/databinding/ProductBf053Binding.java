/*
 * Binds the product_bf053 layout, a ConstraintLayout root holding an image and two TextViews for a
 * title and a sub text. inflate builds the tree and passes it to bind. bind resolves each child by
 * id before calling the private constructor, so no field is null in a built instance. clBf053 and
 * getRoot() both return the root view.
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

public final class ProductBf053Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a looked-up child: bind assigns the root cast to ConstraintLayout, so this is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout clBf053;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitle;

  private ProductBf053Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBf053, @NonNull ImageView ivImage, @NonNull TextView tvSubText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBf053 = clBf053;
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
  public static ProductBf053Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf053Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView call does. A null parent is therefore allowed only
    // with attachToParent false.
    View root = inflater.inflate(AppResources.layout.product_bf053, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf053Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout clBf053 = (ConstraintLayout) rootView;

    int id;
    // The lookup order is iv_image, tv_sub_text, tv_title, and the first null breaks out with id
    // naming that child. A layout lacking only tv_title reports tv_title after both earlier checks
    // pass.
    missingId: {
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

      // Both rootView and clBf053 receive the same root, once from this cast and once from the
      // cast at the top of bind.
      return new ProductBf053Binding((ConstraintLayout) rootView, clBf053, ivImage, tvSubText,
          tvTitle);
    }
    // getResourceName resolves the id left by the failing lookup, so the message names that single
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
