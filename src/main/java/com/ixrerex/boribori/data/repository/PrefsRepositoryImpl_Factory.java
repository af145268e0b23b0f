/*
 * Supplies PrefsRepositoryImpl to the dependency graph. On each get call it reads
 * SharedPreferences from its provider and passes them to the constructor. The empty scope metadata
 * marks the binding as unscoped, so every request through this factory yields a fresh repository.
 */
package com.ixrerex.boribori.data.repository;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrefsRepositoryImpl_Factory implements Factory<PrefsRepositoryImpl> {
  public final Provider<SharedPreferences> preferencesProvider;

  public PrefsRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrefsRepositoryImpl get() {
    // The provider is queried on every call, so each repository gets whatever preferences object
    // the provider returns at that moment.
    return newInstance(preferencesProvider.get());
  }

  public static PrefsRepositoryImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PrefsRepositoryImpl_Factory(preferencesProvider);
  }

  public static PrefsRepositoryImpl newInstance(SharedPreferences preferences) {
    return new PrefsRepositoryImpl(preferences);
  }
}
