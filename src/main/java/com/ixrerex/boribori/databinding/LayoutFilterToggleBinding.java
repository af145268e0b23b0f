/*
 * Binds the toggle filter layout: a ConstraintLayout root containing a FlexboxLayout, a
 * LinearLayout and two included layouts, each wrapped in its own binding. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves children in a fixed order and
 * binds each include as soon as its view is found. A missing child ends the process with an
 * exception naming it, so no partly filled binding is returned.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrerex.boribori.AppResources;

public final class LayoutFilterToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout fblFilter;

  @NonNull
  public final LayoutFilterHeaderBinding incHeader;

  /**
   * Wraps the second included layout; like incHeader, it is a binding object, not a View.
   */
  @NonNull
  public final LayoutFilterMoreBinding incMore;

  @NonNull
  public final LinearLayout llContent;

  private LayoutFilterToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout fblFilter, @NonNull LayoutFilterHeaderBinding incHeader,
      @NonNull LayoutFilterMoreBinding incMore, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.fblFilter = fblFilter;
    this.incHeader = incHeader;
    this.incMore = incMore;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_filter_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterToggleBinding bind(@NonNull View rootView) {
    int id;
    // Each found include is bound right away. So if inc_more is missing after inc_header was
    // found, the header's bind has already run before the exception is thrown.
    missingId: {
      id = AppResources.id.fbl_filter;
      FlexboxLayout fblFilter = ViewBindings.findChildViewById(rootView, id);
      if (fblFilter == null) {
        break missingId;
      }

      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutFilterHeaderBinding binding_incHeader = LayoutFilterHeaderBinding.bind(incHeader);

      id = AppResources.id.inc_more;
      View incMore = ViewBindings.findChildViewById(rootView, id);
      if (incMore == null) {
        break missingId;
      }
      // Bound only after the null check, so LayoutFilterMoreBinding.bind receives the found view,
      // never null.
      LayoutFilterMoreBinding binding_incMore = LayoutFilterMoreBinding.bind(incMore);

      id = AppResources.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new LayoutFilterToggleBinding((ConstraintLayout) rootView, fblFilter,
          binding_incHeader, binding_incMore, llContent);
    }
    // Resolves the name of the ID left in id by the break, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
