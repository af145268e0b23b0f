/*
 * Binds the review filter layout: a ConstraintLayout root holding a FlexboxLayout, a LinearLayout,
 * a TextView and an included header exposed as its own binding. The inflate overloads create the
 * tree from the layout resource and pass its root to bind. bind resolves the four children in a
 * fixed order and throws when any is missing, so a returned binding has every field set.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrerex.boribori.AppResources;

public final class LayoutFilterReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fblFilter;

  @NonNull
  public final LayoutFilterHeaderBinding incHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMore;

  private LayoutFilterReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout fblFilter, @NonNull LayoutFilterHeaderBinding incHeader,
      @NonNull LinearLayout llContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.fblFilter = fblFilter;
    this.incHeader = incHeader;
    this.llContent = llContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_filter_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterReviewBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches beneath the root but never matches the root itself. A null result
    // breaks out with id still holding the ID just searched.
    missingId: {
      id = AppResources.id.fbl_filter;
      FlexboxLayout fblFilter = ViewBindings.findChildViewById(rootView, id);
      if (fblFilter == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutFilterHeaderBinding binding_incHeader = LayoutFilterHeaderBinding.bind(incHeader);

      id = AppResources.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new LayoutFilterReviewBinding((ConstraintLayout) rootView, fblFilter,
          binding_incHeader, llContent, tvMore);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
