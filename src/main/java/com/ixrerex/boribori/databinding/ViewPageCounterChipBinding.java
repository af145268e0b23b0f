/*
 * Holds typed references to the views of a page-counter chip layout. inflate builds the view tree
 * from AppResources.layout.view_page_counter_chip and hands it to bind, which looks up each child
 * by ID and either returns a binding or throws naming the first missing ID. The root LinearLayout
 * is stored twice, as rootView and as clBannerMore, so both fields point at the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ViewPageCounterChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBannerMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCurrentCount;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvTotalCount;

  private ViewPageCounterChipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBannerMore, @NonNull ImageView ivMore,
      @NonNull TextView tvCurrentCount, @NonNull TextView tvDivider,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.clBannerMore = clBannerMore;
    this.ivMore = ivMore;
    this.tvCurrentCount = tvCurrentCount;
    this.tvDivider = tvDivider;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageCounterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageCounterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the returned root is
    // always the inflated layout itself and not the parent; when attachToParent is true a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.view_page_counter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageCounterChipBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so after any break it names the view that was not found, and
    // the message reports that one.
    int id;
    missingId: {
      // clBannerMore is not searched for; it is the root cast to LinearLayout, so a root of
      // another type throws ClassCastException before any lookup.
      LinearLayout clBannerMore = (LinearLayout) rootView;

      id = AppResources.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = AppResources.id.tv_current_count;
      TextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = AppResources.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      return new ViewPageCounterChipBinding((LinearLayout) rootView, clBannerMore, ivMore,
          tvCurrentCount, tvDivider, tvTotalCount);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
