/*
 * Wraps the fragment_tab_brand layout, exposing only its root ConstraintLayout. inflate creates
 * the tree detached, attaches it on request and passes it to bind, which looks up no children and
 * only checks for null before casting the root.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrerex.boribori.AppResources;

public final class FragmentTabBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTabBrandBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag plus the explicit addView below keeps the returned view the layout root in
    // both cases.
    View root = inflater.inflate(AppResources.layout.fragment_tab_brand, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBrandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the given view is not a ConstraintLayout.
    return new FragmentTabBrandBinding((ConstraintLayout) rootView);
  }
}
