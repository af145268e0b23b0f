/*
 * Helpers that pass values between screens through Intent extras and Bundles, as Gson JSON strings
 * or as Parcelables. The put functions turn a value into JSON; JSON longer than maxInlineLength
 * goes into the bundle SharedPreferences with PREF_PREFIX in front, and the extra keeps only
 * PREF_PREFIX plus the key. The get functions undo this: a prefixed or missing extra sends the
 * read to the bundle prefs under the same key. Parse errors are logged to Crashlytics and come
 * back as null.
 */
package com.ixrerex.boribori.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixderex.common.logD

// JSON longer than this is stored in the bundle prefs; the extra then only holds PREF_PREFIX + key
const val maxInlineLength = 200
const val PREF_PREFIX = "pref:"
/**
 * The reified T lets TypeToken keep generic arguments such as List<Item> at runtime. When the
 * extra is absent, the value comes from whatever the bundle prefs hold under the key, and an empty
 * string parses to null.
 */
inline fun <reified T> Intent.getIntentData(key: String): T? {
    var data = getStringExtra(key) ?: getBundleString(key, "").removePrefix(PREF_PREFIX)
    // Example: a 250-character JSON was written as the extra "pref:" + key, so the real payload is
    // read back from the prefs and its prefix is stripped.
    if (data.startsWith(PREF_PREFIX)) {
        data = getBundleString(key, "").removePrefix(PREF_PREFIX)
    }
    if (data.isNotEmpty()) {
        logD("ldh", "getData(key: $key) is not Empty")
    }
    // Malformed JSON or a type mismatch throws here; it is caught so that callers just get null.
    val result = runCatching {
        Gson().fromJson<T>(data, object : TypeToken<T>() {}.type)
    }
    result.onFailure {
        FirebaseCrashlytics.getInstance().log("Intent.getData() Gson().fromJson error. key is $key")
        FirebaseCrashlytics.getInstance().recordException(it)
    }
    return result.getOrNull()
}

/**
 * Same lookup as getIntentData, but it reads a Bundle string instead of an Intent extra.
 */
inline fun <reified T> Bundle.getBundleData(key: String): T? {
    var data = getString(key) ?: getBundleString(key, "").removePrefix(PREF_PREFIX)
    if (data.startsWith(PREF_PREFIX)) {
        data = getBundleString(key, "").removePrefix(PREF_PREFIX)
    }
    if (data.isNotEmpty()) {
        logD("ldh", "getData(key: $key) is not Empty")
    }
    val result = runCatching {
        Gson().fromJson<T>(data, object : TypeToken<T>() {}.type)
    }
    result.onFailure {
        FirebaseCrashlytics.getInstance().log("Bundle.getData() Gson().fromJson error. key is $key")
        FirebaseCrashlytics.getInstance().recordException(it)
    }
    return result.getOrNull()
}

/**
 * Matches getIntentData line for line apart from the log text.
 */
inline fun <reified T> Intent.getIntentListData(key: String): T? {
    var listData = getStringExtra(key) ?: getBundleString(key, "").removePrefix(PREF_PREFIX)
    if (listData.startsWith(PREF_PREFIX)) {
        listData = getBundleString(key, "").removePrefix(PREF_PREFIX)
    }
    if (listData.isNotEmpty()) {
        logD("ldh", "getListData(key: $key) is not Empty")
    }
    val result = runCatching {
        Gson().fromJson<T>(listData, object : TypeToken<T>() {}.type)
    }
    result.onFailure {
        FirebaseCrashlytics.getInstance().log("Intent.getListData() Gson().fromJson error. key is $key")
        FirebaseCrashlytics.getInstance().recordException(it)
    }
    return result.getOrNull()
}

inline fun <reified T> Bundle.getBundleListData(key: String): T? {
    var listData = getString(key) ?: getBundleString(key, "").removePrefix(PREF_PREFIX)
    if (listData.startsWith(PREF_PREFIX)) {
        listData = getBundleString(key, "").removePrefix(PREF_PREFIX)
    }
    if (listData.isNotEmpty()) {
        logD("ldh", "getListData(key: $key) is not Empty")
    }
    val result = runCatching {
        Gson().fromJson<T>(listData, object : TypeToken<T>() {}.type)
    }
    result.onFailure {
        FirebaseCrashlytics.getInstance().log("Bundle.getListData() Gson().fromJson error. key is $key")
        FirebaseCrashlytics.getInstance().recordException(it)
    }
    return result.getOrNull()
}

/**
 * A null Intent or an absent key gives an empty list rather than null.
 */
inline fun <reified T : Parcelable> Intent?.getIntentParcelableList(key: String): ArrayList<T> {
    val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) this?.getParcelableArrayListExtra(key, T::class.java)
    else this?.getParcelableArrayListExtra<T>(key)
    return data ?: arrayListOf()
}

inline fun <reified T : Parcelable> Intent?.getIntentParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) this?.getParcelableExtra(key, T::class.java)
    else this?.getParcelableExtra<T>(key)
}

inline fun <reified T : Parcelable> Bundle.getBundleParcelableList(key: String): List<T> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayList(key, T::class.java) ?: listOf()
    else getParcelableArrayList<T>(key) ?: listOf()
}

/**
 * A null value writes nothing, so any earlier extra or prefs entry under the key stays. Without a
 * reified T, Gson serializes by the value's runtime class.
 */
fun <T> Intent.putIntentData(key: String, value: T?) {
    if (value != null) {
        val data = Gson().toJson(value)
        // Example: JSON of 201 or more characters goes to the prefs and the extra becomes "pref:"
        // + key; JSON of 200 or fewer characters is stored inline.
        if (data.length > maxInlineLength) {
            putBundleString(key, PREF_PREFIX.plus(data))
            putExtra(key, PREF_PREFIX.plus(key))
        } else putExtra(key, data)
    }
}

fun <T> Bundle.putBundleData(key: String, value: T?) {
    if (value != null) {
        val data = Gson().toJson(value)
        if (data.length > maxInlineLength) {
            putBundleString(key, PREF_PREFIX.plus(data))
            putString(key, PREF_PREFIX.plus(key))
        } else putString(key, data)
    }
}

/**
 * Serializes with the full reified type, so the generic element types guide Gson instead of only
 * the runtime class.
 */
inline fun <reified T> Intent.putIntentListData(key: String, value: T?) {
    if (value != null) {
        val listData = Gson().toJson(value, object : TypeToken<T>() {}.type)
        if (listData.length > maxInlineLength) {
            putBundleString(key, PREF_PREFIX.plus(listData))
            putExtra(key, PREF_PREFIX.plus(key))
        } else putExtra(key, listData)
    }
}

inline fun <reified T> Bundle.putBundleListData(key: String, value: T?) {
    if (value != null) {
        val listData = Gson().toJson(value, object : TypeToken<T>() {}.type)
        if (listData.length > maxInlineLength) {
            putBundleString(key, PREF_PREFIX.plus(listData))
            putString(key, PREF_PREFIX.plus(key))
        } else putString(key, listData)
    }
}
