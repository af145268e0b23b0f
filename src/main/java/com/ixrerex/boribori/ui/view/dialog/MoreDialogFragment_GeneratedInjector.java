/*
 * Hilt entry point in the fragment component whose one method has the component inject the
 * declared dependencies into a MoreDialogFragment instance.
 */
package com.ixrerex.boribori.ui.view.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MoreDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface MoreDialogFragment_GeneratedInjector {
    void injectMoreDialogFragment(MoreDialogFragment moreDialogFragment);
}
