/*
 * Binds the banner item layout (an image, a linear container and a text view) to typed fields.
 * inflate builds R.layout.lnb_banner_item and passes the root to bind. bind looks up the three
 * children in the order iv_banner, ll_banner, tv_banner, and only then casts the root. A missing
 * child stops the lookups and is named in a NullPointerException; children after it are not
 * checked.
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

import com.ixrerex.boribori.R;

public final class LnbBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvBanner;

  private LnbBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull LinearLayout llBanner, @NonNull TextView tvBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llBanner = llBanner;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LnbBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LnbBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, so attachToParent true with
    // a null parent fails at addView with a NullPointerException.
    final View root = inflater.inflate(R.layout.lnb_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LnbBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      // The cast comes last here, so a missing child is reported ahead of a wrong root type.
      return new LnbBannerItemBinding((ConstraintLayout) rootView, ivBanner, llBanner, tvBanner);
    }
    // Reached only through a break, when id names the view just found missing; getResourceName
    // turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
