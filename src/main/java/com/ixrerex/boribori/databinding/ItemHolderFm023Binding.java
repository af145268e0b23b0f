/*
 * Builds a typed view holder for a layout whose root is a NestedScrollableHost, exposing a
 * ViewPager2 and the binding of an included sub-layout. inflate creates the tree and passes it to
 * bind. bind first finds the included view and wraps it with ViewPageCounterChipBinding.bind, then
 * finds the pager, and builds the instance only when both are present.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;
import com.ixrerex.boribori.ui.common.NestedScrollableHost;

public final class ItemHolderFm023Binding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  /**
   * Holds the included layout's own binding rather than its raw view, so its children are reached
   * through that object.
   */
  @NonNull
  public final ViewPageCounterChipBinding incPageCounter;

  @NonNull
  public final ViewPager2 vpBanner;

  private ItemHolderFm023Binding(@NonNull NestedScrollableHost rootView,
      @NonNull ViewPageCounterChipBinding incPageCounter, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.incPageCounter = incPageCounter;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFm023Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFm023Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the addView below
    // attaches the root when asked. parent must be non-null in that case.
    View root = inflater.inflate(AppResources.layout.O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFm023Binding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.id.W1;
      View incPageCounter = ViewBindings.findChildViewById(rootView, id);
      if (incPageCounter == null) {
        break missingId;
      }
      // The included view is bound at once, before the pager lookup, so anything that call throws
      // comes ahead of this method's own check for the pager.
      ViewPageCounterChipBinding bindingIncPageCounter = ViewPageCounterChipBinding.bind(incPageCounter);

      id = AppResources.id.ne;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The root is cast to NestedScrollableHost, so a root of another type fails with
      // ClassCastException.
      return new ItemHolderFm023Binding((NestedScrollableHost) rootView, bindingIncPageCounter, vpBanner);
    }
    // Reports the name of the last ID assigned above, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
