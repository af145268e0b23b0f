/*
 * Dagger members injector that fills the preferenceUtils field of an EndPopupDialogFragment.
 * injectMembers fetches a value from the Provider on each call and hands it to
 * injectPreferenceUtils.
 */
package com.ixrerex.boribori.ui.dialog;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndPopupDialogFragment_MembersInjector implements MembersInjector<EndPopupDialogFragment> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public EndPopupDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<EndPopupDialogFragment> create(
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new EndPopupDialogFragment_MembersInjector(preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(EndPopupDialogFragment instance) {
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  /**
   * Writes the field directly, which works because preferenceUtils is package-private and this
   * class shares the fragment's package.
   */
  public static void injectPreferenceUtils(EndPopupDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
