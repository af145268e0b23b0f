/*
 * Wraps two private SharedPreferences files. The bundle file holds oversized Intent and Bundle
 * payloads, and the base file holds general boolean, long and string values. Getters fall back to
 * the given default.
 */
package com.ixrerex.boribori.util

import android.content.Context
import androidx.core.content.edit
import com.ixrerex.boribori.BoriApplication

private const val bundlePrefName = "BUNDLE_PREF_NAME"
private const val basePrefName = "BASE_PREF_NAME"
/**
 * Both files open when this file's code is first used, so the application context must already be
 * available.
 */
private val bundlePref = BoriApplication.getAppContext().getSharedPreferences(bundlePrefName, Context.MODE_PRIVATE)
private val basePref = BoriApplication.getAppContext().getSharedPreferences(basePrefName, Context.MODE_PRIVATE)

fun getBundleString(key: String, default: String) : String {
    return bundlePref.getString(key, default) ?: default
}

fun putBundleString(key: String, value: String) {
    bundlePref.edit {
        putString(key, value)
    }
}

/**
 * Wipes every stored payload, so any "pref:" reference still in an extra then reads as an empty
 * string.
 */
fun clearBundlePrefs() {
    bundlePref.edit {
        clear()
    }
}

fun getBaseBoolean(key: String, defaultValue: Boolean = false) : Boolean {
    return basePref.getBoolean(key, defaultValue)
}

fun putBaseBoolean(key: String, value: Boolean) {
    basePref.edit {
        putBoolean(key, value)
    }
}

fun getBaseLong(key: String, defaultValue: Long = 0) : Long {
    return basePref.getLong(key, defaultValue)
}

fun putBaseLong(key: String, value: Long) {
    basePref.edit {
        putLong(key, value)
    }
}

fun getBaseString(key: String, default: String = "") : String {
    return basePref.getString(key, default) ?: default
}

fun putBaseString(key: String, value: String) {
    basePref.edit {
        putString(key, value)
    }
}
