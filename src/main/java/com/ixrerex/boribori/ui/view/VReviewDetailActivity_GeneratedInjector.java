/*
 * Hilt entry point in ActivityComponent whose injectVReviewDetailActivity method performs field
 * injection into a VReviewDetailActivity instance.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = VReviewDetailActivity.class
)
@GeneratedEntryPoint
public interface VReviewDetailActivity_GeneratedInjector {
   void injectVReviewDetailActivity(VReviewDetailActivity activity);
}
