/*
 * Dagger factory that builds a PreferenceHelper from a provided SharedPreferences. Each get call
 * asks the provider again and creates a new helper. newInstance does the same construction from a
 * store the caller supplies.
 */
package com.ixrerex.boribori.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceHelper get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PreferenceHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceHelper_Factory(sharedPreferencesProvider);
  }

  public static PreferenceHelper newInstance(SharedPreferences sharedPreferences) {
    return new PreferenceHelper(sharedPreferences);
  }
}
