/*
 * Hilt entry point installed in the fragment component. Its single method lets that component fill
 * the injected members of a ToastPopupBigDialogFragment, which OriginatingElement names.
 */
package com.ixrerex.boribori.ui.view.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ToastPopupBigDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ToastPopupBigDialogFragment_GeneratedInjector {
    void injectToastPopupBigDialogFragment(ToastPopupBigDialogFragment toastPopupBigDialogFragment);
}
