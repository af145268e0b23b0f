/*
 * Binds the item_holder_filter_empty layout, a ConstraintLayout root that holds two TextViews,
 * tvEmpty and tvReset. The inflate overloads create the tree and defer to bind. bind looks up both
 * children and builds the binding only if neither is missing.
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

public final class ItemHolderFilterEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvReset;

  private ItemHolderFilterEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEmpty, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFilterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFilterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets this layout's own root rather than the
    // parent. The caller's request to attach is met by the addView call instead.
    View root = inflater.inflate(AppResources.layout.item_holder_filter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFilterEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = AppResources.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a view of any other type
      // throws ClassCastException here.
      return new ItemHolderFilterEmptyBinding((ConstraintLayout) rootView, tvEmpty, tvReset);
    }
    // If tv_reset is absent, id still holds its value at this point. getResourceName then yields a
    // name in package:type/entry form, so the message ends in id/tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
