/*
 * Builds a typed view holder for a layout with a ConstraintLayout root, exposing a LinearLayout
 * and two TextViews found beneath that root. The inflate overloads create the tree and pass it to
 * bind. bind checks the three IDs in order, throws on the first that matches no view, and
 * otherwise calls the private constructor.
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

import com.ixrerex.boribori.AppResources;

public final class ItemHolderFm025FilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFm025Filter;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvSort;

  /**
   * Reached only from bind, so every field it sets is a view that was actually found.
   */
  private ItemHolderFm025FilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFm025Filter, @NonNull TextView tvProductCount,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.llFm025Filter = llFm025Filter;
    this.tvProductCount = tvProductCount;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderFm025FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderFm025FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params, not attachment, and the explicit addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderFm025FilterBinding bind(@NonNull View rootView) {
    // A missing view leaves this block so its ID can be reported.
    int id;
    missingId: {
      // The id is updated before each lookup, so after a break it identifies the view that was not
      // found.
      id = AppResources.id.Y5;
      LinearLayout llFm025Filter = ViewBindings.findChildViewById(rootView, id);
      if (llFm025Filter == null) {
        break missingId;
      }

      id = AppResources.id.Ob;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      // This is the last check, so its ID is reported only when the two earlier lookups succeeded.
      id = AppResources.id.Rc;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemHolderFm025FilterBinding((ConstraintLayout) rootView, llFm025Filter,
          tvProductCount, tvSort);
    }
    // getResourceName expands the failing ID into its package:type/entry name, which is added to
    // the message of an unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
