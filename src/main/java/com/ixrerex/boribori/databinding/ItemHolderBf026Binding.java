/*
 * Binds layout f0, whose ConstraintLayout root is exposed twice: through getRoot and as clRoot,
 * both the same object. bind casts the root, then looks up o6, L7, Cc, rd and ne in that order.
 * These are typed as LinearLayout, NestedScrollableHost, two TextViews and a ViewPager2, and bind
 * throws on the first id it cannot find. inflate builds the view tree and hands its root to bind,
 * so a binding only exists with every field non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderBf026Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final NestedScrollableHost nshTab;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vpBanner;

  private ItemHolderBf026Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llIndicator,
      @NonNull NestedScrollableHost nshTab, @NonNull TextView tvSelectCount,
      @NonNull TextView tvTotalCount, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llIndicator = llIndicator;
    this.nshTab = nshTab;
    this.tvSelectCount = tvSelectCount;
    this.tvTotalCount = tvTotalCount;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf026Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // clRoot needs no lookup because it is the root view. The cast sits before any id is set, so
      // a root of another type fails with ClassCastException rather than the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = AppResources.id.o6;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      // findChildViewById returns the view typed as the declared variable. If the view under L7 is
      // of another class, the assignment throws ClassCastException, not the NullPointerException
      // below.
      id = AppResources.id.L7;
      NestedScrollableHost nshTab = ViewBindings.findChildViewById(rootView, id);
      if (nshTab == null) {
        break missingId;
      }

      id = AppResources.id.Cc;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = AppResources.id.rd;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = AppResources.id.ne;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      return new ItemHolderBf026Binding((ConstraintLayout) rootView, clRoot, llIndicator, nshTab,
          tvSelectCount, tvTotalCount, vpBanner);
    }
    // Reached only through a break, when id holds the first id not found. getResourceName turns it
    // into the name shown in the message; for example, a missing rd after Cc was found reports rd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHolderBf026Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf026Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
