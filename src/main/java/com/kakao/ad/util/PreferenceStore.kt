/*
 * Reads and writes typed values in the default shared preferences of AppEnvironment.context;
 * writes go through apply, so they persist asynchronously and report no result.
 */
package com.kakao.ad.util

import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceStore {
    /**
     * Resolved when the object is first touched, so AppEnvironment.context must already be
     * assigned or initialization throws.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppEnvironment.context)

    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long) = preferences.getLong(key, default)

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
