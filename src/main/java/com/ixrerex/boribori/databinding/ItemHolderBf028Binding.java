/*
 * Binds layout h0, a ConstraintLayout holding a TabLayout under c9 and a ViewPager2 under pe, and
 * exposes both as final fields. bind finds c9 first and then pe, throwing a NullPointerException
 * that names the first missing id. inflate builds the layout and routes its root through the same
 * bind.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf028Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlAgeTab;

  @NonNull
  public final ViewPager2 vpCategory;

  private ItemHolderBf028Binding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tlAgeTab,
      @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.tlAgeTab = tlAgeTab;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf028Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    // If c9 is missing, the block exits before pe is assigned, so the message names c9 in that
    // case, never pe.
    missingId: {
      id = AppResources.id.c9;
      TabLayout tlAgeTab = ViewBindings.findChildViewById(rootView, id);
      if (tlAgeTab == null) {
        break missingId;
      }

      id = AppResources.id.pe;
      ViewPager2 vpCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpCategory == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast requires the inflated root to be a ConstraintLayout.
      return new ItemHolderBf028Binding((ConstraintLayout) rootView, tlAgeTab, vpCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderBf028Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf028Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to it happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
