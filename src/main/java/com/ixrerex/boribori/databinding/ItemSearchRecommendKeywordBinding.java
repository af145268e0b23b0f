/*
 * Maps the recommended-keyword item layout, whose root is a LinearLayout, onto fields for its
 * image and text children. Inflation always runs through bind, which resolves the two children by
 * ID and throws an exception carrying the resource name of whichever is absent, checking ivTag
 * first.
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

public final class ItemSearchRecommendKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvRecommendKeyword;

  private ItemSearchRecommendKeywordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTag, @NonNull TextView tvRecommendKeyword) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvRecommendKeyword = tvRecommendKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the item root. The parent, if
    // any, only supplies layout parameters, and addView attaches the root afterwards when
    // requested.
    View root = inflater.inflate(AppResources.layout.item_search_recommend_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendKeywordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // If both children are missing, only iv_tag is reported, because the block is left at the
    // first failed lookup.
    missingId: {
      id = AppResources.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = AppResources.id.tv_recommend_keyword;
      TextView tvRecommendKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendKeyword == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw.
      return new ItemSearchRecommendKeywordBinding((LinearLayout) rootView, ivTag,
          tvRecommendKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
