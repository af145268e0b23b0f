/*
 * Hilt entry point in the fragment component whose one method has the component inject the
 * declared dependencies into an LnbEventFragment instance.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LnbEventFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface LnbEventFragment_GeneratedInjector {
    void injectLnbEventFragment(LnbEventFragment lnbEventFragment);
}
