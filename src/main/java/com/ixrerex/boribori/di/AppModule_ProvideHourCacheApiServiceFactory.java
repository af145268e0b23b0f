/*
 * Supplies a BoriHourCacheApi to Dagger by passing an OkHttpClient from the stored provider
 * through AppModule.INSTANCE.provideHourCacheApiService. The static method can also be called
 * directly with a client, skipping the provider, and applies the same null check.
 */
package com.ixrerex.boribori.di;

import com.ixrerex.boribori.api.BoriHourCacheApi;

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
public final class AppModule_ProvideHourCacheApiServiceFactory implements Factory<BoriHourCacheApi> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideHourCacheApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    // Only the provider is kept; it is asked again on every get rather than once here.
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BoriHourCacheApi get() {
    // Each call asks the provider for the client first, then passes it to provideHourCacheApiService.
    return provideHourCacheApiService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideHourCacheApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideHourCacheApiServiceFactory(okHttpClientProvider);
  }

  public static BoriHourCacheApi provideHourCacheApiService(OkHttpClient okHttpClient) {
    // A null from the module method becomes an exception here, so get never hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHourCacheApiService(okHttpClient));
  }
}
