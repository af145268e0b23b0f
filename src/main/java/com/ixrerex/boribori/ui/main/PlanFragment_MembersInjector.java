/*
 * Fills a PlanFragment's two injected fields from Dagger providers. The constructor or create
 * keeps one provider per field, and injectMembers takes a value from each and hands it to the
 * matching static setter, view-model factory first and preference helper second. This is the
 * reverse of the order used for MainActivity. Each setter assigns a package-visible field directly
 * and can be used alone.
 */
package com.ixrerex.boribori.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanFragment_MembersInjector implements MembersInjector<PlanFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public PlanFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<PlanFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new PlanFragment_MembersInjector(viewModelFactoryProvider, preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(PlanFragment instance) {
    // Both fields are set before injectMembers returns, so code in the fragment that runs after
    // injection can rely on them.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  public static void injectViewModelFactory(PlanFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceUtils(PlanFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
