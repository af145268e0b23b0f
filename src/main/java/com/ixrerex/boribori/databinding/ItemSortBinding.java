/*
 * Binds the sort option item layout, exposing its ConstraintLayout root a second time as clSort
 * along with a check image, an inner linear layout, a text view and a plain View. Both inflate
 * overloads feed bind. bind casts the root, then looks up four children in order and either
 * constructs the holder or throws with the first missing child's resource name.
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

public final class ItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final TextView tvSortText;

  @NonNull
  public final View viewBottomMargin;

  private ItemSortBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSort,
      @NonNull ImageView ivChecked, @NonNull LinearLayout llSort, @NonNull TextView tvSortText,
      @NonNull View viewBottomMargin) {
    this.rootView = rootView;
    this.clSort = clSort;
    this.ivChecked = ivChecked;
    this.llSort = llSort;
    this.tvSortText = tvSortText;
    this.viewBottomMargin = viewBottomMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is inflated unattached so this call returns it and not the parent. Attaching
    // then happens through addView, which is why a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // clSort is the root itself, taken by cast because the child lookups below search only
      // beneath the root. The cast fails with ClassCastException for a root that is not a
      // ConstraintLayout.
      ConstraintLayout clSort = (ConstraintLayout) rootView;

      id = AppResources.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = AppResources.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = AppResources.id.tv_sort_text;
      TextView tvSortText = ViewBindings.findChildViewById(rootView, id);
      if (tvSortText == null) {
        break missingId;
      }

      // This is the last check. If ll_sort were absent, the block would already have exited and
      // reported ll_sort, leaving this lookup unrun.
      id = AppResources.id.view_bottom_margin;
      View viewBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMargin == null) {
        break missingId;
      }

      return new ItemSortBinding((ConstraintLayout) rootView, clSort, ivChecked, llSort, tvSortText,
          viewBottomMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
