/*
 * Fills PlanBrandSelectDialogFragment's two @Inject fields from Dagger providers, one for the
 * ViewModel factory and one for PreferenceHelper. injectMembers pulls a value from each provider
 * and passes it to a static setter, which writes the package-private field directly because it
 * shares the fragment's package.
 */
package com.ixrerex.boribori.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanBrandSelectDialogFragment_MembersInjector implements MembersInjector<PlanBrandSelectDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public PlanBrandSelectDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<PlanBrandSelectDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new PlanBrandSelectDialogFragment_MembersInjector(viewModelFactoryProvider, preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(PlanBrandSelectDialogFragment instance) {
    // Reads each provider on every call. Whether the values are new or shared depends on how each
    // provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  /**
   * Static, so a field can be set without an injector instance.
   */
  public static void injectViewModelFactory(PlanBrandSelectDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceUtils(PlanBrandSelectDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
