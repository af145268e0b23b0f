/*
 * Keeps one process-wide manager that reads and writes the Preferences DataStore from
 * context.getDataStore(); initialize must run before getInstance. setData stores String, Boolean,
 * Int and Long under typed keys and any other object as a Gson JSON string. observer turns the
 * same key into a Flow that emits Loading first, then Success or Error after each change, skipping
 * results equal to the one before.
 */
package com.ixderex.common.datastore

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class DataStoreManager(val context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: DataStoreManager? = null

        fun getInstance(): DataStoreManager {
            return instance ?: throw IllegalStateException(
                "LibDataStoreRepositoryImpl is not initialized. Call CommonUtils.init(Application.context) first."
            )
        }

        fun initialize(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    // Checked again under the lock so two racing callers create only one instance;
                    // later calls keep the first context.
                    if (instance == null) {
                        instance = DataStoreManager(context.applicationContext)
                    }
                }
            }
        }
    }

    /**
     * Reified so T::class is known at runtime for the type check and for Gson. Example: after
     * setData("user", user) the key holds a JSON String, so observer<User>("user") parses it back.
     */
    inline fun <reified T : Any> observer(key: String): Flow<DataStoreResult<T>> {
        return context.getDataStore()
            .data
            .map { preferences ->
                val stringKey = stringPreferencesKey(key)
                val booleanKey = booleanPreferencesKey(key)
                val intKey = intPreferencesKey(key)
                val longKey = longPreferencesKey(key)
                return@map try {
                    // The stored value is read untyped first, so a key saved as Boolean, Int or
                    // Long is returned as it was written.
                    val data = preferences.asMap()[stringKey] ?: preferences[booleanKey] ?: preferences[intKey] ?: preferences[longKey]
                    // A missing key becomes an Error result rather than a null Success.
                    if (data == null) throw NullPointerException("key($key) has no data")
                    // Reading an Int key as Boolean fails here and ends as Error, while the Flow
                    // keeps running.
                    require(data is T || data is String) { "Unsupported type: ${T::class}" }
                    // Data already of type T is returned as is; other String data is parsed as
                    // JSON into T, matching what setData writes for other types.
                    val value = if (data is T) data else Gson().fromJson(data as String, T::class.java)
                    DataStoreResult.Success(value)
                } catch (e: Exception) {
                    DataStoreResult.Error(e)
                }
            }
            .onStart { emit(DataStoreResult.Loading) }
            .distinctUntilChanged()
    }

    suspend fun <T : Any> setData(key: String, value: T) {
        context.getDataStore()
            .edit { preferences ->
                when (value) {
                    is String -> preferences[stringPreferencesKey(key)] = value
                    is Boolean -> preferences[booleanPreferencesKey(key)] = value
                    is Int -> preferences[intPreferencesKey(key)] = value
                    is Long -> preferences[longPreferencesKey(key)] = value
                    else -> runCatching {
                        // If Gson cannot serialize value, error throws IllegalStateException out
                        // of edit, so the edit fails and this key is not written.
                        preferences[stringPreferencesKey(key)] = Gson().toJson(value)
                    }.getOrElse {
                        error("key class is not supported. type is ${value::class}")
                    }
                }
            }
    }
}
