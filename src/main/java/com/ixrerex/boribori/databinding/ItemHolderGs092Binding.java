/*
 * Binds item_holder_gs092 to typed fields: a ConstraintLayout, a header include, two includes of
 * the same product layout and an ad text view. inflate only creates the tree and delegates to
 * bind. bind resolves the five ids in order, wraps each include in its own binding, and passes
 * them with the root LinearLayout to the private constructor.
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

public final class ItemHolderGs092Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGS092;

  @NonNull
  public final LayoutHeaderTitleBinding incHeader;

  @NonNull
  public final LayoutProductTripleBinding incProduct1;

  @NonNull
  public final LayoutProductTripleBinding incProduct2;

  @NonNull
  public final TextView tvAd;

  private ItemHolderGs092Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGS092, @NonNull LayoutHeaderTitleBinding incHeader,
      @NonNull LayoutProductTripleBinding incProduct1,
      @NonNull LayoutProductTripleBinding incProduct2, @NonNull TextView tvAd) {
    this.rootView = rootView;
    this.clGS092 = clGS092;
    this.incHeader = incHeader;
    this.incProduct1 = incProduct1;
    this.incProduct2 = incProduct2;
    this.tvAd = tvAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderGs092Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderGs092Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the returned view is the layout's own root. A true
    // attachToParent must come with a non-null parent, which receives the root below.
    View root = inflater.inflate(AppResources.layout.item_holder_gs092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderGs092Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = AppResources.id.clGS092;
      ConstraintLayout clGS092 = ViewBindings.findChildViewById(rootView, id);
      if (clGS092 == null) {
        break missingId;
      }

      id = AppResources.id.incHeader;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutHeaderTitleBinding binding_incHeader = LayoutHeaderTitleBinding.bind(incHeader);

      // Both product includes use the same binding class. Each call to its bind gives a separate
      // instance tied to the view found under its own id.
      id = AppResources.id.incProduct1;
      View incProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct1 == null) {
        break missingId;
      }
      LayoutProductTripleBinding binding_incProduct1 = LayoutProductTripleBinding.bind(incProduct1);

      id = AppResources.id.incProduct2;
      View incProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (incProduct2 == null) {
        break missingId;
      }
      LayoutProductTripleBinding binding_incProduct2 = LayoutProductTripleBinding.bind(incProduct2);

      // tvAd is looked up last, so a layout missing both incProduct2 and tvAd reports only
      // incProduct2.
      id = AppResources.id.tvAd;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of any other type throws ClassCastException
      // here, after every lookup has passed.
      return new ItemHolderGs092Binding((LinearLayout) rootView, clGS092, binding_incHeader,
          binding_incProduct1, binding_incProduct2, tvAd);
    }
    // The resource name of the first missing id forms the exception message, for example
    // incHeader's name when the header include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
