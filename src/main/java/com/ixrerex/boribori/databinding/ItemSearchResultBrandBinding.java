/*
 * Binds the search-result brand item layout so callers get typed references to its arrow and logo
 * images, two text views and a border view. Control flows from either inflate overload into bind.
 * bind looks up five children by ID in declaration order and hands them to the private
 * constructor, or throws naming the first missing one.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSearchResultBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemSearchBrandArrow;

  @NonNull
  public final CircleImageView ivItemSearchBrandLogo;

  @NonNull
  public final TextView tvItemSearchBrandGo;

  @NonNull
  public final TextView tvItemSearchBrandName;

  @NonNull
  public final View viewItemSearchBrandBorder;

  private ItemSearchResultBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemSearchBrandArrow,
      @NonNull CircleImageView ivItemSearchBrandLogo, @NonNull TextView tvItemSearchBrandGo,
      @NonNull TextView tvItemSearchBrandName, @NonNull View viewItemSearchBrandBorder) {
    this.rootView = rootView;
    this.ivItemSearchBrandArrow = ivItemSearchBrandArrow;
    this.ivItemSearchBrandLogo = ivItemSearchBrandLogo;
    this.tvItemSearchBrandGo = tvItemSearchBrandGo;
    this.tvItemSearchBrandName = tvItemSearchBrandName;
    this.viewItemSearchBrandBorder = viewItemSearchBrandBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachment off lets the inflater size the root from the parent's layout
   * parameters while still returning the item root itself. Attaching is done by addView only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ItemSearchResultBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_search_result_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBrandBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The lookups share one id variable, so the value present at a break is the one that failed. A
    // layout lacking only view_item_search_brand_border passes four checks and reports that ID.
    missingId: {
      id = AppResources.id.iv_item_search_brand_arrow;
      ImageView ivItemSearchBrandArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearchBrandArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_item_search_brand_logo;
      // The generic lookup is cast to CircleImageView on assignment, so a view of a different
      // class under this ID throws ClassCastException instead of reaching the null check.
      CircleImageView ivItemSearchBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearchBrandLogo == null) {
        break missingId;
      }

      id = AppResources.id.tv_item_search_brand_go;
      TextView tvItemSearchBrandGo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchBrandGo == null) {
        break missingId;
      }

      id = AppResources.id.tv_item_search_brand_name;
      TextView tvItemSearchBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchBrandName == null) {
        break missingId;
      }

      id = AppResources.id.view_item_search_brand_border;
      View viewItemSearchBrandBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSearchBrandBorder == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails otherwise.
      return new ItemSearchResultBrandBinding((ConstraintLayout) rootView, ivItemSearchBrandArrow,
          ivItemSearchBrandLogo, tvItemSearchBrandGo, tvItemSearchBrandName,
          viewItemSearchBrandBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
