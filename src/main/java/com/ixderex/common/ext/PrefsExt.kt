/*
 * Wraps three private SharedPreferences files, each opened lazily from CommonUtils.appContext. The
 * base store backs get and put, which mirror each other: primitives use the typed getters and
 * setters, and any other value is kept as a Gson JSON string. The bundle store holds the oversized
 * extra payloads written by the IntentExt put helpers and read back by their getters, and the
 * compressed store and its helpers are deprecated.
 */
package com.ixderex.common.ext

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixderex.common.CommonUtils
import com.ixderex.common.logD
import com.ixderex.common.logE

private const val BASE_PREF_NAME = "BASE_PREF_NAME"

private const val COMMON_BUNDLE_PREF_NAME = "COMMON_BUNDLE_PREF_NAME"

@Deprecated(
    "Performance issues",
    ReplaceWith("COMMON_BUNDLE_PREF_NAME")
)
private const val COMPRESSED_PREF_NAME = "COMPRESSED_PREF_NAME"

/**
 * Backs get and put; CommonUtils.appContext is read only on first access.
 */
val basedPref by lazy {
    CommonUtils.appContext.getSharedPreferences(BASE_PREF_NAME, Context.MODE_PRIVATE)
}

private val compressedPref by lazy {
    CommonUtils.appContext.getSharedPreferences(
        COMPRESSED_PREF_NAME,
        Context.MODE_PRIVATE
    )
}

private val bundledPref by lazy {
    CommonUtils.appContext.getSharedPreferences(
        COMMON_BUNDLE_PREF_NAME,
        Context.MODE_PRIVATE
    )
}

/**
 * Removes every stored oversized payload, so an extra still carrying the "pref:" marker then reads
 * back as an empty string.
 */
fun clearBundlePrefs() {
    bundledPref.edit {
        clear()
    }
}

@Deprecated(
    "Performance issues",
    ReplaceWith("clearBundlePrefs()")
)
fun clearCompressPrefs() {
    compressedPref.edit {
        clear()
    }
}

/**
 * Reads key from the base store according to the reified type T, with data as the default. For
 * Int, Long, Float and Boolean, a null default falls back to zero or false, so get<Int>("n", null)
 * on a missing key returns 0; for String the null passes through. Any other type is parsed from
 * the stored JSON, and a missing entry or a parse error returns data.
 */
inline fun <reified T : Any> get(key: String, data: T?): T? =
    when (T::class) {
        String::class -> {
            basedPref.getString(key, data as? String) as T?
        }

        Int::class -> {
            basedPref.getInt(key, data as? Int ?: 0) as T?
        }

        Long::class -> {
            basedPref.getLong(key, data as? Long ?: 0L) as T?
        }

        Float::class -> {
            basedPref.getFloat(key, data as? Float ?: 0f) as T?
        }

        Boolean::class -> {
            basedPref.getBoolean(key, data as? Boolean ?: false) as T?
        }

        else -> {
            var result = data
            basedPref.getString(key, null)?.let {
                try {
                    result = Gson().fromJson(
                        it, object : TypeToken<T>() {}.type
                    )
                } catch (e: Exception) {
                    logE("Preference get error : ${e.message}")
                }
            }
            result
        }
    }

/**
 * Returns the stored value as is, including the "pref:" prefix written by the put helpers.
 */
fun getBundleData(key: String, default: String) =
    bundledPref.getString(key, default) ?: default

@Deprecated(
    "Performance issues",
    ReplaceWith("getBundleData()")
)
fun getCompressData(key: String, default: String) =
    compressedPref.getString(key, default) ?: default

/**
 * Null is ignored, so it never clears an existing entry. Primitives use the typed setters that get
 * expects, and any other value is stored as Gson JSON. The edit block applies its change
 * asynchronously.
 */
fun put(key: String, data: Any?) {

    if (data == null) {
        logD("put data is null")
        return
    }
    when (data) {
        is String -> {
            basedPref.edit {
                putString(key, data)
            }
        }

        is Int -> {
            basedPref.edit {
                putInt(key, data)
            }
        }

        is Long -> {
            basedPref.edit {
                putLong(key, data)
            }
        }

        is Float -> {
            basedPref.edit {
                putFloat(key, data)
            }
        }

        is Boolean -> {
            basedPref.edit {
                putBoolean(key, data)
            }
        }

        else -> {
            val jsonData = Gson().toJson(data)
            basedPref.edit {
                putString(key, jsonData)
            }
        }
    }
}

fun putBundleData(key: String, value: String) {
    bundledPref.edit {
        putString(key, value)
    }
}

@Deprecated(
    "Performance issues",
    ReplaceWith("putBundleData()")
)
fun putCompressData(key: String, value: String) {
    compressedPref.edit {
        putString(key, value)
    }
}
