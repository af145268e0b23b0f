/*
 * A Dagger MembersInjector that fills PopupDialogFragment's preferenceUtils field. Each
 * injectMembers call takes a value from the provider and assigns it straight to the field. The
 * field therefore cannot be private; it must be visible within this package.
 */
package com.ixrerex.boribori.ui.dialog;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupDialogFragment_MembersInjector implements MembersInjector<PopupDialogFragment> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public PopupDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<PopupDialogFragment> create(
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new PopupDialogFragment_MembersInjector(preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(PopupDialogFragment instance) {
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  /**
   * Static, so a caller that already holds a PreferenceHelper can assign it without a provider.
   */
  public static void injectPreferenceUtils(PopupDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
