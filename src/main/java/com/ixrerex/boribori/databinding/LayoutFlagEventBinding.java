/*
 * Binds the event flag layout, whose ConstraintLayout root serves both as the binding root and as
 * the flFlag field. The root holds a LinearLayout, a TimeCounterView and two TextViews. inflate
 * builds the tree, and bind resolves the four children by ID in order, throwing with the first one
 * missing. Because flFlag is the root, getRoot and flFlag return the same object.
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
import com.ixrerex.boribori.ui.view.common.TimeCounterView;

public final class LayoutFlagEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, set by bind from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout flFlag;

  @NonNull
  public final LinearLayout llFinishTimer;

  @NonNull
  public final TimeCounterView timeCounter;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvFlagFinish;

  private LayoutFlagEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flFlag, @NonNull LinearLayout llFinishTimer,
      @NonNull TimeCounterView timeCounter, @NonNull TextView tvFlag,
      @NonNull TextView tvFlagFinish) {
    this.rootView = rootView;
    this.flFlag = flFlag;
    this.llFinishTimer = llFinishTimer;
    this.timeCounter = timeCounter;
    this.tvFlag = tvFlag;
    this.tvFlagFinish = tvFlagFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlagEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlagEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent itself when attachToParent is
    // true; parent must be non-null then.
    View root = inflater.inflate(AppResources.layout.layout_flag_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlagEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the flag container
      ConstraintLayout flFlag = (ConstraintLayout) rootView;

      // The cast above runs before any lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      id = AppResources.id.ll_finish_timer;
      LinearLayout llFinishTimer = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTimer == null) {
        break missingId;
      }

      id = AppResources.id.time_counter;
      TimeCounterView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      id = AppResources.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = AppResources.id.tv_flag_finish;
      TextView tvFlagFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagFinish == null) {
        break missingId;
      }

      // Reached only after all four children were found.
      return new LayoutFlagEventBinding((ConstraintLayout) rootView, flFlag, llFinishTimer,
          timeCounter, tvFlag, tvFlagFinish);
    }
    // If, say, time_counter is absent, id was set to it just before the failed lookup. The message
    // then names time_counter, and tv_flag and tv_flag_finish are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
