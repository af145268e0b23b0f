/*
 * Binds a LinearLayout-rooted item holding a ConstraintLayout, a header and a more button. It also
 * holds two product rows that both use LayoutProductTripleBinding. Either inflate method inflates
 * the layout without attaching, adds it to the parent if asked, then calls bind. bind resolves
 * five ids in order and throws on the first that is missing. The two product rows are told apart
 * only by their include ids, Y1 and Z1, so each field keeps the binding of its own included view.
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

public final class ItemHolderGs089Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGS089;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LayoutMoreButtonBinding incMoreButton;

  /**
   * Bound from the view under Y1; incProduct2 uses the same binding class for the view under Z1.
   */
  @NonNull
  public final LayoutProductTripleBinding incProduct1;

  @NonNull
  public final LayoutProductTripleBinding incProduct2;

  /**
   * Private, so instances come only from bind once all five lookups have succeeded.
   */
  private ItemHolderGs089Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGS089, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LayoutMoreButtonBinding incMoreButton, @NonNull LayoutProductTripleBinding incProduct1,
      @NonNull LayoutProductTripleBinding incProduct2) {
    this.rootView = rootView;
    this.clGS089 = clGS089;
    this.incHeader = incHeader;
    this.incMoreButton = incMoreButton;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs089Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs089Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item root, with parent used only for layout
    // params.
    View root = inflater.inflate(AppResources.layout.G1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs089Binding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // After a break, id still holds the failing id; if incProduct1 is found but nothing matches
    // Z1, the message names Z1.
    missingId: {
      id = AppResources.id.W;
      ConstraintLayout clGS089 = ViewBindings.findChildViewById(rootView, id);
      if (clGS089 == null) {
        break missingId;
      }

      id = AppResources.id.T1;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      id = AppResources.id.V1;
      View incMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (incMoreButton == null) {
        break missingId;
      }
      LayoutMoreButtonBinding binding_incMoreButton = LayoutMoreButtonBinding.bind(incMoreButton);

      id = AppResources.id.Y1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      // Each include gets its own bind call, so the two product bindings reference separate
      // subtrees even though they share one class.
      LayoutProductTripleBinding binding_incProduct1 = LayoutProductTripleBinding.bind(incProduct1);

      id = AppResources.id.Z1;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      LayoutProductTripleBinding binding_incProduct2 = LayoutProductTripleBinding.bind(incProduct2);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new ItemHolderGs089Binding((LinearLayout) rootView, clGS089, binding_incHeader,
          binding_incMoreButton, binding_incProduct1, binding_incProduct2);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
