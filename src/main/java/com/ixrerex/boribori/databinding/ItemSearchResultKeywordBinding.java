/*
 * Binds the search-result keyword item, a ConstraintLayout with one required text view, so callers
 * reach that text through a field. Both inflate overloads build the view tree and defer to bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemSearchResultKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemSearchKeyword;

  private ItemSearchResultKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemSearchKeyword) {
    this.rootView = rootView;
    this.tvItemSearchKeyword = tvItemSearchKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the item root, not the parent, comes back. addView then
   * attaches it when requested, which requires a non-null parent.
   */
  @NonNull
  public static ItemSearchResultKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_search_result_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultKeywordBinding bind(@NonNull View rootView) {
    // With a single child to check, a plain if replaces the labeled block. A missing
    // tv_item_search_keyword throws NullPointerException whose message ends with that ID's
    // resource name, in package:type/entry form.
    int id = AppResources.id.tv_item_search_keyword;
    TextView tvItemSearchKeyword = ViewBindings.findChildViewById(rootView, id);
    if (tvItemSearchKeyword == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSearchResultKeywordBinding((ConstraintLayout) rootView, tvItemSearchKeyword);
  }
}
