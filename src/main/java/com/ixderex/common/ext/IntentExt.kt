/*
 * Moves values through Bundle and Intent extras as JSON strings. The put helpers serialize with
 * Gson: JSON up to MAX_SAFE_JSON_LENGTH characters goes straight into the extra, while longer JSON
 * is saved by putBundleData in the bundle preferences, and the extra then holds only a "pref:"
 * marker plus the key. The get helpers read the string back, follow that marker through
 * getBundleData under the same key, strip the prefix and parse with a reified TypeToken, returning
 * null on a missing key or a failure. The Parcelable helpers choose their lookup by SDK level.
 */
package com.ixderex.common.ext

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.ixderex.common.logD
import com.ixderex.common.logE
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringReader
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@Deprecated("Performance issues")
const val GZIP_PREFIX = "zip:"

@Deprecated("Performance issues")
fun compress(input: String): String {
    logE("ldH", "compress: original length = ${input.length}")
    val outputStream = ByteArrayOutputStream()
    GZIPOutputStream(outputStream).bufferedWriter(Charsets.UTF_8).use {
        it.write(input)
    }
    val resultString = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    logE("ldH", "compress: compressed length = ${resultString.length}")
    return resultString
}

@Deprecated("Performance issues")
fun decompress(compressed: String?): String {
    val bytes = Base64.decode(compressed ?: "", Base64.NO_WRAP)
    GZIPInputStream(bytes.inputStream()).bufferedReader(Charsets.UTF_8)
        .use { return it.readText() }
}

/**
 * Longest JSON string, in characters, kept inline in an extra; longer payloads go to the bundle
 * preferences.
 */
const val MAX_SAFE_JSON_LENGTH = 200

// Marks an extra whose JSON payload is kept in the bundle preferences under the same key.
const val PREF_PREFIX = "pref:"

/**
 * A missing key returns null at once. A "pref:" marker sends the read to the bundle preferences
 * under the same key, and because the stored value also starts with the prefix, the prefix is
 * stripped before parsing. A parse failure is logged and reported, and null is returned.
 */
inline fun <reified T> Bundle.getData(key: String): T? {
    var extra = getString(key) ?: return null
    if (extra.startsWith(PREF_PREFIX))
        extra = getBundleData(key, "").removePrefix(PREF_PREFIX)

    if (extra.isNotEmpty()) logD("getData(key: $key) is not Empty")
    val result = runCatching {
        Gson().fromJson<T>(extra, object : TypeToken<T>() {}.type)
    }
    result.onFailure {
        val error = "Bundle.getData() Gson().fromJson error. key is $key"
        logD(error)
        sendCrashlyticsLog(error, it)
    }
    return result.getOrNull()
}

/**
 * Same lookup as Bundle.getData, but a parse failure is only passed to sendCrashlyticsLog and is
 * not logged.
 */
inline fun <reified T> Bundle.getListData(key: String): T? {
    var extra = getString(key) ?: return null
    if (extra.startsWith(PREF_PREFIX))
        extra = getBundleData(key, "").removePrefix(PREF_PREFIX)
    if (extra.isNotEmpty()) logD("getListData(key: $key) is not Empty")
    val result = runCatching {
        Gson().fromJson<T>(
            extra,
            object : TypeToken<T>() {}.type
        )
    }
    result.onFailure {
        val error = "Bundle.getListData() Gson().fromJson error. key is $key"
        sendCrashlyticsLog(error, it)
    }
    return result.getOrNull()
}

/**
 * Parses the receiver with a lenient JsonReader, so relaxed JSON syntax is accepted; unlike
 * getData, parse errors are not caught and reach the caller.
 */
inline fun <reified T> String.fromJson(): T {
    val jsonReader = JsonReader(StringReader(this))
    jsonReader.isLenient = true
    return Gson().fromJson(
        jsonReader, object : TypeToken<T>() {}.type
    )
}

/**
 * Uses the class-typed lookup on Android 13 (TIRAMISU) and later and the untyped one below that; a
 * missing list yields an empty list.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableList(key: String): List<T> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java) ?: emptyList()
    } else {
        getParcelableArrayList<T>(key) ?: emptyList()
    }
}

/**
 * Example: a value whose JSON is 250 characters long is stored in the bundle preferences as
 * "pref:" plus the JSON, and the extra under the same key becomes "pref:" plus the key. JSON of
 * 200 characters or fewer is stored directly. Null data writes nothing.
 */
