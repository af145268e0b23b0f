/*
 * Supplies a BoriCacheApi to Dagger by passing an OkHttpClient from the stored provider through
 * AppModule.INSTANCE.provideCacheApiService. The static provideCacheApiService can also be called
 * directly with a client, skipping the provider, and applies the same null check.
 */
package com.ixrerex.boribori.di;

import com.ixrerex.boribori.api.BoriCacheApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideCacheApiServiceFactory implements Factory<BoriCacheApi> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideCacheApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    // Only the provider is kept; it is asked again on every get rather than once here.
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BoriCacheApi get() {
    // Each call asks the provider for the client first, then hands it to the module's
    // provideCacheApiService.
    return provideCacheApiService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideCacheApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideCacheApiServiceFactory(okHttpClientProvider);
  }

  public static BoriCacheApi provideCacheApiService(OkHttpClient okHttpClient) {
    // A null from the module method becomes an exception here, so get never hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheApiService(okHttpClient));
  }
}
