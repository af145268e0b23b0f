/*
 * Fills the two injectable fields of a LiveCommerceActivity with a preference helper and a
 * view-model factory, following Dagger's MembersInjector contract. The constructor, or create,
 * keeps one Provider per field; injectMembers asks each provider for a value and passes it to the
 * matching static setter, which assigns the field directly, so both fields must be visible from
 * this package.
 */
package com.ixrerex.boribori.ui.live;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveCommerceActivity_MembersInjector implements MembersInjector<LiveCommerceActivity> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LiveCommerceActivity_MembersInjector(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LiveCommerceActivity> create(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LiveCommerceActivity_MembersInjector(preferenceUtilsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveCommerceActivity instance) {
    // Each call asks both providers again, setting the preference helper before the view-model
    // factory.
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferenceUtils(LiveCommerceActivity instance,
      PreferenceHelper preferenceUtils) {
    // No null check is made here, so whatever the provider returns, null included, is stored as
    // is.
    instance.preferenceUtils = preferenceUtils;
  }

  public static void injectViewModelFactory(LiveCommerceActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
