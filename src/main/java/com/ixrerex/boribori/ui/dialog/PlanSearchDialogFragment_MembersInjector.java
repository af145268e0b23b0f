/*
 * Supplies PlanSearchDialogFragment's two injected dependencies from providers, asking each
 * provider once per injectMembers call and writing the fragment's package-private fields directly.
 */
package com.ixrerex.boribori.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanSearchDialogFragment_MembersInjector implements MembersInjector<PlanSearchDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public PlanSearchDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<PlanSearchDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new PlanSearchDialogFragment_MembersInjector(viewModelFactoryProvider, preferenceUtilsProvider);
  }

  /**
   * Each call asks its provider again, so whether instances are shared between fragments depends
   * on how the providers are scoped.
   */
  @Override
  public void injectMembers(PlanSearchDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  /**
   * Because these helpers write fields directly, they must stay in the fragment's package and the
   * fields cannot be private.
   */
  public static void injectViewModelFactory(PlanSearchDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceUtils(PlanSearchDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
