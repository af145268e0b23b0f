/*
 * Parses JSON into a reified type with Gson, turning any exception into null. The input is either
 * a string or a map first serialized through JSONObject. A new Gson is built on every call.
 */
package cloud.ixmerio.sdk.network.extension

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

internal inline fun <reified T> String.fromJson(): T? {
    return try {
        val gson = GsonBuilder()
            .serializeNulls()
            .create()
        gson.fromJson<T>(
            this,
            object : TypeToken<T>() {}.type
        )
    } catch (e: Exception) {
        null
    }
}

internal inline fun <reified T> Map<String, Any>.fromJson(): T? {
    return try {
        val gson = GsonBuilder()
            .serializeNulls()
            .create()
        gson.fromJson<T>(
            JSONObject(this).toString(),
            object : TypeToken<T>() {}.type
        )
    } catch (e: Exception) {
        null
    }
}
