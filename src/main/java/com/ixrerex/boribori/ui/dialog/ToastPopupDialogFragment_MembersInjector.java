/*
 * Fills a ToastPopupDialogFragment's PreferenceHelper field from a Provider: create wraps the
 * provider, and each injectMembers call fetches an instance and assigns it through
 * injectPreferenceUtils.
 */
package com.ixrerex.boribori.ui.dialog;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToastPopupDialogFragment_MembersInjector implements MembersInjector<ToastPopupDialogFragment> {
    private final Provider<PreferenceHelper> preferenceUtilsProvider;

    public ToastPopupDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider) {
        this.preferenceUtilsProvider = preferenceUtilsProvider;
    }

    public static MembersInjector<ToastPopupDialogFragment> create(Provider<PreferenceHelper> preferenceUtilsProvider) {
        return new ToastPopupDialogFragment_MembersInjector(preferenceUtilsProvider);
    }

    @Override
    public void injectMembers(ToastPopupDialogFragment instance) {
        injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    }

    /**
     * Writes the package-private field directly, so a caller can set it without going through a
     * provider.
     */
    public static void injectPreferenceUtils(ToastPopupDialogFragment instance, PreferenceHelper preferenceUtils) {
        instance.preferenceUtils = preferenceUtils;
    }
}