inline fun <reified T> Bundle.putData(key: String, data: T) {
    if (data != null) {
        val extra = Gson().toJson(data)
        if (extra.length > MAX_SAFE_JSON_LENGTH) {
            putBundleData(key, PREF_PREFIX + extra)
            putString(key, PREF_PREFIX + key)
        } else {
            putString(key, extra)
        }
    }
}

/**
 * Like putData, but serializes with the reified type token, so Gson is guided by the declared
 * generic type T and not only by the runtime class.
 */
inline fun <reified T> Bundle.putListData(key: String, data: T) {
    if (data != null) {
        val extra = Gson().toJson(data, object : TypeToken<T>() {}.type)
        if (extra.length > MAX_SAFE_JSON_LENGTH) {
            putBundleData(key, PREF_PREFIX + extra)
            putString(key, PREF_PREFIX + key)
        } else {
            putString(key, extra)
        }
    }
}

/**
 * Intent counterpart of Bundle.putData, with the same length split and marker.
 */
inline fun <reified T> Intent.putData(key: String, data: T) {
    if (data != null) {
        val extra = Gson().toJson(data)
        if (extra.length > MAX_SAFE_JSON_LENGTH) {
            putBundleData(key, PREF_PREFIX + extra)
            putExtra(key, PREF_PREFIX + key)
        } else {
            putExtra(key, extra)
        }
    }
}

inline fun <reified T> Intent.putListData(key: String, data: T) {
    if (data != null) {
        val extra = Gson().toJson(data, object : TypeToken<T>() {}.type)
        if (extra.length > MAX_SAFE_JSON_LENGTH) {
            putBundleData(key, PREF_PREFIX + extra)
            putExtra(key, PREF_PREFIX + key)
        } else {
            putExtra(key, extra)
        }
    }
}

/**
 * Intent counterpart of Bundle.getListData; failures are reported but not logged.
 */
inline fun <reified T> Intent.getListData(key: String): T? {
    var extra = getStringExtra(key) ?: return null
    if (extra.startsWith(PREF_PREFIX))
        extra = getBundleData(key, "").removePrefix(PREF_PREFIX)
    if (extra.isNotEmpty()) logD("getListData(key: $key) is not Empty")
    val result = runCatching {
        Gson().fromJson<T>(
            extra, object : TypeToken<T>() {}.type
        )
    }
    result.onFailure {
        val error = "Intent.getListData() Gson().fromJson error. key is $key"
        sendCrashlyticsLog(error, it)
    }
    return result.getOrNull()
}

/**
 * Intent counterpart of Bundle.getData, except that failures are only reported.
 */
inline fun <reified T> Intent.getData(key: String): T? {
    var extra = getStringExtra(key) ?: return null
    if (extra.startsWith(PREF_PREFIX)) {
        extra = getBundleData(key, "").removePrefix(PREF_PREFIX)
    }

    if (extra.isNotEmpty()) logD("getData(key: $key) is not Empty")
    val data = runCatching {
        Gson().fromJson<T>(
            extra, object : TypeToken<T>() {}.type
        )
    }
    data.onFailure {
        val error = "Intent.getData() Gson().fromJson error. key is $key"
        sendCrashlyticsLog(error, it)
    }
    return data.getOrNull()
}

/**
 * A null intent or a missing extra gives a new empty ArrayList instead of null.
 */
inline fun <reified T : Parcelable> getParcelableArrayList(
    intent: Intent?, key: String
): ArrayList<T> {
    if (intent == null) return arrayListOf()
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableArrayListExtra(key, T::class.java)
    } else {
        intent.getParcelableArrayListExtra<T>(key)
    } ?: arrayListOf()
}

/**
 * Returns null for a null intent or a missing extra; the SDK check picks the typed lookup on
 * Android 13 and later.
 */
inline fun <reified T : Parcelable> getParcelableData(intent: Intent?, key: String): T? {
    if (intent == null) return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(key, T::class.java) as T?
    } else {
        intent.getParcelableExtra(key)
    }
}
