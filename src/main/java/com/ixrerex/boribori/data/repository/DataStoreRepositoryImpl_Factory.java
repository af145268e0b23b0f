/*
 * Builds DataStoreRepositoryImpl instances for the dependency graph. get takes a Context from the
 * stored provider and passes it to newInstance, while create wraps a provider in a new factory.
 * The Singleton scope metadata leaves reuse to the graph that holds this factory.
 */
package com.ixrerex.boribori.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataStoreRepositoryImpl_Factory implements Factory<DataStoreRepositoryImpl> {
  public final Provider<Context> contextProvider;

  public DataStoreRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreRepositoryImpl get() {
    // Each call resolves the context anew and constructs a new repository; this method does not
    // cache the result.
    return newInstance(contextProvider.get());
  }

  public static DataStoreRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new DataStoreRepositoryImpl_Factory(contextProvider);
  }

  public static DataStoreRepositoryImpl newInstance(Context context) {
    return new DataStoreRepositoryImpl(context);
  }
}
