/*
 * A Dagger MembersInjector for SearchBottomSheetDialogFragment that sets its viewModelFactory and
 * preferenceUtils fields. Here the factory provider comes first, both in the constructor and
 * create parameters and in the order injectMembers assigns values, the reverse of the push dialog
 * injectors. Each call to injectMembers takes a new value from each provider and writes it
 * directly into the package-visible field.
 */
package com.ixrerex.boribori.ui.dialog;

import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchBottomSheetDialogFragment_MembersInjector implements MembersInjector<SearchBottomSheetDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PreferenceHelper> preferenceUtilsProvider;

  public SearchBottomSheetDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceUtilsProvider = preferenceUtilsProvider;
  }

  public static MembersInjector<SearchBottomSheetDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PreferenceHelper> preferenceUtilsProvider) {
    return new SearchBottomSheetDialogFragment_MembersInjector(viewModelFactoryProvider, preferenceUtilsProvider);
  }

  @Override
  public void injectMembers(SearchBottomSheetDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceUtils(instance, preferenceUtilsProvider.get());
  }

  /**
   * Static setters let a caller assign one field from an existing value, without building an
   * injector.
   */
  public static void injectViewModelFactory(SearchBottomSheetDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceUtils(SearchBottomSheetDialogFragment instance,
      PreferenceHelper preferenceUtils) {
    instance.preferenceUtils = preferenceUtils;
  }
}
