/*
 * Hilt entry point in the fragment component whose one method has the component inject the
 * declared dependencies into an LnbBrandFragment instance.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LnbBrandFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface LnbBrandFragment_GeneratedInjector {
    void injectLnbBrandFragment(LnbBrandFragment lnbBrandFragment);
}
