/*
 * Builds a typed view holder for a layout with a ConstraintLayout root, holding two LinearLayouts
 * and a ScrollView found beneath it. inflate creates the tree and hands it to bind. bind resolves
 * the three views in a fixed order and, as soon as one is absent, throws with that view's resource
 * name, so a returned instance always has every field set.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderFm025Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFm025;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final ScrollView scrollProduct;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ItemHolderFm025Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFm025, @NonNull LinearLayout llProduct,
      @NonNull ScrollView scrollProduct) {
    this.rootView = rootView;
    this.llFm025 = llFm025;
    this.llProduct = llProduct;
    this.scrollProduct = scrollProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFm025Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFm025Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params without attaching, and
    // addView then attaches on request. parent must be non-null in that case.
    View root = inflater.inflate(AppResources.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFm025Binding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      // Lookups stop at the first null, so if the first and third views were both absent, only the
      // first one's ID would be named.
      id = AppResources.id.X5;
      LinearLayout llFm025 = ViewBindings.findChildViewById(rootView, id);
      if (llFm025 == null) {
        break missingId;
      }

      id = AppResources.id.E6;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = AppResources.id.K8;
      ScrollView scrollProduct = ViewBindings.findChildViewById(rootView, id);
      if (scrollProduct == null) {
        break missingId;
      }

      // Casting the root means a root of another type throws ClassCastException instead of the
      // missing-view exception.
      return new ItemHolderFm025Binding((ConstraintLayout) rootView, llFm025, llProduct,
          scrollProduct);
    }
    // id still holds the ID from the lookup that failed, and its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
