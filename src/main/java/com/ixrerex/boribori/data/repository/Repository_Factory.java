/*
 * Creates Repository objects from a RemoteDataSource taken from its provider on each get call.
 * create wraps a provider, and newInstance builds directly from a source the caller already holds.
 * The scope metadata ties reuse to the activity-retained component, which outlives configuration
 * changes.
 */
package com.ixrerex.boribori.data.repository;

import com.ixrerex.boribori.data.source.RemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata
@DaggerGenerated
public final class Repository_Factory implements Factory<Repository> {
  public final Provider<RemoteDataSource> sourceProvider;

  public Repository_Factory(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Repository get() {
    // No caching here: two calls produce two repositories, each with whatever source the provider
    // returns.
    return newInstance(sourceProvider.get());
  }

  public static Repository_Factory create(Provider<RemoteDataSource> sourceProvider) {
    return new Repository_Factory(sourceProvider);
  }

  public static Repository newInstance(RemoteDataSource source) {
    return new Repository(source);
  }
}
