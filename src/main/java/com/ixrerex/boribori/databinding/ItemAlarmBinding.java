/*
 * Binds the item_alarm layout: one alarm entry with a banner image, a label row, and text views
 * for label, title, content and date under a ConstraintLayout root. inflate builds the entry
 * detached, attaches it only on request, and passes it to bind. bind resolves the six children in
 * a fixed order and either returns the populated binding or throws naming the first view it could
 * not find.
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

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlarmBanner;

  /**
   * Held separately from tvAlarmLabel; both ids must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final TextView tvAlarmContent;

  @NonNull
  public final TextView tvAlarmDate;

  @NonNull
  public final TextView tvAlarmLabel;

  @NonNull
  public final TextView tvAlarmTitle;

  private ItemAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlarmBanner,
      @NonNull LinearLayout llLabel, @NonNull TextView tvAlarmContent,
      @NonNull TextView tvAlarmDate, @NonNull TextView tvAlarmLabel,
      @NonNull TextView tvAlarmTitle) {
    this.rootView = rootView;
    this.ivAlarmBanner = ivAlarmBanner;
    this.llLabel = llLabel;
    this.tvAlarmContent = tvAlarmContent;
    this.tvAlarmDate = tvAlarmDate;
    this.tvAlarmLabel = tvAlarmLabel;
    this.tvAlarmTitle = tvAlarmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag plus the explicit addView below keeps the returned view the entry's root
    // rather than the parent.
    View root = inflater.inflate(AppResources.layout.item_alarm, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters; for example, with
      // tv_alarm_date and tv_alarm_title both absent, the exception names tv_alarm_date because it
      // is checked first.
      id = AppResources.id.iv_alarm_banner;
      ImageView ivAlarmBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmBanner == null) {
        break missingId;
      }

      id = AppResources.id.ll_label;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_alarm_content;
      TextView tvAlarmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_alarm_date;
      TextView tvAlarmDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDate == null) {
        break missingId;
      }

      id = AppResources.id.tv_alarm_label;
      TextView tvAlarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmLabel == null) {
        break missingId;
      }

      id = AppResources.id.tv_alarm_title;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ItemAlarmBinding((ConstraintLayout) rootView, ivAlarmBanner, llLabel,
          tvAlarmContent, tvAlarmDate, tvAlarmLabel, tvAlarmTitle);
    }
    // id holds the lookup that broke out, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
