/*
 * Binds a header layout that has a title and a timer group, and exposes its ConstraintLayout root
 * and four children as final fields. inflate creates the view tree and passes it to bind. bind
 * looks up the children one at a time in a fixed order and stops at the first one it cannot find.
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
import com.ixrerex.boribori.ui.view.common.TimeCounterView;

public final class LayoutHeaderTitleTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TimeCounterView timeCounter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, once all four children have been found.
   */
  private LayoutHeaderTitleTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTimer, @NonNull LinearLayout llTimer,
      @NonNull TimeCounterView timeCounter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTimer = ivTimer;
    this.llTimer = llTimer;
    this.timeCounter = timeCounter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderTitleTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTitleTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView runs afterwards only when
    // attachToParent is true, and in that case it needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.H2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTitleTimerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block breaks, id is the first id that was
    // not found. For example, if ivTimer and llTimer resolve but timeCounter does not, id still
    // holds AppResources.id.b9, and the exception names that entry.
    missingId: {
      id = AppResources.id.I4;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = AppResources.id.j7;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = AppResources.id.b9;
      TimeCounterView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      // This is the same id constant that the title-with-brand header binding uses for its
      // tvTitle.
      id = AppResources.id.kd;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHeaderTitleTimerBinding((ConstraintLayout) rootView, ivTimer, llTimer,
          timeCounter, tvTitle);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    // The method never returns null on a missing child; it throws NullPointerException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
