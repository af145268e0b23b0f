/*
 * Binds a list item whose ConstraintLayout root holds an included header and a LinearLayout
 * container, giving callers typed fields for both. The inflate overloads create the view and call
 * bind. bind resolves the header, wraps it in its own binding, then resolves the container. The
 * first absent view ends bind with a NullPointerException carrying its resource name.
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

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf047Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  /**
   * The container view found by id in bind; this binding only keeps the reference.
   */
  @NonNull
  public final LinearLayout llBrandContainer;

  private ItemHolderBf047Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llBrandContainer) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.llBrandContainer = llBrandContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf047Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf047Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.p0, parent, false);
    // parent must be non-null when this flag is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf047Binding bind(@NonNull View rootView) {
    // Always reassigned just before a lookup, so the message below names the view that failed.
    int id;
    missingId: {
      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.g5;
      LinearLayout llBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBrandContainer == null) {
        break missingId;
      }

      return new ItemHolderBf047Binding((ConstraintLayout) rootView, binding_incHeader,
          llBrandContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
