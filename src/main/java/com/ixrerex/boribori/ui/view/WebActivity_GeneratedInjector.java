/*
 * Hilt entry point installed in the activity component that declares how a WebActivity is
 * field-injected.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = WebActivity.class
)
@GeneratedEntryPoint
public interface WebActivity_GeneratedInjector {
   void injectWebActivity(WebActivity activity);
}
