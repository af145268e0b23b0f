/*
 * Builds MainRepository instances for Dagger from two providers, one per constructor argument.
 * Each get() call asks both providers for an instance and passes them to newInstance, so every
 * call yields a new repository. create() only stores the providers.
 */
package com.ixrerex.boribori.repository;

import com.ixrerex.boribori.api.ApiService;
import com.ixrerex.boribori.api.CacheApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CacheApiService> cacheApiServiceProvider;

  public MainRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<CacheApiService> cacheApiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cacheApiServiceProvider = cacheApiServiceProvider;
  }

  @Override
  public MainRepository get() {
    return newInstance(apiServiceProvider.get(), cacheApiServiceProvider.get());
  }

  public static MainRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<CacheApiService> cacheApiServiceProvider) {
    return new MainRepository_Factory(apiServiceProvider, cacheApiServiceProvider);
  }

  /**
   * Sits in MainRepository's package, so it can reach that class's package-private constructor.
   */
  public static MainRepository newInstance(ApiService apiService,
      CacheApiService cacheApiService) {
    return new MainRepository(apiService, cacheApiService);
  }
}
