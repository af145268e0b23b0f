/*
 * Binds the item_fragm_fimage layout, a ConstraintLayout root with one ImageView child that bind
 * must find by id before the private constructor stores both. Both inflate overloads end in bind,
 * so the same check applies whether the view comes from inflation or from a caller.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemFragmFimageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idIffImageview;

  private ItemFragmFimageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idIffImageview) {
    this.rootView = rootView;
    this.idIffImageview = idIffImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmFimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmFimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so the root takes layout params
    // from the parent and is itself returned. attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_fragm_fimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmFimageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // With a single lookup, the block either returns a binding or falls through with id set to
    // id_iff_imageview, the only name this method can report.
    missingId: {
      id = AppResources.id.id_iff_imageview;
      ImageView idIffImageview = ViewBindings.findChildViewById(rootView, id);
      if (idIffImageview == null) {
        break missingId;
      }

      return new ItemFragmFimageBinding((ConstraintLayout) rootView, idIffImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
