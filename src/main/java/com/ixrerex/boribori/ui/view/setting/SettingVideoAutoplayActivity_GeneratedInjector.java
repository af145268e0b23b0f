/*
 * Hilt entry point in the activity component through which a SettingVideoAutoplayActivity gets its
 * injected members, by passing itself to injectSettingVideoAutoplayActivity on that
 * activity-scoped component.
 */
package com.ixrerex.boribori.ui.view.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SettingVideoAutoplayActivity.class)
@GeneratedEntryPoint
public interface SettingVideoAutoplayActivity_GeneratedInjector {
  void injectSettingVideoAutoplayActivity(SettingVideoAutoplayActivity settingVideoAutoplayActivity);
}
