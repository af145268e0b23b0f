/*
 * Supplies the OkHttpClient by calling AppModule.provideOkHttpClient with an Interceptor from an
 * injected provider. get() resolves the interceptor first and then builds the client through the
 * static method. A null result is rejected with NullPointerException. Every service built from
 * this client inherits that interceptor and the module's timeouts.
 */
package com.ixrerex.boribori.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client; a single shared client depends on this factory being wrapped
    // by a caching provider.
    return provideOkHttpClient(module, interceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule instance, Interceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
