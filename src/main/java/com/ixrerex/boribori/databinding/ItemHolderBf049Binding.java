/*
 * Gives typed access to a list item with a ConstraintLayout root holding two TextViews and a
 * ViewPager2, with no included header. inflate builds the view detached, attaches it by hand when
 * asked, and passes it to bind. bind looks up the two TextViews and then the ViewPager2, in that
 * order, and throws naming the first id missing.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf049Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Private, so that every instance has passed the checks in bind.
   */
  private ItemHolderBf049Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTotalCount,
      @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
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
  public static ItemHolderBf049Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf049Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root even when a parent is given, since attaching is left to the next step.
    View root = inflater.inflate(AppResources.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf049Binding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the return and falls through to the exception.
    missingId: {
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

      // The root is cast without a check; any other root type throws ClassCastException.
      return new ItemHolderBf049Binding((ConstraintLayout) rootView, tvSelectCount, tvTotalCount,
          vpBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
