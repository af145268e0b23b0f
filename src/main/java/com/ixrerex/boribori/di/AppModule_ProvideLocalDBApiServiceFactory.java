/*
 * Supplies a LocalDBApi to Dagger by passing an OkHttpClient from the stored provider through
 * AppModule.INSTANCE.provideLocalDBApiService. The static method can also be called directly with
 * a client, skipping the provider, and applies the same null check.
 */
package com.ixrerex.boribori.di;

import com.ixrerex.boribori.api.LocalDBApi;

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
public final class AppModule_ProvideLocalDBApiServiceFactory implements Factory<LocalDBApi> {
  public final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideLocalDBApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    // Only the provider is kept; it is asked again on every get rather than once here.
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LocalDBApi get() {
    // Each call asks the provider for the client first, then passes it to provideLocalDBApiService.
    return provideLocalDBApiService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideLocalDBApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideLocalDBApiServiceFactory(okHttpClientProvider);
  }

  public static LocalDBApi provideLocalDBApiService(OkHttpClient okHttpClient) {
    // A null from the module method becomes an exception here, so get never hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalDBApiService(okHttpClient));
  }
}
