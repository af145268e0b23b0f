/*
 * Hilt entry point, installed in FragmentComponent, through which the generated fragment component
 * field-injects a BestFragment instance.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = BestFragment.class
)
@GeneratedEntryPoint
public interface BestFragment_GeneratedInjector {
   void injectBestFragment(BestFragment fragment);
}
