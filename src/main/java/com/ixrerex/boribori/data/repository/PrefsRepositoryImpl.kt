/*
 * Stores primitives under their own SharedPreferences type and any other value as a Gson JSON
 * string. Reads choose the type from the default value passed in.
 */
package com.ixrerex.boribori.data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import javax.inject.Inject

/**
 * SharedPreferences ("BORI_PREFS") behind PrefsRepository: primitives as themselves, anything else as Gson JSON.
 */
class PrefsRepositoryImpl @Inject constructor(private val preferences: SharedPreferences) : PrefsRepository {

    /**
     * apply changes the in-memory value at once and writes to disk asynchronously. For example,
     * listOf("a", "b") is stored as the string ["a","b"].
     */
    override fun <T> putPreference(key: String, value: T) {
        preferences.edit().apply {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, Gson().toJson(value))
            }
        }.apply()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getPreference(key: String, defaultValue: T): T {
        // An absent key returns defaultValue unchanged, even when it is null.
        if (!preferences.contains(key)) return defaultValue
        // A String default, or any non-primitive default, reads back the stored string; for a
        // Gson-stored value that is the raw JSON text.
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            else -> preferences.getString(key, null)
        } as T
    }

    override fun getList(key: String, defaultValue: List<*>): List<*> =
        preferences.getString(key, null)?.let { Gson().fromJson(it, List::class.java) } ?: defaultValue

    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun remove(key: String): Boolean {
        // Checked before removing, so the result says whether the key existed.
        val had = preferences.contains(key)
        preferences.edit().remove(key).apply()
        return had
    }
}
