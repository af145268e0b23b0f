/*
 * Builds DataStoreViewModel instances for Dagger. get asks the stored provider for a
 * DataStoreRepository on every call and hands it to newInstance, which calls the constructor
 * directly. create only wraps a provider and resolves nothing until get runs.
 */
package com.ixrerex.boribori.viewmodel;

import com.ixrerex.boribori.data.repository.DataStoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataStoreViewModel_Factory implements Factory<DataStoreViewModel> {
  public final Provider<DataStoreRepository> repositoryProvider;

  public DataStoreViewModel_Factory(Provider<DataStoreRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataStoreViewModel get() {
    // The repository is fetched at each get rather than at construction, so the provider's own
    // scoping decides whether separate view models share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static DataStoreViewModel_Factory create(Provider<DataStoreRepository> repositoryProvider) {
    return new DataStoreViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so callers holding a repository can build the view model without a factory instance.
   */
  public static DataStoreViewModel newInstance(DataStoreRepository repository) {
    return new DataStoreViewModel(repository);
  }
}
