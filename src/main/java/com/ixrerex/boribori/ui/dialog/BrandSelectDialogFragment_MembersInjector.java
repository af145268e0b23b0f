/*
 * Sets the two injected fields of BrandSelectDialogFragment from Dagger providers. injectMembers
 * takes one value from each provider and writes it straight into the fragment's fields. Those
 * fields are package-visible, which is what lets this class in the same package assign them.
 */
package com.ixrerex.boribori.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrandSelectDialogFragment_MembersInjector implements MembersInjector<BrandSelectDialogFragment> {
  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BrandSelectDialogFragment_MembersInjector(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.preferenceUtilsProvider = preferenceUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BrandSelectDialogFragment> create(
      Provider<PreferenceHelper> preferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BrandSelectDialogFragment_MembersInjector(preferenceUtilsProvider, viewModelFactoryProvider);
  }

  /**
   * Calls each provider once per injection, so a second injection replaces both fields with
   * whatever the providers return at that time.
   */
  @Override
  public void injectMembers(BrandSelectDialogFragment instance) {
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferenceUtils(BrandSelectDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }

  public static void injectViewModelFactory(BrandSelectDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
