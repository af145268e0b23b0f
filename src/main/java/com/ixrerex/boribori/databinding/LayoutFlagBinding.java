/*
 * Binds the flag layout, a ConstraintLayout root holding a FrameLayout and two TextViews, to typed
 * fields. inflate builds the tree from the layout resource, and bind checks the three children in
 * order. bind throws with the first missing ID, so every returned binding has all fields set.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFlag;

  @NonNull
  public final TextView tvFlag;

  /**
   * Found under the ID tv_flag_edition; the field name and the ID name differ, so searches by ID
   * must use the ID name.
   */
  @NonNull
  public final TextView tvFlagBoriEdition;

  private LayoutFlagBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFlag,
      @NonNull TextView tvFlag, @NonNull TextView tvFlagBoriEdition) {
    this.rootView = rootView;
    this.flFlag = flFlag;
    this.tvFlag = tvFlag;
    this.tvFlagBoriEdition = tvFlagBoriEdition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView only when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(AppResources.layout.layout_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.fl_flag;
      FrameLayout flFlag = ViewBindings.findChildViewById(rootView, id);
      if (flFlag == null) {
        break missingId;
      }

      id = AppResources.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = AppResources.id.tv_flag_edition;
      TextView tvFlagBoriEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagBoriEdition == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutFlagBinding((ConstraintLayout) rootView, flFlag, tvFlag, tvFlagBoriEdition);
    }
    // id still holds the ID whose lookup returned null, for example tv_flag when flFlag was found
    // but tv_flag was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
