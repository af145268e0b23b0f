/*
 * Binds a layout whose ConstraintLayout root holds one image view and two text views. Inflate
 * builds the tree and hands it to bind, which checks the three children in order and then
 * constructs the instance. The root also serves as clFm028.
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

/**
 * Typed references to the views of the product_fm028 layout.
 */
public final class ProductFm028Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, so it needs no id and cannot be
   * the missing view.
   */
  @NonNull
  public final ConstraintLayout clFm028;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitle;

  private ProductFm028Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFm028, @NonNull ImageView ivImage, @NonNull TextView tvSubText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clFm028 = clFm028;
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
  public static ProductFm028Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFm028Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the new root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.product_fm028, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFm028Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root of any other class fails with ClassCastException before any child is
      // looked up.
      ConstraintLayout clFm028 = (ConstraintLayout) rootView;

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

      // Reached only once all three lookups returned non-null views.
      return new ProductFm028Binding((ConstraintLayout) rootView, clFm028, ivImage, tvSubText, tvTitle);
    }
    // id still holds the failed lookup because each step assigns it before searching; a tree
    // without tv_sub_text leaves that id here, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
