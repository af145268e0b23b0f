/*
 * Binds the dialog_fragment_more layout, a ConstraintLayout root with an included detail header
 * and a RecyclerView. inflate creates the view tree and delegates to bind. bind finds the header
 * view, wraps it in its own LayoutDetailHeaderBinding, then finds the list, returning a binding
 * only when both exist.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class DialogFragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutDetailHeaderBinding incHeader;

  @NonNull
  public final RecyclerView rvMore;

  private DialogFragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDetailHeaderBinding incHeader, @NonNull RecyclerView rvMore) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.rvMore = rvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but attaches only through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.dialog_fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports the right name: if inc_header is found but
    // rv_more is not, the message names rv_more.
    missingId: {
      id = AppResources.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutDetailHeaderBinding binding_incHeader = LayoutDetailHeaderBinding.bind(incHeader);

      id = AppResources.id.rv_more;
      RecyclerView rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is checked only here, after both lookups.
      return new DialogFragmentMoreBinding((ConstraintLayout) rootView, binding_incHeader, rvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
