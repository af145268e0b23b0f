/*
 * Hilt entry point in the activity component whose single method field-injects a SearchActivity
 * instance.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = SearchActivity.class
)
@GeneratedEntryPoint
public interface SearchActivity_GeneratedInjector {
   void injectSearchActivity(SearchActivity activity);
}
