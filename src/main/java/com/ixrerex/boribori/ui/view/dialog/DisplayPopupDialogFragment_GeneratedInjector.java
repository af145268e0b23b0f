/*
 * Hilt entry point installed in the fragment component. Its single method lets that component fill
 * the injected members of a DisplayPopupDialogFragment, which OriginatingElement names as source.
 */
package com.ixrerex.boribori.ui.view.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DisplayPopupDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DisplayPopupDialogFragment_GeneratedInjector {
    void injectDisplayPopupDialogFragment(DisplayPopupDialogFragment displayPopupDialogFragment);
}
