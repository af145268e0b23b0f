/*
 * Holds typed references to the two text views of one inflated layout and its LinearLayout root.
 * Instances are made only by inflate or bind. inflate builds the view tree and passes it to bind.
 * bind finds both children by id and either returns the binding or throws naming the first id it
 * could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

/**
 * Typed references to the views of the item_holder_best_tab layout.
 */
public final class ItemHolderBestTabBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the view it receives to LinearLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBrandTab;

  @NonNull
  public final TextView tvProductTab;

  /**
   * Private, so instances come only from bind after both views were found.
   */
  private ItemHolderBestTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBrandTab, @NonNull TextView tvProductTab) {
    this.rootView = rootView;
    this.tvBrandTab = tvBrandTab;
    this.tvProductTab = tvProductTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBestTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBestTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached to it. The following step
    // attaches it on request and needs a non-null parent to do so.
    View root = inflater.inflate(AppResources.layout.item_holder_best_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBestTabBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup failed.
    int id;
    missingId: {
      id = AppResources.id.tv_brand_tab;
      // Searches only below the root. A view of a type other than TextView under this id fails at
      // the assignment with ClassCastException.
      TextView tvBrandTab = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTab == null) {
        break missingId;
      }

      // If tv_brand_tab was found but this view is missing, the message names tv_product_tab.
      id = AppResources.id.tv_product_tab;
      TextView tvProductTab = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTab == null) {
        break missingId;
      }

      return new ItemHolderBestTabBinding((LinearLayout) rootView, tvBrandTab, tvProductTab);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
