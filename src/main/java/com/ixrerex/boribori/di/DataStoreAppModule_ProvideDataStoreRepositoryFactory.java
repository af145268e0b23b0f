/*
 * Supplies a DataStoreRepository to Dagger from a Context. get fetches the context from
 * contextProvider and passes it to DataStoreAppModule.INSTANCE.provideDataStoreRepository, failing
 * if that returns null. The QualifierMetadata entry records that the Context dependency carries
 * the ApplicationContext qualifier.
 */
package com.ixrerex.boribori.di;

import android.content.Context;

import com.ixrerex.boribori.data.repository.DataStoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataStoreAppModule_ProvideDataStoreRepositoryFactory implements Factory<DataStoreRepository> {
  /**
   * Source of the qualified Context; it is queried on every get, not when the factory is built.
   */
  public final Provider<Context> contextProvider;

  public DataStoreAppModule_ProvideDataStoreRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreRepository get() {
    return provideDataStoreRepository(contextProvider.get());
  }

  public static DataStoreAppModule_ProvideDataStoreRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreAppModule_ProvideDataStoreRepositoryFactory(contextProvider);
  }

  public static DataStoreRepository provideDataStoreRepository(Context context) {
    // A null repository from the module becomes an exception here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(DataStoreAppModule.INSTANCE.provideDataStoreRepository(context));
  }
}
