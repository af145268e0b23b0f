/*
 * Dagger factory that builds a RemoteDataSource from four API dependencies held as providers. get
 * asks each provider for an instance and passes them to newInstance. Every call to get therefore
 * constructs a new RemoteDataSource instead of returning a cached one. create wraps the four
 * providers, and newInstance lets callers pass instances they already hold.
 */
package com.ixrerex.boribori.data.source;

import com.ixrerex.boribori.api.BoriApi;
import com.ixrerex.boribori.api.BoriCacheApi;
import com.ixrerex.boribori.api.BoriHourCacheApi;
import com.ixrerex.boribori.api.LocalDBApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  public final Provider<BoriCacheApi> cacheApiProvider;

  public final Provider<BoriApi> boriApiProvider;

  public final Provider<LocalDBApi> localDBApiProvider;

  public final Provider<BoriHourCacheApi> boriHourCacheApiProvider;

  public RemoteDataSource_Factory(Provider<BoriCacheApi> cacheApiProvider,
      Provider<BoriApi> boriApiProvider, Provider<LocalDBApi> localDBApiProvider,
      Provider<BoriHourCacheApi> boriHourCacheApiProvider) {
    this.cacheApiProvider = cacheApiProvider;
    this.boriApiProvider = boriApiProvider;
    this.localDBApiProvider = localDBApiProvider;
    this.boriHourCacheApiProvider = boriHourCacheApiProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Providers are queried in constructor-argument order. Whether each returns a shared or a
    // fresh API object depends on that provider, not on this factory.
    return newInstance(cacheApiProvider.get(), boriApiProvider.get(), localDBApiProvider.get(), boriHourCacheApiProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider<BoriCacheApi> cacheApiProvider,
      Provider<BoriApi> boriApiProvider, Provider<LocalDBApi> localDBApiProvider,
      Provider<BoriHourCacheApi> boriHourCacheApiProvider) {
    return new RemoteDataSource_Factory(cacheApiProvider, boriApiProvider, localDBApiProvider, boriHourCacheApiProvider);
  }

  /**
   * Argument order must match the RemoteDataSource constructor: cache API, main API, local DB API,
   * then hour-cache API. Swapping two arguments of different types will not compile.
   */
  public static RemoteDataSource newInstance(BoriCacheApi cacheApi, BoriApi boriApi,
      LocalDBApi localDBApi, BoriHourCacheApi boriHourCacheApi) {
    return new RemoteDataSource(cacheApi, boriApi, localDBApi, boriHourCacheApi);
  }
}
