/*
 * Gives typed access to the views of the activity_setting layout, so callers reach each view
 * through a final field instead of repeated id lookups. A caller gets an instance either from
 * inflate, which builds the layout and hands its root to bind, or from bind directly when the
 * layout is already inflated. bind checks every required id under the root in a fixed order and
 * constructs the object only once all of them are found. The first id that is absent aborts the
 * whole binding with a NullPointerException that names it. After construction nothing is
 * reassigned, so every reference stays tied to the one view tree it was bound from.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.R;

/**
 * Instances are immutable holders. Every field is final and assigned once in the private
 * constructor, which only bind calls, so a binding never points at views from two different
 * inflations.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the same object as clSetting, because bind passes the root
   * for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public field below are non-null by construction: bind returns no instance
   * unless each of its lookups succeeded.
   */
  @NonNull
  public final ConstraintLayout clEventPush;

  @NonNull
  public final ConstraintLayout clMarketing;

  @NonNull
  public final ConstraintLayout clNightPush;

  @NonNull
  public final ConstraintLayout clOrderPush;

  /**
   * Not found by id lookup. bind assigns the root view itself here, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clSettingsOther;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivSettingBack;

  @NonNull
  public final ImageView ivSettingHome;

  @NonNull
  public final LinearLayout llCacheDelete;

  @NonNull
  public final LinearLayout llDeviceNotificationOff;

  @NonNull
  public final LinearLayout llUpdateVersion;

  @NonNull
  public final RelativeLayout rlVideoAutoplay;

  @NonNull
  public final ImageView tbEventEmail;

  @NonNull
  public final ImageView tbEventPush;

  @NonNull
  public final ImageView tbEventSms;

  @NonNull
  public final ImageView tbMarketing;

  @NonNull
  public final ImageView tbNightPush;

  @NonNull
  public final ImageView tbOrderPush;

  @NonNull
  public final TextView tvCacheDelete;

  @NonNull
  public final TextView tvCurrentVersionTitle;

  @NonNull
  public final TextView tvEventEmailTitle;

  @NonNull
  public final TextView tvEventPushTitle;

  @NonNull
  public final TextView tvEventSmsTitle;

  @NonNull
  public final TextView tvEventSubtitle;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvLatestVersion;

  @NonNull
  public final TextView tvLatestVersionInfo;

  @NonNull
  public final TextView tvMarketingTitle;

  @NonNull
  public final TextView tvNightPushSubtitle;

  @NonNull
  public final TextView tvNightPushTitle;

  @NonNull
  public final TextView tvOrderPushSubtitle;

  @NonNull
  public final TextView tvOrderPushTitle;

  @NonNull
  public final TextView tvPushTitle;

  @NonNull
  public final TextView tvSettingDevice;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final TextView tvSettingsOtherTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionInfoTitle;

  @NonNull
  public final TextView tvVideoPlayDescription;

  @NonNull
  public final TextView tvVideoPlayTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewSettingHeader;

  @NonNull
  public final View viewSubDevider2;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The parameter order must match the call in bind exactly; many parameters share a type, so a
   * swapped pair would still compile and bind the wrong view to a field.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEventPush, @NonNull ConstraintLayout clMarketing,
      @NonNull ConstraintLayout clNightPush, @NonNull ConstraintLayout clOrderPush,
      @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clSettingsOther,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivSettingBack,
      @NonNull ImageView ivSettingHome, @NonNull LinearLayout llCacheDelete,
      @NonNull LinearLayout llDeviceNotificationOff, @NonNull LinearLayout llUpdateVersion,
      @NonNull RelativeLayout rlVideoAutoplay, @NonNull ImageView tbEventEmail,
      @NonNull ImageView tbEventPush, @NonNull ImageView tbEventSms, @NonNull ImageView tbMarketing,
      @NonNull ImageView tbNightPush, @NonNull ImageView tbOrderPush, @NonNull TextView tvCacheDelete,
      @NonNull TextView tvCurrentVersionTitle, @NonNull TextView tvEventEmailTitle,
      @NonNull TextView tvEventPushTitle, @NonNull TextView tvEventSmsTitle,
      @NonNull TextView tvEventSubtitle, @NonNull TextView tvEventTitle,
      @NonNull TextView tvLatestVersion, @NonNull TextView tvLatestVersionInfo,
      @NonNull TextView tvMarketingTitle, @NonNull TextView tvNightPushSubtitle,
      @NonNull TextView tvNightPushTitle, @NonNull TextView tvOrderPushSubtitle,
      @NonNull TextView tvOrderPushTitle, @NonNull TextView tvPushTitle,
      @NonNull TextView tvSettingDevice, @NonNull TextView tvSettingTitle,
      @NonNull TextView tvSettingsOtherTitle, @NonNull TextView tvUpdate,
      @NonNull TextView tvVersionInfoTitle, @NonNull TextView tvVideoPlayDescription,
      @NonNull TextView tvVideoPlayTitle, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLine5,
      @NonNull View viewSettingHeader, @NonNull View viewSubDevider2) {
    // Plain field copies. No view is read, modified or attached here.
    this.rootView = rootView;
    this.clEventPush = clEventPush;
    this.clMarketing = clMarketing;
    this.clNightPush = clNightPush;
    this.clOrderPush = clOrderPush;
    this.clSetting = clSetting;
    this.clSettingsOther = clSettingsOther;
    this.ivArrowRight = ivArrowRight;
    this.ivSettingBack = ivSettingBack;
    this.ivSettingHome = ivSettingHome;
    this.llCacheDelete = llCacheDelete;
    this.llDeviceNotificationOff = llDeviceNotificationOff;
    this.llUpdateVersion = llUpdateVersion;
    this.rlVideoAutoplay = rlVideoAutoplay;
    this.tbEventEmail = tbEventEmail;
    this.tbEventPush = tbEventPush;
    this.tbEventSms = tbEventSms;
    this.tbMarketing = tbMarketing;
    this.tbNightPush = tbNightPush;
    this.tbOrderPush = tbOrderPush;
    this.tvCacheDelete = tvCacheDelete;
    this.tvCurrentVersionTitle = tvCurrentVersionTitle;
    this.tvEventEmailTitle = tvEventEmailTitle;
    this.tvEventPushTitle = tvEventPushTitle;
    this.tvEventSmsTitle = tvEventSmsTitle;
    this.tvEventSubtitle = tvEventSubtitle;
    this.tvEventTitle = tvEventTitle;
    this.tvLatestVersion = tvLatestVersion;
    this.tvLatestVersionInfo = tvLatestVersionInfo;
    this.tvMarketingTitle = tvMarketingTitle;
    this.tvNightPushSubtitle = tvNightPushSubtitle;
    this.tvNightPushTitle = tvNightPushTitle;
    this.tvOrderPushSubtitle = tvOrderPushSubtitle;
    this.tvOrderPushTitle = tvOrderPushTitle;
    this.tvPushTitle = tvPushTitle;
    this.tvSettingDevice = tvSettingDevice;
    this.tvSettingTitle = tvSettingTitle;
    this.tvSettingsOtherTitle = tvSettingsOtherTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersionInfoTitle = tvVersionInfoTitle;
    this.tvVideoPlayDescription = tvVideoPlayDescription;
    this.tvVideoPlayTitle = tvVideoPlayTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewSettingHeader = viewSettingHeader;
    this.viewSubDevider2 = viewSubDevider2;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so a caller gets the layout's top
   * view, for example to set as activity content, without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form. The layout is inflated detached, so its root gets no LayoutParams from a
   * parent until something adds it to one.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // LayoutParams for the root, while the explicit addView below decides attachment. This also
    // means bind always receives the layout's own root, whereas inflating with attachToRoot true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the NullPointerException from bind, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a ConstraintLayout holding all the ids below.
   * A root of another type fails with ClassCastException where it is cast for clSetting, but only
   * if the earlier lookups have all succeeded.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged on a miss, so after a break it still names
    // exactly the view that was not found.
    int id;
    // A labelled block serves as a single failure exit. Every miss breaks out to the error path
    // after the block, and only a complete pass reaches the return inside it.
    missingId: {
      // The lookups run in this fixed order, so when several ids are missing only the first one in
      // this sequence is reported.
      id = R.id.cl_event_push;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id. Its generic result takes the declared variable type, so a view found under the id but
      // of another class fails with ClassCastException on this line.
      ConstraintLayout clEventPush = ViewBindings.findChildViewById(rootView, id);
      if (clEventPush == null) {
        break missingId;
      }

      id = R.id.cl_marketing;
      ConstraintLayout clMarketing = ViewBindings.findChildViewById(rootView, id);
      if (clMarketing == null) {
        break missingId;
      }

      id = R.id.cl_night_push;
      ConstraintLayout clNightPush = ViewBindings.findChildViewById(rootView, id);
      if (clNightPush == null) {
        break missingId;
      }

      id = R.id.cl_order_push;
      ConstraintLayout clOrderPush = ViewBindings.findChildViewById(rootView, id);
      if (clOrderPush == null) {
        break missingId;
      }

      // The top view fills this role directly. The lookup helper only searches below rootView,
      // never rootView itself, so asking it for the root's own id would come back null.
      ConstraintLayout clSetting = (ConstraintLayout) rootView;

      id = R.id.cl_settings_other;
      ConstraintLayout clSettingsOther = ViewBindings.findChildViewById(rootView, id);
      if (clSettingsOther == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_setting_back;
      ImageView ivSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBack == null) {
        break missingId;
      }

      id = R.id.iv_setting_home;
      ImageView ivSettingHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingHome == null) {
        break missingId;
      }

      // The three LinearLayout rows are looked up like every other view. Their click handling, if
      // any, is attached by whoever holds the binding, not here.
      id = R.id.ll_cache_delete;
      LinearLayout llCacheDelete = ViewBindings.findChildViewById(rootView, id);
      if (llCacheDelete == null) {
        break missingId;
      }

      id = R.id.ll_device_notification_off;
      LinearLayout llDeviceNotificationOff = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNotificationOff == null) {
        break missingId;
      }

      id = R.id.ll_update_version;
      LinearLayout llUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateVersion == null) {
        break missingId;
      }

      id = R.id.rl_video_autoplay;
      RelativeLayout rlVideoAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoAutoplay == null) {
        break missingId;
      }

      // The tb-prefixed views are typed as ImageView here, so whatever view carries this id in the
      // layout must be an ImageView or a subclass of it.
      id = R.id.tb_event_email;
      ImageView tbEventEmail = ViewBindings.findChildViewById(rootView, id);
      if (tbEventEmail == null) {
        break missingId;
      }

      id = R.id.tb_event_push;
      ImageView tbEventPush = ViewBindings.findChildViewById(rootView, id);
      if (tbEventPush == null) {
        break missingId;
      }

      id = R.id.tb_event_sms;
      ImageView tbEventSms = ViewBindings.findChildViewById(rootView, id);
      if (tbEventSms == null) {
        break missingId;
      }

      id = R.id.tb_marketing;
      ImageView tbMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tbMarketing == null) {
        break missingId;
      }

      id = R.id.tb_night_push;
      ImageView tbNightPush = ViewBindings.findChildViewById(rootView, id);
      if (tbNightPush == null) {
        break missingId;
      }

      id = R.id.tb_order_push;
      ImageView tbOrderPush = ViewBindings.findChildViewById(rootView, id);
      if (tbOrderPush == null) {
        break missingId;
      }

      id = R.id.tv_cache_delete;
      TextView tvCacheDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheDelete == null) {
        break missingId;
      }

      id = R.id.tv_current_version_title;
      TextView tvCurrentVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_email_title;
      TextView tvEventEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_push_title;
      TextView tvEventPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_sms_title;
      TextView tvEventSmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSmsTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_subtitle;
      TextView tvEventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_latest_version;
      TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersion == null) {
        break missingId;
      }

      id = R.id.tv_latest_version_info;
      TextView tvLatestVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_marketing_title;
      TextView tvMarketingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingTitle == null) {
        break missingId;
      }

      id = R.id.tv_night_push_subtitle;
      TextView tvNightPushSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPushSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_night_push_title;
      TextView tvNightPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_push_subtitle;
      TextView tvOrderPushSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPushSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_order_push_title;
      TextView tvOrderPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_push_title;
      TextView tvPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_device;
      TextView tvSettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDevice == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_settings_other_title;
      TextView tvSettingsOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version_info_title;
      TextView tvVersionInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_play_description;
      TextView tvVideoPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayDescription == null) {
        break missingId;
      }

      id = R.id.tv_video_play_title;
      TextView tvVideoPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayTitle == null) {
        break missingId;
      }

      // The View-typed lookups accept any view class, so only a missing id can fail for these,
      // never a type mismatch.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_setting_header;
      View viewSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingHeader == null) {
        break missingId;
      }

      // This is the last check. Passing it means every lookup has returned non-null, which is what
      // makes the @NonNull constructor arguments hold.
      id = R.id.view_sub_devider2;
      View viewSubDevider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSubDevider2 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clSetting. The argument order mirrors the
      // constructor's parameter list one to one.
      return new ActivitySettingBinding((ConstraintLayout) rootView, clEventPush, clMarketing,
          clNightPush, clOrderPush, clSetting, clSettingsOther, ivArrowRight, ivSettingBack,
          ivSettingHome, llCacheDelete, llDeviceNotificationOff, llUpdateVersion, rlVideoAutoplay,
          tbEventEmail, tbEventPush, tbEventSms, tbMarketing, tbNightPush, tbOrderPush,
          tvCacheDelete, tvCurrentVersionTitle, tvEventEmailTitle, tvEventPushTitle, tvEventSmsTitle,
          tvEventSubtitle, tvEventTitle, tvLatestVersion, tvLatestVersionInfo, tvMarketingTitle,
          tvNightPushSubtitle, tvNightPushTitle, tvOrderPushSubtitle, tvOrderPushTitle, tvPushTitle,
          tvSettingDevice, tvSettingTitle, tvSettingsOtherTitle, tvUpdate, tvVersionInfoTitle,
          tvVideoPlayDescription, tvVideoPlayTitle, viewLine1, viewLine2, viewLine3, viewLine4,
          viewLine5, viewSettingHeader, viewSubDevider2);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry string, so a missing cl_marketing is reported as the app package followed
    // by :id/cl_marketing.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses an unchecked exception, so callers need no catch. A layout that lacks an id this
    // binding expects therefore fails at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
