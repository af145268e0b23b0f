/*
 * Binds the item_holder_bf063 layout, a HorizontalScrollView root holding two LinearLayout
 * containers, to typed fields. Both inflate overloads end in bind, which finds ll_container1 and
 * then ll_container2 and builds the instance only when both exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf063Binding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout llContainer1;

  @NonNull
  public final LinearLayout llContainer2;

  private ItemHolderBf063Binding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout llContainer1, @NonNull LinearLayout llContainer2) {
    this.rootView = rootView;
    this.llContainer1 = llContainer1;
    this.llContainer2 = llContainer2;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf063Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf063Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the HorizontalScrollView itself;
    // attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_holder_bf063, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf063Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // A HorizontalScrollView takes only one direct child, so at least one of the two containers
      // sits deeper; the lookup still finds it because it searches below each child of the root,
      // not only the children themselves.
      id = AppResources.id.ll_container1;
      LinearLayout llContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer1 == null) {
        break missingId;
      }

      id = AppResources.id.ll_container2;
      LinearLayout llContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llContainer2 == null) {
        break missingId;
      }

      return new ItemHolderBf063Binding((HorizontalScrollView) rootView, llContainer1, llContainer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
