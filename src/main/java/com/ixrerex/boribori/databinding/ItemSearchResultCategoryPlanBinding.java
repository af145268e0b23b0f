/*
 * Binds the category-plan search-result item layout to fields for its border, its root layout, an
 * arrow image and two text views. bind checks four children by ID and reuses the root for the
 * layout field, then passes everything to the private constructor. Any missing child ends the
 * block and raises an exception with that child's resource name. Both inflate overloads only
 * create the view tree and then call bind.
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

public final class ItemSearchResultCategoryPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemSearchResultPlanBorder;

  @NonNull
  public final ConstraintLayout itemSearchResultPlanLayout;

  @NonNull
  public final ImageView ivItemSearchCategoryPlanArrow;

  @NonNull
  public final TextView tvItemSearchCategoryPlanGo;

  @NonNull
  public final TextView tvItemSearchCategoryPlanTitle;

  private ItemSearchResultCategoryPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemSearchResultPlanBorder,
      @NonNull ConstraintLayout itemSearchResultPlanLayout,
      @NonNull ImageView ivItemSearchCategoryPlanArrow,
      @NonNull TextView tvItemSearchCategoryPlanGo,
      @NonNull TextView tvItemSearchCategoryPlanTitle) {
    this.rootView = rootView;
    this.itemSearchResultPlanBorder = itemSearchResultPlanBorder;
    this.itemSearchResultPlanLayout = itemSearchResultPlanLayout;
    this.ivItemSearchCategoryPlanArrow = ivItemSearchCategoryPlanArrow;
    this.tvItemSearchCategoryPlanGo = tvItemSearchCategoryPlanGo;
    this.tvItemSearchCategoryPlanTitle = tvItemSearchCategoryPlanTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultCategoryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultCategoryPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so the returned view is the item root rather than
    // the parent. When attachToParent is true, the root is added afterwards, and parent must then
    // be non-null.
    View root = inflater.inflate(AppResources.layout.item_search_result_category_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultCategoryPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, and id tracks the current one so a break
      // reports it. A layout missing only the arrow passes the border check and reports
      // iv_item_search_category_plan_arrow.
      id = AppResources.id.item_search_result_plan_border;
      View itemSearchResultPlanBorder = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultPlanBorder == null) {
        break missingId;
      }

      // itemSearchResultPlanLayout is the root itself, so it is taken by a cast rather than a
      // lookup; findChildViewById searches only the root's children and would not find it. The
      // same object therefore ends up in both rootView and this field.
      ConstraintLayout itemSearchResultPlanLayout = (ConstraintLayout) rootView;

      id = AppResources.id.iv_item_search_category_plan_arrow;
      ImageView ivItemSearchCategoryPlanArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSearchCategoryPlanArrow == null) {
        break missingId;
      }

      id = AppResources.id.tv_item_search_category_plan_go;
      TextView tvItemSearchCategoryPlanGo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchCategoryPlanGo == null) {
        break missingId;
      }

      id = AppResources.id.tv_item_search_category_plan_title;
      TextView tvItemSearchCategoryPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSearchCategoryPlanTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout has already failed at the earlier cast, before
      // reaching this one.
      return new ItemSearchResultCategoryPlanBinding((ConstraintLayout) rootView,
          itemSearchResultPlanBorder, itemSearchResultPlanLayout, ivItemSearchCategoryPlanArrow,
          tvItemSearchCategoryPlanGo, tvItemSearchCategoryPlanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
