/*
 * Binds the product_bf049 layout: a ConstraintLayout root with an image, a LinearLayout content
 * block and two TextViews for a title and a sub text. inflate builds the tree and calls bind. bind
 * checks the four children in the order iv_image, ll_content, tv_sub_text, tv_title, and only then
 * calls the private constructor. clBf049 is the root itself, so it and getRoot() share one view.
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

public final class ProductBf049Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBf049;

  @NonNull
  public final ImageView ivImage;

  /**
   * Found with findChildViewById, which searches the whole subtree under each child of the root.
   * So ll_content need not be a direct child, and the text views may sit inside it.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTitle;

  private ProductBf049Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBf049, @NonNull ImageView ivImage,
      @NonNull LinearLayout llContent, @NonNull TextView tvSubText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBf049 = clBf049;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.tvSubText = tvSubText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBf049Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container for the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBf049Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is added by the addView call
    // below rather than by the inflater.
    View root = inflater.inflate(AppResources.layout.product_bf049, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBf049Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    ConstraintLayout clBf049 = (ConstraintLayout) rootView;

    int id;
    // A break on any lookup skips the rest. For example, a missing ll_content leaves id at
    // ll_content, so tv_sub_text and tv_title are never searched even if they are also absent.
    missingId: {
      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      // The same root reaches the constructor twice, as rootView here and as clBf049 from the cast
      // at the top of bind.
      return new ProductBf049Binding((ConstraintLayout) rootView, clBf049, ivImage, llContent,
          tvSubText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
