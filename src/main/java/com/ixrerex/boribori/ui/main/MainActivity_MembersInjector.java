/*
 * Fills a MainActivity's two injected fields from Dagger providers. The constructor or create
 * stores one provider per field, and injectMembers asks each provider for a value and passes it to
 * the matching static setter, preference helper first and view-model factory second. The static
 * setters write the package-visible fields directly, so each can also be called on its own with a
 * value obtained elsewhere.
 */
package com.ixrerex.boribori.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(preferenceUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called at injection time, so each injection receives whatever the provider's
    // binding yields at that moment.
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferenceUtils(MainActivity instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }

  public static void injectViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
