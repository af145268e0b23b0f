/*
 * A Dagger MembersInjector for PushAlertDialogFragment that sets its preferenceUtils and
 * viewModelFactory fields from two providers. On every call, injectMembers asks each provider for
 * a value, the preference helper first and then the factory. It assigns both directly, so the
 * target fields must be visible within this package. The constructor and create take the providers
 * in that same order.
 */
package com.ixrerex.boribori.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushAlertDialogFragment_MembersInjector implements MembersInjector<PushAlertDialogFragment> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PushAlertDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PushAlertDialogFragment> create(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PushAlertDialogFragment_MembersInjector(preferenceUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PushAlertDialogFragment instance) {
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static setters let each field be assigned on its own from a value already in hand, without
   * going through a provider.
   */
  public static void injectPreferenceUtils(PushAlertDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }

  public static void injectViewModelFactory(PushAlertDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
