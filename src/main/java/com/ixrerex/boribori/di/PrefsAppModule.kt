/*
 * Supplies singleton preference storage to Hilt. provideSharedPreferences opens the private
 * BORI_PREFS file from the application context, and providePrefsRepository wraps that same
 * instance in PrefsRepositoryImpl, so every PrefsRepository user reads and writes one file.
 */
package com.ixrerex.boribori.di

import android.content.Context
import android.content.SharedPreferences
import com.ixrerex.boribori.data.repository.PrefsRepository
import com.ixrerex.boribori.data.repository.PrefsRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PrefsAppModule {

    @Provides
    @Singleton
    fun providePrefsRepository(sharedPreferences: SharedPreferences): PrefsRepository {
        return PrefsRepositoryImpl(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE keeps the file to this app. Asking for the same name again returns the same
        // file's preferences.
        return context.getSharedPreferences("BORI_PREFS", Context.MODE_PRIVATE)
    }

}
