/*
 * Binds the fragment_navigation layout: a ConstraintLayout root with a FrameLayout for hosting
 * fragments, an included bottom navigation bar and a title TextView. inflate builds the tree
 * detached, optionally attaches it, and passes it to bind. bind checks the three views in order,
 * wraps the included bar in a LayoutBottomNavigationBinding, and throws with the first missing
 * view's resource name.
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

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * The included bottom bar is held as its own binding, so its inner views are reached through
   * this field's members.
   */
  @NonNull
  public final LayoutBottomNavigationBinding includeBottomNavigation;

  @NonNull
  public final TextView tvTitle;

  private FragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentContainer,
      @NonNull LayoutBottomNavigationBinding includeBottomNavigation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.includeBottomNavigation = includeBottomNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the parent's layout params while returning the
    // layout's own root.
    View root = inflater.inflate(AppResources.layout.fragment_navigation, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = AppResources.id.include_bottom_navigation;
      // Looked up as a plain View because it is wrapped by the nested binding on the following
      // line rather than used directly.
      View includeBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomNavigation == null) {
        break missingId;
      }
      // The nested bind runs before tv_title is checked, so a view missing inside the included bar
      // is reported first, even if the title is missing too.
      LayoutBottomNavigationBinding binding_includeBottomNavigation = LayoutBottomNavigationBinding.bind(includeBottomNavigation);

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((ConstraintLayout) rootView, flFragmentContainer,
          binding_includeBottomNavigation, tvTitle);
    }
    // id holds whichever of the three lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
