/*
 * Binds the dialog_fragment_navigation layout: a ConstraintLayout root containing a tab container,
 * a close ImageView, a Material TabLayout and a ViewPager2. Both inflate overloads end in bind,
 * which looks the four children up by id in order. It builds the binding only when all are
 * present; otherwise it throws with the first missing id's resource name. This class only holds
 * the references and does not connect the tabs to the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixrerex.boribori.AppResources;

public final class DialogFragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNavigationTab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tlLnb;

  @NonNull
  public final ViewPager2 vpLnb;

  private DialogFragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNavigationTab, @NonNull ImageView ivClose,
      @NonNull TabLayout tlLnb, @NonNull ViewPager2 vpLnb) {
    this.rootView = rootView;
    this.clNavigationTab = clNavigationTab;
    this.ivClose = ivClose;
    this.tlLnb = tlLnb;
    this.vpLnb = vpLnb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. addView attaches afterwards, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.dialog_fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl_navigation_tab, iv_close, tl_lnb, vp_lnb. id is set before each,
    // so a break leaves it on the first missing one, for example vp_lnb when only the pager is
    // absent.
    missingId: {
      id = AppResources.id.cl_navigation_tab;
      ConstraintLayout clNavigationTab = ViewBindings.findChildViewById(rootView, id);
      if (clNavigationTab == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tl_lnb;
      TabLayout tlLnb = ViewBindings.findChildViewById(rootView, id);
      if (tlLnb == null) {
        break missingId;
      }

      id = AppResources.id.vp_lnb;
      ViewPager2 vpLnb = ViewBindings.findChildViewById(rootView, id);
      if (vpLnb == null) {
        break missingId;
      }

      return new DialogFragmentNavigationBinding((ConstraintLayout) rootView, clNavigationTab,
          ivClose, tlLnb, vpLnb);
    }
    // Only reached through a break; the resource name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
