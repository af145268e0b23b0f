/*
 * Hilt entry point in the fragment component whose one method has the component inject the
 * declared dependencies into a BrandSearchFragment instance.
 */
package com.ixrerex.boribori.ui.view.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BrandSearchFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface BrandSearchFragment_GeneratedInjector {
    void injectBrandSearchFragment(BrandSearchFragment brandSearchFragment);
}
