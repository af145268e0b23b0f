/*
 * Provides the okhttp3 Interceptor binding. Every get builds a new ModuleInterceptor, while create
 * always hands back the one factory instance held in InstanceHolder, which works because the
 * factory keeps no state.
 */
package com.ixrerex.boribori.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideInterceptor();
  }

  public static AppModule_ProvideInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideInterceptor() {
    return Preconditions.checkNotNullFromProvides(new ModuleInterceptor());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, which happens on the first call to create.
     */
    public static final AppModule_ProvideInterceptorFactory INSTANCE = new AppModule_ProvideInterceptorFactory();
  }
}
