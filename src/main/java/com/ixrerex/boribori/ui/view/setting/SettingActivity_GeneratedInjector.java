/*
 * Hilt entry point in the activity component; Hilt calls injectSettingActivity to fill a
 * SettingActivity's injected fields from that activity-scoped component.
 */
package com.ixrerex.boribori.ui.view.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SettingActivity.class)
@GeneratedEntryPoint
public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
