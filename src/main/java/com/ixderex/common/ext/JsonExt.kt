/*
 * Reads values out of a possibly null JSONObject by key without throwing, returning a
 * caller-supplied default when the receiver is null, the lookup fails or the stored value has the
 * wrong runtime type. Each reader comes in a plain form and a form that also passes any caught
 * Throwable to an exception callback. Each plain non-generic form calls its callback form with an
 * empty lambda, while the reified generic forms repeat the logic. Type checks are exact rather
 * than converting, and only the float reader widens numbers. One helper copies a Bundle's entries
 * into a new JSONObject.
 */
package com.ixderex.common.ext

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/**
 * Values are put exactly as get returns them, so nested Bundles or arrays are not converted. A key
 * whose read throws is stored as an empty string instead of stopping the copy.
 */
fun Bundle.bundleToJson(): JSONObject {
    val json = JSONObject()
    this.keySet().forEach {
        val data = runCatching { this.get(it) }.getOrElse { "" }
        json.put(it, data)
    }
    return json
}

/**
 * The reified is-check decides the result: a value that is present but of another type, such as a
 * Long asked for as String, gives default, just as a missing key or a null receiver does.
 */
inline fun <reified T> JSONObject?.getValue(key: String?, default: T? = null): T? {
    val value = runCatching { this?.opt(key) }.getOrElse { return default }
    return if (value is T) value else default
}

/**
 * Only a throw from opt reaches exception; a type mismatch falls back to default silently.
 */
inline fun <reified T> JSONObject?.getValue(key: String?, default: T? = null, exception: (Throwable) -> Unit): T? {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return default
    }
    return if (value is T) value else default
}

fun JSONObject?.getJSONObjectValue(key: String?, default: JSONObject = JSONObject()): JSONObject =
    getJSONObjectValue(key, default) {}

fun JSONObject?.getJSONObjectValue(
    key: String?,
    default: JSONObject = JSONObject(),
    exception: (Throwable) -> Unit
): JSONObject {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return default
    }
    return if (value is JSONObject) value else default
}

inline fun <reified T> JSONObject?.getListValue(key: String?, default: List<T> = emptyList()): List<T> {
    // A null receiver, a missing key or a non-array value returns default itself. Elements that
    // are not T are dropped, so an array holding 1, "a" and 2 read with T = Int gives [1, 2].
    val array = runCatching { this?.opt(key) as? JSONArray }.getOrNull() ?: return default
    return buildList {
        for (index in 0 until array.length()) {
            val item = runCatching { array.get(index) }.getOrNull()
            if (item is T) add(item)
        }
    }
}

inline fun <reified T> JSONObject?.getListValue(
    key: String?,
    default: List<T> = emptyList(),
    exception: (Throwable) -> Unit
): List<T> {
    val array = runCatching { this?.opt(key) as? JSONArray }.getOrElse {
        exception(it)
        return default
    } ?: return default
    return buildList {
        for (index in 0 until array.length()) {
            // An element whose read throws is reported and then skipped, since null never passes
            // the is T check.
            val item = runCatching { array.get(index) }.getOrElse {
                exception(it)
                null
            }
            if (item is T) add(item)
        }
    }
}

/**
 * Filters like getListValue but builds a mutable ArrayList. When the array is absent, the default
 * instance itself is returned, so mutating the result may mutate the caller's default.
 */
inline fun <reified T> JSONObject?.getArrayListValue(key: String?, default: ArrayList<T> = arrayListOf()): ArrayList<T> {
    val array = runCatching { this?.opt(key) as? JSONArray }.getOrNull() ?: return default
    val result = arrayListOf<T>()
    for (index in 0 until array.length()) {
        val item = runCatching { array.get(index) }.getOrNull()
        if (item is T) result.add(item)
    }
    return result
}

inline fun <reified T> JSONObject?.getArrayListValue(
    key: String?,
    default: ArrayList<T> = arrayListOf(),
    exception: (Throwable) -> Unit
): ArrayList<T> {
    val array = runCatching { this?.opt(key) as? JSONArray }.getOrElse {
        exception(it)
        return default
    } ?: return default
    val result = arrayListOf<T>()
    for (index in 0 until array.length()) {
        val item = runCatching { array.get(index) }.getOrElse {
            exception(it)
            null
        }
        if (item is T) result.add(item)
    }
    return result
}

