/*
 * A Dagger MembersInjector for PushDialogFragment that fills its preferenceUtils and
 * viewModelFactory fields. injectMembers pulls a value from each provider on every call, the
 * preference helper before the factory, and writes both directly. The fragment declares those
 * fields without private for this reason. Injection must happen before onCreateView, which uses
 * the factory.
 */
package com.ixrerex.boribori.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushDialogFragment_MembersInjector implements MembersInjector<PushDialogFragment> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PushDialogFragment_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PushDialogFragment> create(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PushDialogFragment_MembersInjector(preferenceUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PushDialogFragment instance) {
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static setters allow one field to be assigned from an existing value, without a provider or an
   * injector instance.
   */
  public static void injectPreferenceUtils(PushDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }

  public static void injectViewModelFactory(PushDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
