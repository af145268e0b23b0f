/*
 * Binds the activity_setting_video_autoplay layout to typed fields. inflate builds the layout and
 * passes its root to bind, which resolves each id in a fixed order and throws a
 * NullPointerException naming the first one absent. The included header is not kept as a plain
 * view. It is wrapped in its own LayoutDetailHeaderBinding, so its inner views are reached through
 * incHeader rather than through fields here.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.ixrerex.boribori.R;

public final class ActivitySettingVideoAutoplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object, not the include's root view, so it is built by the nested bind
   * call rather than by a direct lookup.
   */
  @NonNull
  public final LayoutDetailHeaderBinding incHeader;

  @NonNull
  public final MaterialRadioButton rbAlways;

  @NonNull
  public final MaterialRadioButton rbOff;

  @NonNull
  public final MaterialRadioButton rbWifiOnly;

  @NonNull
  public final RadioGroup rgAutoplay;

  @NonNull
  public final TextView tvAutoplayDesc1;

  @NonNull
  public final TextView tvAutoplayDesc2;

  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  private ActivitySettingVideoAutoplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDetailHeaderBinding incHeader, @NonNull MaterialRadioButton rbAlways,
      @NonNull MaterialRadioButton rbOff, @NonNull MaterialRadioButton rbWifiOnly,
      @NonNull RadioGroup rgAutoplay, @NonNull TextView tvAutoplayDesc1,
      @NonNull TextView tvAutoplayDesc2, @NonNull View viewDot1, @NonNull View viewDot2) {
    this.rootView = rootView;
    this.incHeader = incHeader;
    this.rbAlways = rbAlways;
    this.rbOff = rbOff;
    this.rbWifiOnly = rbWifiOnly;
    this.rgAutoplay = rgAutoplay;
    this.tvAutoplayDesc1 = tvAutoplayDesc1;
    this.tvAutoplayDesc2 = tvAutoplayDesc2;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingVideoAutoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingVideoAutoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate forms, parent here only supplies LayoutParams. Attaching happens
    // through the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_video_autoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingVideoAutoplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is located by its include id and then handed to
      // LayoutDetailHeaderBinding.bind. That nested call runs before the lookups below, so its
      // outcome comes before any later id here is checked.
      id = R.id.inc_header;
      View incHeader = ViewBindings.findChildViewById(rootView, id);
      if (incHeader == null) {
        break missingId;
      }
      LayoutDetailHeaderBinding binding_incHeader = LayoutDetailHeaderBinding.bind(incHeader);

      id = R.id.rbAlways;
      MaterialRadioButton rbAlways = ViewBindings.findChildViewById(rootView, id);
      if (rbAlways == null) {
        break missingId;
      }

      id = R.id.rbOff;
      MaterialRadioButton rbOff = ViewBindings.findChildViewById(rootView, id);
      if (rbOff == null) {
        break missingId;
      }

      id = R.id.rbWifiOnly;
      MaterialRadioButton rbWifiOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbWifiOnly == null) {
        break missingId;
      }

      // The RadioGroup and its three buttons are bound as separate fields. Selection logic between
      // them belongs to whoever uses the binding.
      id = R.id.rgAutoplay;
      RadioGroup rgAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (rgAutoplay == null) {
        break missingId;
      }

      id = R.id.tv_autoplay_desc1;
      TextView tvAutoplayDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoplayDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_autoplay_desc2;
      TextView tvAutoplayDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoplayDesc2 == null) {
        break missingId;
      }

      id = R.id.view_dot1;
      View viewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.view_dot2;
      View viewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDot2 == null) {
        break missingId;
      }

      // Passes the nested header binding, not the raw include view, in the incHeader slot.
      return new ActivitySettingVideoAutoplayBinding((ConstraintLayout) rootView, binding_incHeader,
          rbAlways, rbOff, rbWifiOnly, rgAutoplay, tvAutoplayDesc1, tvAutoplayDesc2, viewDot1,
          viewDot2);
    }
    // id still holds the lookup that failed, so if, for example, view_dot2 is absent, the message
    // ends in :id/view_dot2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
