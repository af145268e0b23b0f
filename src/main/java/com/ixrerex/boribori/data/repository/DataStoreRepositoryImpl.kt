/*
 * Typed get and put calls on a Preferences DataStore. Each call builds a key of the matching type
 * from the given name and goes through one generic read or write helper.
 */
package com.ixrerex.boribori.data.repository

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's DataStore ("bori_preferences"): a missing key reads as false, 0, 0L or "".
 */
@Singleton
class DataStoreRepositoryImpl @Inject constructor(@ApplicationContext private val context: Context) : DataStoreRepository {

    /**
     * Takes the first emission of the data flow, which is a snapshot of the store at that moment.
     * For example, getInt("visits") before any putInt returns 0.
     */
    private suspend fun <T> read(key: Preferences.Key<T>, default: T): T =
        DataStoreRepositoryImplKt.getDataStore(context).data.first()[key] ?: default

    /**
     * edit suspends until the change is stored, so a read made after a put returns the new value.
     */
    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        DataStoreRepositoryImplKt.getDataStore(context).edit { it[key] = value }
    }

    override suspend fun getBoolean(key: String): Boolean = read(booleanPreferencesKey(key), false)

    override suspend fun getInt(key: String): Int = read(intPreferencesKey(key), 0)

    override suspend fun getLong(key: String): Long = read(longPreferencesKey(key), 0L)

    override suspend fun getString(key: String): String = read(stringPreferencesKey(key), "")

    override suspend fun putBoolean(key: String, value: Boolean) = write(booleanPreferencesKey(key), value)

    override suspend fun putInt(key: String, value: Int) = write(intPreferencesKey(key), value)

    override suspend fun putLong(key: String, value: Long) = write(longPreferencesKey(key), value)

    override suspend fun putString(key: String, value: String) = write(stringPreferencesKey(key), value)
}
