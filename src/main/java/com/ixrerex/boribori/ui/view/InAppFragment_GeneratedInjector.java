/*
 * Hilt entry point in FragmentComponent that declares the injectInAppFragment method used to
 * field-inject an InAppFragment.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = InAppFragment.class
)
@GeneratedEntryPoint
public interface InAppFragment_GeneratedInjector {
   void injectInAppFragment(InAppFragment fragment);
}
