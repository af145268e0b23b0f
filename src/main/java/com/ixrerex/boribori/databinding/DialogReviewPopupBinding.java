/*
 * Binds the review popup layout to one object holding its root and six children: a button row, an
 * icon, title and content texts, and two action texts. inflate returns the layout root, left
 * unattached unless attachment is asked for, and then bind resolves every ID in a fixed order.
 * Each check reassigns the shared id variable before the lookup, so when a view is absent the
 * thrown message names exactly that view's resource.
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

public final class DialogReviewPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvReviewGo;

  @NonNull
  public final TextView tvTitle;

  private DialogReviewPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonGroup, @NonNull ImageView ivIcon, @NonNull TextView tvContent,
      @NonNull TextView tvLater, @NonNull TextView tvReviewGo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvLater = tvLater;
    this.tvReviewGo = tvReviewGo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind casts; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for errors: with several views missing, the first in this sequence,
      // buttonGroup, is the one reported.
      id = AppResources.id.d;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = AppResources.id.D3;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.da;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.Ta;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = AppResources.id.zc;
      TextView tvReviewGo = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewGo == null) {
        break missingId;
      }

      id = AppResources.id.kd;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new DialogReviewPopupBinding((ConstraintLayout) rootView, buttonGroup, ivIcon,
          tvContent, tvLater, tvReviewGo, tvTitle);
    }
    // For example, if tvLater is absent, id was last set to AppResources.id.Ta before the break,
    // so that is the name resolved and reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
