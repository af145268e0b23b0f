/*
 * Supplies CacheApiService to the graph through AppModule.provideCacheApiService. Each get() pulls
 * an OkHttpClient from the injected provider and passes it with the module to the static method,
 * which checks the result for null. The service built here uses the cache base URL but the same
 * interceptor-equipped client as ApiService.
 */
package com.ixrerex.boribori.di.module;

import com.ixrerex.boribori.api.CacheApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideCacheApiServiceFactory implements Factory<CacheApiService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideCacheApiServiceFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CacheApiService get() {
    // The client is resolved on every get(), so this factory relies on the client provider's own
    // scoping to share one client.
    return provideCacheApiService(module, okHttpClientProvider.get());
  }

  public static AppModule_ProvideCacheApiServiceFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideCacheApiServiceFactory(module, okHttpClientProvider);
  }

  public static CacheApiService provideCacheApiService(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideCacheApiService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
