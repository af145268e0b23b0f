/*
 * Hilt entry point in ActivityComponent through which the generated activity component performs
 * field injection into MainActivity.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivity_GeneratedInjector {
   void injectMainActivity(MainActivity activity);
}
