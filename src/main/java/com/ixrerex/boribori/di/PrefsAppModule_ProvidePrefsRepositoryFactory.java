/*
 * Supplies a PrefsRepository to Dagger from SharedPreferences. get asks sharedPreferencesProvider
 * for the preferences and passes them to PrefsAppModule.INSTANCE.providePrefsRepository, which
 * must not return null. create and the constructor just store the provider, so nothing is read
 * until get runs.
 */
package com.ixrerex.boribori.di;

import android.content.SharedPreferences;

import com.ixrerex.boribori.data.repository.PrefsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrefsAppModule_ProvidePrefsRepositoryFactory implements Factory<PrefsRepository> {
  /**
   * Queried on every get, so each call hands the module whatever preferences the provider supplies
   * at that moment.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrefsAppModule_ProvidePrefsRepositoryFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefsRepository get() {
    return providePrefsRepository(sharedPreferencesProvider.get());
  }

  public static PrefsAppModule_ProvidePrefsRepositoryFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PrefsAppModule_ProvidePrefsRepositoryFactory(sharedPreferencesProvider);
  }

  public static PrefsRepository providePrefsRepository(SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws on a null result instead of returning it to the injection
    // site.
    return Preconditions.checkNotNullFromProvides(PrefsAppModule.INSTANCE.providePrefsRepository(sharedPreferences));
  }
}