fun JSONObject?.getJsonObjectArrayList(key: String?, default: ArrayList<JSONObject> = arrayListOf()): ArrayList<JSONObject> =
    getJsonObjectArrayList(key, default) {}

fun JSONObject?.getJsonObjectArrayList(
    key: String?,
    default: ArrayList<JSONObject> = arrayListOf(),
    exception: (Throwable) -> Unit
): ArrayList<JSONObject> {
    val array = runCatching { this?.opt(key) as? JSONArray }.getOrElse {
        exception(it)
        return default
    } ?: return default
    val result = arrayListOf<JSONObject>()
    for (index in 0 until array.length()) {
        // getJSONObject throws for an element that is not a JSONObject, so, unlike
        // getListValue<JSONObject>, each such element is passed to exception before it is skipped.
        runCatching { array.getJSONObject(index) }
            .getOrElse {
                exception(it)
                null
            }
            ?.let { result.add(it) }
    }
    return result
}

fun JSONObject?.getJSONArrayValue(key: String?, default: JSONArray = JSONArray()): JSONArray =
    getJSONArrayValue(key, default) {}

fun JSONObject?.getJSONArrayValue(
    key: String?,
    default: JSONArray = JSONArray(),
    exception: (Throwable) -> Unit
): JSONArray {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return default
    }
    return if (value is JSONArray) value else default
}

fun JSONObject?.getStringValue(key: String?, default: String = ""): String =
    getStringValue(key, default) {}

/**
 * Non-String values are not converted: a stored number 42 returns default, not "42".
 */
fun JSONObject?.getStringValue(key: String?, default: String = "", exception: (Throwable) -> Unit): String {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return default
    }
    // Empty strings fall back to the default
    return if (value is String && value.isNotEmpty()) value else default
}

fun JSONObject?.getDoubleValue(key: String?, defaultValue: Double = 0.0): Double =
    getDoubleValue(key, defaultValue) {}

fun JSONObject?.getDoubleValue(key: String?, defaultValue: Double = 0.0, exception: (Throwable) -> Unit): Double {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return defaultValue
    }
    // Only an exact Double is accepted, so a stored Int 3 returns defaultValue rather than 3.0.
    return if (value is Double) value else defaultValue
}

fun JSONObject?.getFloatValue(key: String?, defaultValue: Float = 0f): Float =
    getFloatValue(key, defaultValue) {}

fun JSONObject?.getFloatValue(key: String?, defaultValue: Float = 0f, exception: (Throwable) -> Unit): Float {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return defaultValue
    }
    // Any Number is narrowed with toFloat, so Int 3 gives 3f, and a large Double or Long may lose
    // precision.
    return if (value is Number) value.toFloat() else defaultValue
}

fun JSONObject?.getIntValue(key: String?, defaultValue: Int = 0): Int =
    getIntValue(key, defaultValue) {}

fun JSONObject?.getIntValue(key: String?, defaultValue: Int = 0, exception: (Throwable) -> Unit): Int {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return defaultValue
    }
    // Exact Int only: a value stored as Long, as after put(key, 5L), returns defaultValue.
    return if (value is Int) value else defaultValue
}

fun JSONObject?.getLongValue(key: String?, defaultValue: Long = 0L): Long =
    getLongValue(key, defaultValue) {}

fun JSONObject?.getLongValue(key: String?, defaultValue: Long = 0L, exception: (Throwable) -> Unit): Long {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return defaultValue
    }
    // Exact Long only, so a stored Int 5 returns defaultValue instead of 5L.
    return if (value is Long) value else defaultValue
}

fun JSONObject?.getBooleanValue(key: String?, defaultValue: Boolean = false): Boolean =
    getBooleanValue(key, defaultValue) {}

fun JSONObject?.getBooleanValue(key: String?, defaultValue: Boolean = false, exception: (Throwable) -> Unit): Boolean {
    val value = runCatching { this?.opt(key) }.getOrElse {
        exception(it)
        return defaultValue
    }
    // A stored string such as "true" is not parsed; only a Boolean value is returned.
    return if (value is Boolean) value else defaultValue
}
