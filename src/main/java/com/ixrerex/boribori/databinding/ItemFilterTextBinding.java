/*
 * Binds the item_filter_text layout, a ConstraintLayout holding a CircleImageView, two
 * LinearLayout containers, two image views and two text views. inflate produces the view tree and
 * hands it to bind, which finds each of the seven child views by id and passes them with the root
 * to the private constructor. The fields are final and set once. A layout missing any of these
 * views makes bind throw instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFilterTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civColor;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvFilter;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private ItemFilterTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civColor, @NonNull AppCompatImageView ivClear,
      @NonNull ImageView ivClose, @NonNull LinearLayout llClear, @NonNull LinearLayout llToggle,
      @NonNull TextView tvClear, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.civColor = civColor;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.llClear = llClear;
    this.llToggle = llToggle;
    this.tvClear = tvClear;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens below, so the
    // returned binding always wraps the inflated root. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.item_filter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in declaration order and the first miss ends the search. With civ_color and
    // iv_clear present but iv_close absent, id holds iv_close, ll_clear and the later ids are
    // never looked up, and the message names iv_close.
    missingId: {
      id = AppResources.id.civ_color;
      CircleImageView civColor = ViewBindings.findChildViewById(rootView, id);
      if (civColor == null) {
        break missingId;
      }

      id = AppResources.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = AppResources.id.ll_toggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = AppResources.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = AppResources.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed. A root that is a different
      // ViewGroup holding all seven children therefore passes the checks and then fails here with
      // a ClassCastException.
      return new ItemFilterTextBinding((ConstraintLayout) rootView, civColor, ivClear, ivClose,
          llClear, llToggle, tvClear, tvFilter);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
