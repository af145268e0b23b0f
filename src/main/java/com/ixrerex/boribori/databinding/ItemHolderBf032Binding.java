/*
 * Binds layout k0 to a LineIndicatorView under z7, a RecyclerView under g8 and a TextView under
 * kd, inside a ConstraintLayout root. bind checks z7, g8 and kd in that order and stops at the
 * first one absent, reporting its resource name in a NullPointerException. Both inflate overloads
 * finish in bind, so an instance only exists with all three fields set.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.view.common.LineIndicatorView;

public final class ItemHolderBf032Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineIndicatorView lvProgress;

  @NonNull
  public final RecyclerView rvBf032;

  @NonNull
  public final TextView tvTitle;

  private ItemHolderBf032Binding(@NonNull ConstraintLayout rootView,
      @NonNull LineIndicatorView lvProgress, @NonNull RecyclerView rvBf032,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvProgress = lvProgress;
    this.rvBf032 = rvBf032;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf032Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = AppResources.id.z7;
      LineIndicatorView lvProgress = ViewBindings.findChildViewById(rootView, id);
      if (lvProgress == null) {
        break missingId;
      }

      // g8 is only searched once z7 has been found. With z7 missing, the message names z7 even if
      // g8 is also absent.
      id = AppResources.id.g8;
      RecyclerView rvBf032 = ViewBindings.findChildViewById(rootView, id);
      if (rvBf032 == null) {
        break missingId;
      }

      id = AppResources.id.kd;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHolderBf032Binding((ConstraintLayout) rootView, lvProgress, rvBf032,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderBf032Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a detached root and must add
    // it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf032Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(AppResources.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
