// The way in for the tests that run the app's data jobs against the replacement server: Repository, as Hilt
// builds it with its RemoteDataSource and Retrofit services, from an activity-retained component.
package com.ixrerex.boribori.server;

import com.ixrerex.boribori.data.repository.Repository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@EntryPoint
@InstallIn(ActivityRetainedComponent.class)
public interface RepositoryEntryPoint {
    Repository repository();
}
