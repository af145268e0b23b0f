/*
 * Binds a tab layout with a LinearLayout root, exposing a text view and a badge view. inflate
 * builds the tree and bind resolves both children by id in order, failing fast on the first one
 * that is missing.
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

public final class LayoutLnbTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Typed as a plain View, so bind only checks that a view with this id exists and makes no
   * assumption about its class.
   */
  @NonNull
  public final View viewBadge;

  private LayoutLnbTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull View viewBadge) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewBadge = viewBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLnbTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLnbTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView makes attachment explicit. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.I2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLnbTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order tvText, then viewBadge. If both are missing, the error names
      // tvText's id because it is checked first.
      id = AppResources.id.ed;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = AppResources.id.Gd;
      View viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      return new LayoutLnbTabBinding((LinearLayout) rootView, tvText, viewBadge);
    }
    // Reached only through a break, with id left at the id of the failed lookup. Its resource name
    // is added to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
