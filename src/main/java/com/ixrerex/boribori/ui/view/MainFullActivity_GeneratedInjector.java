/*
 * Hilt entry point installed in ActivityComponent that declares injectMainFullActivity, the method
 * the activity component implements to field-inject MainFullActivity.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = MainFullActivity.class
)
@GeneratedEntryPoint
public interface MainFullActivity_GeneratedInjector {
   void injectMainFullActivity(MainFullActivity activity);
}
