/*
 * Holds typed references to the views of the item_holder_chevron layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and bind can also be called on a tree that
 * is already inflated. bind looks up every child by id and throws if any is absent, so a returned
 * binding always has all nine child references set. The root also serves as clToggle, so that
 * field and getRoot() return the same object.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemHolderChevronBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToggle;

  @NonNull
  public final ImageView ivBoriEditionIcon;

  @NonNull
  public final ImageView ivBoriIcon;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llToggleBoriEdition;

  @NonNull
  public final LinearLayout llToggleChevron;

  @NonNull
  public final LinearLayout llToggleFreeShipping;

  @NonNull
  public final TextView tvToggleChevron;

  @NonNull
  public final TextView tvToggleFreeShipping;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; all fields are
   * final and keep these views for the binding's lifetime.
   */
  private ItemHolderChevronBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToggle, @NonNull ImageView ivBoriEditionIcon,
      @NonNull ImageView ivBoriIcon, @NonNull ImageView ivDown, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llToggleBoriEdition, @NonNull LinearLayout llToggleChevron,
      @NonNull LinearLayout llToggleFreeShipping, @NonNull TextView tvToggleChevron,
      @NonNull TextView tvToggleFreeShipping) {
    this.rootView = rootView;
    this.clToggle = clToggle;
    this.ivBoriEditionIcon = ivBoriEditionIcon;
    this.ivBoriIcon = ivBoriIcon;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.llToggleBoriEdition = llToggleBoriEdition;
    this.llToggleChevron = llToggleChevron;
    this.llToggleFreeShipping = llToggleFreeShipping;
    this.tvToggleChevron = tvToggleChevron;
    this.tvToggleFreeShipping = tvToggleFreeShipping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolderChevronBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolderChevronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately below
    // so that bind always gets the inflated root rather than the parent, which inflate returns
    // when it attaches.
    View root = inflater.inflate(AppResources.layout.item_holder_chevron, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolderChevronBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is done here: the root itself becomes clToggle, and the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout clToggle = (ConstraintLayout) rootView;

      id = AppResources.id.iv_bori_edition_icon;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment; a
      // view with this id but of another type throws ClassCastException instead of reaching the
      // null check.
      ImageView ivBoriEditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBoriEditionIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_bori_icon;
      ImageView ivBoriIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBoriIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = AppResources.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.ll_toggle_bori_edition;
      LinearLayout llToggleBoriEdition = ViewBindings.findChildViewById(rootView, id);
      if (llToggleBoriEdition == null) {
        break missingId;
      }

      id = AppResources.id.ll_toggle_chevron;
      LinearLayout llToggleChevron = ViewBindings.findChildViewById(rootView, id);
      if (llToggleChevron == null) {
        break missingId;
      }

      id = AppResources.id.ll_toggle_free_shipping;
      LinearLayout llToggleFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (llToggleFreeShipping == null) {
        break missingId;
      }

      id = AppResources.id.tv_toggle_chevron;
      TextView tvToggleChevron = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleChevron == null) {
        break missingId;
      }

      id = AppResources.id.tv_toggle_free_shipping;
      TextView tvToggleFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleFreeShipping == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ItemHolderChevronBinding((ConstraintLayout) rootView, clToggle, ivBoriEditionIcon,
          ivBoriIcon, ivDown, ivIcon, llToggleBoriEdition, llToggleChevron, llToggleFreeShipping,
          tvToggleChevron, tvToggleFreeShipping);
    }
    // Only reachable through a break, so id holds the lookup that failed first. Lookups run in
    // alphabetical order of id name, so if iv_down and tv_toggle_chevron were both missing, the
    // message names iv_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
