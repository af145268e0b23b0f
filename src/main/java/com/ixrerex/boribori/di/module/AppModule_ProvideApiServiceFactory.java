/*
 * Supplies ApiService to the graph by calling AppModule.provideApiService with a client taken from
 * an injected provider. Each get() asks the OkHttpClient provider for a client and hands it to the
 * static method, which rejects a null result. Each call builds a fresh Retrofit service; keeping a
 * single instance is up to whatever wraps this factory.
 */
package com.ixrerex.boribori.di.module;

import com.ixrerex.boribori.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideApiServiceFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, okHttpClientProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideApiServiceFactory(module, okHttpClientProvider);
  }

  /**
   * Static entry point that takes the client directly. A null from the module method throws
   * NullPointerException with the given message.
   */
  public static ApiService provideApiService(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideApiService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
