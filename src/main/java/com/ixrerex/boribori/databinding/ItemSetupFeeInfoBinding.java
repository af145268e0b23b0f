/*
 * Binds the setup-fee info item, whose ConstraintLayout root is also exposed as clTooltip and
 * holds a text view for popup content. bind takes clTooltip by casting the root, looks up only the
 * text view by ID, and throws with its resource name if it is absent.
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

public final class ItemSetupFeeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTooltip;

  @NonNull
  public final TextView tvPopupContent;

  private ItemSetupFeeInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSetupFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters. The returned root is attached by addView when
   * attachToParent is true, and that path needs a non-null parent.
   */
  @NonNull
  public static ItemSetupFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_setup_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupFeeInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // clTooltip is the root itself, so it comes from a cast, not a lookup, and rootView and
      // clTooltip end up as the same object. A root of another type throws ClassCastException
      // before any ID check.
      ConstraintLayout clTooltip = (ConstraintLayout) rootView;

      id = AppResources.id.tv_popup_content;
      TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      return new ItemSetupFeeInfoBinding((ConstraintLayout) rootView, clTooltip, tvPopupContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
