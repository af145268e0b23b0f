/*
 * Gives typed access to the views of one list item rooted in a ConstraintLayout: an included
 * header, a LinearLayout and four RecyclerViews. Both inflate overloads inflate the layout and
 * pass the root to bind, and callers that already hold an inflated view can call bind directly.
 * bind finds each child by id in a fixed order and throws at the first one that is missing.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderBf037Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Keeps the header's own binding, built from the header view found by id rather than the raw
   * view.
   */
  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LinearLayout llBf037;

  @NonNull
  public final RecyclerView rvBf0371;

  @NonNull
  public final RecyclerView rvBf0372;

  @NonNull
  public final RecyclerView rvBf0373;

  @NonNull
  public final RecyclerView rvBf0374;

  private ItemHolderBf037Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderTitleBinding incHeader, @NonNull LinearLayout llBf037,
      @NonNull RecyclerView rvBf0371, @NonNull RecyclerView rvBf0372,
      @NonNull RecyclerView rvBf0373, @NonNull RecyclerView rvBf0374) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.llBf037 = llBf037;
    this.rvBf0371 = rvBf0371;
    this.rvBf0372 = rvBf0372;
    this.rvBf0373 = rvBf0373;
    this.rvBf0374 = rvBf0374;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderBf037Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderBf037Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, while a given parent still supplies
    // layout params; attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.l0, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderBf037Binding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      // The nested bind checks the header's own children and can throw on its own before the later
      // lookups run.
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.d5;
      LinearLayout llBf037 = ViewBindings.findChildViewById(rootView, id);
      if (llBf037 == null) {
        break missingId;
      }

      id = AppResources.id.h8;
      RecyclerView rvBf0371 = ViewBindings.findChildViewById(rootView, id);
      if (rvBf0371 == null) {
        break missingId;
      }

      id = AppResources.id.i8;
      RecyclerView rvBf0372 = ViewBindings.findChildViewById(rootView, id);
      if (rvBf0372 == null) {
        break missingId;
      }

      id = AppResources.id.j8;
      RecyclerView rvBf0373 = ViewBindings.findChildViewById(rootView, id);
      if (rvBf0373 == null) {
        break missingId;
      }

      id = AppResources.id.k8;
      RecyclerView rvBf0374 = ViewBindings.findChildViewById(rootView, id);
      if (rvBf0374 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // instead.
      return new ItemHolderBf037Binding((ConstraintLayout) rootView, binding_incHeader, llBf037,
          rvBf0371, rvBf0372, rvBf0373, rvBf0374);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
