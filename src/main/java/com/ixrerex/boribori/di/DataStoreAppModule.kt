/*
 * Gives Hilt's singleton component a single DataStoreRepository. It is built from the application
 * context, so it lives as long as the app rather than any one screen.
 */
package com.ixrerex.boribori.di

import android.content.Context
import com.ixrerex.boribori.data.repository.DataStoreRepository
import com.ixrerex.boribori.data.repository.DataStoreRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataStoreAppModule {

    @Provides
    @Singleton
    fun provideDataStoreRepository(@ApplicationContext context: Context): DataStoreRepository {
        // Each injection point that asks for the interface gets this same implementation instance.
        return DataStoreRepositoryImpl(context)
    }

}
