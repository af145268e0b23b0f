/*
 * Hilt entry point installed in the fragment component. Its one method lets that component inject
 * the declared dependencies into an LnbCategoryFragment instance.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LnbCategoryFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface LnbCategoryFragment_GeneratedInjector {
    void injectLnbCategoryFragment(LnbCategoryFragment lnbCategoryFragment);
}
