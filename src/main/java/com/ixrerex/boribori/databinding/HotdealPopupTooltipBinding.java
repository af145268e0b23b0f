/*
 * Binds the hotdeal_popup_tooltip layout: a ConstraintLayout that serves as the tooltip box and
 * holds one content TextView. inflate creates the tree detached, attaches it if asked, and calls
 * bind. bind reuses the root as clTooltip, requires tv_popup_content, and throws with that view's
 * resource name when it is absent.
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

public final class HotdealPopupTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clTooltip;

  @NonNull
  public final TextView tvPopupContent;

  private HotdealPopupTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTooltip, @NonNull TextView tvPopupContent) {
    this.rootView = rootView;
    this.clTooltip = clTooltip;
    this.tvPopupContent = tvPopupContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotdealPopupTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotdealPopupTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the parent's layout params while returning the
    // layout's own root.
    View root = inflater.inflate(AppResources.layout.hotdeal_popup_tooltip, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotdealPopupTooltipBinding bind(@NonNull View rootView) {
    // The root view itself is the tooltip container.
    ConstraintLayout clTooltip = (ConstraintLayout) rootView;

    // Only one child is required, but the labeled block still leaves id holding the failed lookup
    // for the message below.
    int id;
    missingId: {
      id = AppResources.id.tv_popup_content;
      TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as clTooltip.
      return new HotdealPopupTooltipBinding((ConstraintLayout) rootView, clTooltip, tvPopupContent);
    }
    // Reached only when tv_popup_content is missing, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
