/*
 * Gives typed access to a list item whose ConstraintLayout root holds one ImageView. inflate
 * inflates the layout and passes the root to bind, which looks up the image by id and throws with
 * its resource name if it is absent.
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

public final class ItemHolderBf040Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBf040;

  @NonNull
  public final ImageView ivImage;

  private ItemHolderBf040Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBf040, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.clBf040 = clBf040;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf040Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf040Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so inflate returns the item root rather than the
    // parent.
    View root = inflater.inflate(AppResources.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf040Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: clBf040 is the root itself, so it and getRoot return the same object, and
      // a root of another type throws ClassCastException.
      ConstraintLayout clBf040 = (ConstraintLayout) rootView;

      id = AppResources.id.E3;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemHolderBf040Binding((ConstraintLayout) rootView, clBf040, ivImage);
    }
    // id can only hold the image's id at this point, since that is the only lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
