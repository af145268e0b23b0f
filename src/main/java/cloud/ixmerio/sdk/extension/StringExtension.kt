/*
 * Parses JSON strings or JSONObjects into any reified type with Gson, returning null instead of
 * throwing on bad input.
 */
package cloud.ixmerio.sdk.extension

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

inline fun <reified T> String.fromJson() : T? {
    return try {
        val gson: Gson = GsonBuilder().serializeNulls().create()
        // The anonymous TypeToken keeps generic arguments, so a type such as List<Foo> parses
        // fully.
        gson.fromJson<T>(this, object : TypeToken<T>() {}.type)
    } catch (e : Exception) {
        null
    }
}

inline fun <reified T> JSONObject.fromJson() : T? {
    return try {
        val gson: Gson = GsonBuilder().serializeNulls().create()
        gson.fromJson<T>(this.toString(), object : TypeToken<T>() {}.type)
    } catch (e : Exception) {
        null
    }
}
