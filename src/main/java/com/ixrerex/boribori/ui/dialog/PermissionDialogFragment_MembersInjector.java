/*
 * Assigns a PreferenceHelper into a PermissionDialogFragment's preferenceUtils field, reached
 * through the package-visible field.
 */
package com.ixrerex.boribori.ui.dialog;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionDialogFragment_MembersInjector implements MembersInjector<PermissionDialogFragment> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public PermissionDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<PermissionDialogFragment> create(
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new PermissionDialogFragment_MembersInjector(preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(PermissionDialogFragment instance) {
    // Each call asks the provider for a value once and forwards it to the static setter below.
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  /**
   * Plain field assignment that can be called directly with any PreferenceHelper instance.
   */
  public static void injectPreferenceUtils(PermissionDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
