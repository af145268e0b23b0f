/*
 * Binds the layout_round_toggle layout: a ConstraintLayout root plus ten required descendants,
 * namely one CircleImageView, three image views, three LinearLayouts and three text views. inflate
 * builds the tree and passes its root to bind, which checks the ids in a fixed order and either
 * builds the binding from all of them or throws NullPointerException naming the first id not
 * found. The root is exposed twice, by getRoot and as clToggle.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutRoundToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civColor;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout clToggle;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final LinearLayout llToggleChevron;

  @NonNull
  public final LinearLayout llToggleFreeShipping;

  @NonNull
  public final TextView tvToggle;

  @NonNull
  public final TextView tvToggleChevron;

  @NonNull
  public final TextView tvToggleFreeShipping;

  /**
   * Private, so instances come only from bind after all ten lookups succeeded; it stores
   * references and checks nothing.
   */
  private LayoutRoundToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civColor, @NonNull ConstraintLayout clToggle,
      @NonNull ImageView ivDown, @NonNull ImageView ivIcon, @NonNull ImageView ivImage,
      @NonNull LinearLayout llToggle, @NonNull LinearLayout llToggleChevron,
      @NonNull LinearLayout llToggleFreeShipping, @NonNull TextView tvToggle,
      @NonNull TextView tvToggleChevron, @NonNull TextView tvToggleFreeShipping) {
    this.rootView = rootView;
    this.civColor = civColor;
    this.clToggle = clToggle;
    this.ivDown = ivDown;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.llToggle = llToggle;
    this.llToggleChevron = llToggleChevron;
    this.llToggleFreeShipping = llToggleFreeShipping;
    this.tvToggle = tvToggle;
    this.tvToggleChevron = tvToggleChevron;
    this.tvToggleFreeShipping = tvToggleFreeShipping;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root; attaching, when asked, is done
    // by addView, which throws NullPointerException for a null parent.
    View root = inflater.inflate(AppResources.layout.layout_round_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks civ_color first, then casts the root, then checks the other nine ids, so a missing
   * civ_color is reported even for a root of the wrong type, while a root that is not a
   * ConstraintLayout throws ClassCastException only once civ_color was found.
   */
  @NonNull
  public static LayoutRoundToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.civ_color;
      // The generic lookup returns whatever view has this id, so a view of another type there
      // throws ClassCastException at this assignment rather than yielding null.
      CircleImageView civColor = ViewBindings.findChildViewById(rootView, id);
      if (civColor == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only below the root.
      ConstraintLayout clToggle = (ConstraintLayout) rootView;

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

      id = AppResources.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.id.ll_toggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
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

      id = AppResources.id.tv_toggle;
      TextView tvToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggle == null) {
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

      // rootView is cast again here, so rootView and clToggle refer to one view.
      return new LayoutRoundToggleBinding((ConstraintLayout) rootView, civColor, clToggle, ivDown,
          ivIcon, ivImage, llToggle, llToggleChevron, llToggleFreeShipping, tvToggle,
          tvToggleChevron, tvToggleFreeShipping);
    }
    // For example, with iv_icon and tv_toggle both absent the search stops at iv_icon, so the
    // message names only it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
