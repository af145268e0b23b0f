/*
 * Turns an inflated age-tab layout into an object with typed fields. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up the tab row and
 * the name label by ID and stops at the first one it cannot find. The root must be a
 * ConstraintLayout, because bind casts it when it builds the binding.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class LayoutAgeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView tvAgeName;

  private LayoutAgeTabBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTab,
      @NonNull TextView tvAgeName) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.tvAgeName = tvAgeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps root as the inflated
    // layout rather than the parent, which is what bind needs. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgeTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = AppResources.id.f7;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = AppResources.id.k9;
      TextView tvAgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeName == null) {
        break missingId;
      }

      return new LayoutAgeTabBinding((ConstraintLayout) rootView, llTab, tvAgeName);
    }
    // id still holds the last ID that was tried, so the message names the first required view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
