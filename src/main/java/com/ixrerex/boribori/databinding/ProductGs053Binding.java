/*
 * Binds the product_gs_053 layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind, which looks up each required child by id and returns an instance
 * holding them, or throws if any is absent. The root ConstraintLayout is stored twice: as the
 * private rootView returned by getRoot, and as the public clRankingInfo, so both refer to one
 * object. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the tree it was built from.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ProductGs053Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRankingInfo;

  @NonNull
  public final HorizontalScrollView hScrollProductImage;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout llProductContainer;

  @NonNull
  public final LinearLayout llRankingInfo;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSearchWord;

  private ProductGs053Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRankingInfo, @NonNull HorizontalScrollView hScrollProductImage,
      @NonNull ImageView ivDropdown, @NonNull LinearLayout llProductContainer,
      @NonNull LinearLayout llRankingInfo, @NonNull TextView tvNew, @NonNull TextView tvSearchWord) {
    this.rootView = rootView;
    this.clRankingInfo = clRankingInfo;
    this.hScrollProductImage = hScrollProductImage;
    this.ivDropdown = ivDropdown;
    this.llProductContainer = llProductContainer;
    this.llRankingInfo = llRankingInfo;
    this.tvNew = tvNew;
    this.tvSearchWord = tvSearchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGs053Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGs053Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can use parent to build the root's layout params
    // without attaching it, and attaching then happens explicitly below. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.product_gs_053, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGs053Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order, and the first null is the one reported. A view found with
    // an unexpected class instead fails with ClassCastException at its assignment, because
    // findChildViewById is generic over the result type.
    missingId: {
      ConstraintLayout clRankingInfo = (ConstraintLayout) rootView;

      id = AppResources.id.h_scroll_product_image;
      HorizontalScrollView hScrollProductImage = ViewBindings.findChildViewById(rootView, id);
      if (hScrollProductImage == null) {
        break missingId;
      }

      id = AppResources.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = AppResources.id.ll_product_container;
      LinearLayout llProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProductContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_ranking_info;
      LinearLayout llRankingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRankingInfo == null) {
        break missingId;
      }

      id = AppResources.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = AppResources.id.tv_search_word;
      TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWord == null) {
        break missingId;
      }

      return new ProductGs053Binding((ConstraintLayout) rootView, clRankingInfo,
          hScrollProductImage, ivDropdown, llProductContainer, llRankingInfo, tvNew, tvSearchWord);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into the qualified package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
