/*
 * Turns the recent-keyword item layout into an object whose public fields point straight at its
 * child views. Both inflate overloads end in bind, which looks up each required child by ID in a
 * fixed order and either builds the holder or throws, naming the first child it could not find.
 * Every field is assigned once in the private constructor and is non-null from then on.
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

public final class ItemSearchRecentKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRecentDelete;

  @NonNull
  public final LinearLayout llRecentKeyword;

  @NonNull
  public final TextView tvRecentKeyword;

  private ItemSearchRecentKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull ImageView ivRecentDelete,
      @NonNull LinearLayout llRecentKeyword, @NonNull TextView tvRecentKeyword) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.ivRecentDelete = ivRecentDelete;
    this.llRecentKeyword = llRecentKeyword;
    this.tvRecentKeyword = tvRecentKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecentKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout parameters. Attaching is left to
   * addView because an attaching inflate returns the parent, not the item root. A true
   * attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ItemSearchRecentKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_search_recent_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecentKeywordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id is declared outside the block so it still holds the failing ID after a break. For
    // example, if iv_more resolves but iv_recent_delete does not, the message ends with the
    // resource name of iv_recent_delete.
    missingId: {
      id = AppResources.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = AppResources.id.iv_recent_delete;
      ImageView ivRecentDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentDelete == null) {
        break missingId;
      }

      id = AppResources.id.ll_recent_keyword;
      LinearLayout llRecentKeyword = ViewBindings.findChildViewById(rootView, id);
      if (llRecentKeyword == null) {
        break missingId;
      }

      id = AppResources.id.tv_recent_keyword;
      TextView tvRecentKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentKeyword == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a ConstraintLayout.
      return new ItemSearchRecentKeywordBinding((ConstraintLayout) rootView, ivMore, ivRecentDelete,
          llRecentKeyword, tvRecentKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
