/*
 * Binds the tooltip popup layout so callers can set its text and reach its container. inflate
 * builds R.layout.popup_tooltip and passes the root to bind. bind casts the root and finds
 * tv_popup_content under it. If that view is absent, bind throws a NullPointerException naming its
 * id.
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

import com.ixrerex.boribori.R;

public final class PopupTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clTooltip;

  @NonNull
  public final TextView tvPopupContent;

  private PopupTooltipBinding(@NonNull ConstraintLayout rootView,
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
  public static PopupTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attachToParent true requires it to be
    // non-null, since addView is then called on it.
    final View root = inflater.inflate(R.layout.popup_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTooltipBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
    // the text view is sought.
    ConstraintLayout clTooltip = (ConstraintLayout) rootView;

    int id = R.id.tv_popup_content;
    TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
    if (tvPopupContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PopupTooltipBinding((ConstraintLayout) rootView, clTooltip, tvPopupContent);
  }
}
