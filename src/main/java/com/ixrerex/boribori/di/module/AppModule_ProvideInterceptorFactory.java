/*
 * Supplies the request Interceptor by calling AppModule.provideInterceptor with a PreferenceHelper
 * from an injected provider. get() resolves the helper and delegates to the static method, which
 * throws if the module returns null. The returned lambda holds that helper and reads stored user
 * data from it on every request.
 */
package com.ixrerex.boribori.di.module;

import com.ixrerex.boribori.data.local.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AppModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;

  private final Provider<PreferenceHelper> prefsProvider;

  public AppModule_ProvideInterceptorFactory(AppModule module,
      Provider<PreferenceHelper> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor(module, prefsProvider.get());
  }

  public static AppModule_ProvideInterceptorFactory create(AppModule module,
      Provider<PreferenceHelper> prefsProvider) {
    return new AppModule_ProvideInterceptorFactory(module, prefsProvider);
  }

  /**
   * Static entry point for callers that already have a PreferenceHelper; it applies the same
   * non-null check as get().
   */
  public static Interceptor provideInterceptor(AppModule instance, PreferenceHelper prefs) {
    return Preconditions.checkNotNull(instance.provideInterceptor(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
