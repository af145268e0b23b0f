/*
 * Fills NavigationDialogFragment's package-visible preferenceUtils field from a Provider of
 * PreferenceHelper; the fragment triggers this in onAttach.
 */
package com.ixrerex.boribori.ui.dialog;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDialogFragment_MembersInjector implements MembersInjector<NavigationDialogFragment> {
    private final Provider<PreferenceHelper> preferenceUtilsProvider;

    public NavigationDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider) {
        this.preferenceUtilsProvider = preferenceUtilsProvider;
    }

    public static MembersInjector<NavigationDialogFragment> create(Provider<PreferenceHelper> preferenceUtilsProvider) {
        return new NavigationDialogFragment_MembersInjector(preferenceUtilsProvider);
    }

    @Override
    public void injectMembers(NavigationDialogFragment instance) {
        // Each injection calls get() once on the provider, whose binding decides whether instances
        // are shared.
        injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    }

    /**
     * Plain field assignment; callers can use it directly to set a PreferenceHelper without a
     * provider.
     */
    public static void injectPreferenceUtils(NavigationDialogFragment instance, PreferenceHelper preferenceUtils) {
        instance.preferenceUtils = preferenceUtils;
    }
}
