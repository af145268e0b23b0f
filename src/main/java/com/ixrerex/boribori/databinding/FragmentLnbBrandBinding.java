/*
 * Holds typed references to the views of the fragment_lnb_brand layout: a ConstraintLayout root, a
 * nested sticky brand-search item, a horizontal word strip with its containers, a type label and a
 * brand list. inflate builds the view tree without attaching it, adds it to the parent only when
 * asked, then passes it to bind. bind looks up each required child by id and either returns a
 * fully populated binding or throws, naming the first view it could not find. Callers display
 * getRoot and fill the public fields.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class FragmentLnbBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included sticky container as its own binding rather than as a raw view, so its
   * children are reached through this nested object.
   */
  @NonNull
  public final ItemHolderBrandSearchBinding flStickyContainer;

  @NonNull
  public final HorizontalScrollView hScrollWord;

  @NonNull
  public final LinearLayout llWordContainer;

  @NonNull
  public final LinearLayout llWordList;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final TextView tvWordType;

  private FragmentLnbBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHolderBrandSearchBinding flStickyContainer,
      @NonNull HorizontalScrollView hScrollWord, @NonNull LinearLayout llWordContainer,
      @NonNull LinearLayout llWordList, @NonNull RecyclerView rvBrand,
      @NonNull TextView tvWordType) {
    this.rootView = rootView;
    this.flStickyContainer = flStickyContainer;
    this.hScrollWord = hScrollWord;
    this.llWordContainer = llWordContainer;
    this.llWordList = llWordList;
    this.rvBrand = rvBrand;
    this.tvWordType = tvWordType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLnbBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLnbBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent supply layout params while the
    // returned view stays the layout's own root rather than the parent.
    View root = inflater.inflate(AppResources.layout.fragment_lnb_brand, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails; the single-argument
    // overload always passes false and so never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLnbBrandBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.id.fl_sticky_container;
      View flStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStickyContainer == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can throw before any of the lookups
      // below are tried.
      ItemHolderBrandSearchBinding binding_flStickyContainer = ItemHolderBrandSearchBinding.bind(flStickyContainer);

      id = AppResources.id.h_scroll_word;
      HorizontalScrollView hScrollWord = ViewBindings.findChildViewById(rootView, id);
      if (hScrollWord == null) {
        break missingId;
      }

      id = AppResources.id.ll_word_container;
      LinearLayout llWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWordContainer == null) {
        break missingId;
      }

      id = AppResources.id.ll_word_list;
      LinearLayout llWordList = ViewBindings.findChildViewById(rootView, id);
      if (llWordList == null) {
        break missingId;
      }

      id = AppResources.id.rv_brand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = AppResources.id.tv_word_type;
      TextView tvWordType = ViewBindings.findChildViewById(rootView, id);
      if (tvWordType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException after every child was already found.
      return new FragmentLnbBrandBinding((ConstraintLayout) rootView, binding_flStickyContainer,
          hScrollWord, llWordContainer, llWordList, rvBrand, tvWordType);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, if rv_brand
    // is absent, the four earlier lookups succeed and the message names rv_brand's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
