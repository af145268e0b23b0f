/*
 * Holds typed references to the permission popup layout's root, its ImageView and its confirm
 * TextView. inflate creates the view tree and delegates to bind. bind checks the two required
 * children in declaration order, stops at the first that is absent, and reports its resource name
 * in a NullPointerException. The holder is built only when every lookup succeeds, so its fields
 * are never null.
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

public final class DialogPermissionPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPermissionBox;

  @NonNull
  public final TextView tvPermissionOk;

  private DialogPermissionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPermissionBox, @NonNull TextView tvPermissionOk) {
    this.rootView = rootView;
    this.ivPermissionBox = ivPermissionBox;
    this.tvPermissionOk = tvPermissionOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the error names this ID, not the one for
      // tvPermissionOk.
      id = AppResources.id.e4;
      ImageView ivPermissionBox = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionBox == null) {
        break missingId;
      }

      id = AppResources.id.Ab;
      TextView tvPermissionOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOk == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; otherwise this
      // throws ClassCastException instead of the missing-view error.
      return new DialogPermissionPopupBinding((ConstraintLayout) rootView, ivPermissionBox,
          tvPermissionOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
