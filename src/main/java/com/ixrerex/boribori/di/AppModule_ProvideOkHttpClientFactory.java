/*
 * Builds the OkHttpClient binding from an Interceptor. get takes one from interceptorProvider and
 * passes it to AppModule.INSTANCE.provideOkHttpClient, which must not return null. The interceptor
 * is requested each time get runs, not when the factory is constructed.
 */
package com.ixrerex.boribori.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Interceptor interceptor) {
    // checkNotNullFromProvides throws on a null client instead of passing it on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(interceptor));
  }
}
