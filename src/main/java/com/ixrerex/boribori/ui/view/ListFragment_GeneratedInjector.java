/*
 * Hilt entry point installed in the fragment component that declares how a ListFragment receives
 * its injected fields.
 */
package com.ixrerex.boribori.ui.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = ListFragment.class
)
@GeneratedEntryPoint
public interface ListFragment_GeneratedInjector {
   void injectListFragment(ListFragment fragment);
}
