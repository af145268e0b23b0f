/*
 * Exposes the SharedPreferences binding from PrefsAppModule. get resolves a Context from its
 * provider and hands it to the module's provideSharedPreferences. The qualifier metadata marks
 * that Context as the application context, so the preferences are not tied to a single activity.
 * The Singleton scope metadata lets the graph reuse one instance.
 */
package com.ixrerex.boribori.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PrefsAppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final Provider<Context> contextProvider;

  public PrefsAppModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static PrefsAppModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new PrefsAppModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing preferences
    // object fails here at injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(PrefsAppModule.INSTANCE.provideSharedPreferences(context));
  }
}
