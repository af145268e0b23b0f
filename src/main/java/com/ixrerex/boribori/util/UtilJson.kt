/*
 * Reads typed values out of an org.json JSONObject without ever throwing. Each getter returns a
 * fixed default (false, 0.0, 0, a new empty JSONArray, 0L or an empty string) when the object or
 * key is null, when the key is absent, or when the library raises JSONException. The Boolean,
 * JSONArray and String getters first check the runtime type of the stored value and log the
 * outcome under the tag devuser, so they reject values the library would otherwise coerce. The
 * numeric getters leave any conversion to the library.
 */
package com.ixrerex.boribori.util

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 1)
object UtilJson {
    /**
     * A stored string such as "true" fails the Boolean type check, so {"a":"true"} yields false
     * rather than true.
     */
    fun getBooleanValue(jsonObject: JSONObject?, key: String?): Boolean {
        var result = false
        if(jsonObject == null || key == null) {
            return result
        }
        try {
            if(jsonObject.has(key)) {
                val obj : Any = jsonObject.get(key)
                if(obj is Boolean) {
                    Log.d("devuser", "UtilJson getValue is an Boolean: $obj")
                    result = jsonObject.getBoolean(key)
                }else {
                    Log.d("devuser", "UtilJson getValue is not an Boolean." )
                }
            }
        } catch (e: JSONException) {

        }
        return result
    }

    fun getDoubleValue(jsonObject: JSONObject?, key: String?): Double {
        var result = 0.0
        if(jsonObject == null || key == null) {
            return result
        }
        try {
            if(jsonObject.has(key)) {
                // Numeric text is coerced by the library, so "2.5" gives 2.5, while non-numeric
                // text throws and leaves the result at 0.0.
                result = jsonObject.getDouble(key)
            }
        } catch (e: JSONException) {

        }
        return result
    }

    fun getIntValue(jsonObject: JSONObject?, key: String?): Int {
        var result = 0
        if(jsonObject == null || key == null) {
            return result
        }
        try {
            if(jsonObject.has(key)) {
                // A fractional value is truncated rather than rounded, so 3.7 yields 3.
                result = jsonObject.getInt(key)
            }
        } catch (e: JSONException) {

        }
        return result
    }

    fun getJsonArrayValue(jsonObject: JSONObject?, key: String?): JSONArray {
        // A new empty array is built on each call, so filling a returned default never affects the
        // result of another call.
        var result = JSONArray()
        if(jsonObject == null || key == null) {
            return result
        }
        try {
            if(jsonObject.has(key)) {
                val obj : Any = jsonObject.get(key)
                if(obj is JSONArray) {
                    Log.d("devuser", "UtilJson getValue is an JSONArray: $obj")
                    result = jsonObject.getJSONArray(key)
                }else {
                    Log.d("devuser", "UtilJson getValue is not an JSONArray." )
                }
            }
        } catch (e: JSONException) {

        }
        return result
    }

    fun getLongValue(jsonObject: JSONObject?, key: String?): Long {
        var result: Long = 0
        if(jsonObject == null || key == null) {
            return result
        }
        try {
            if(jsonObject.has(key)) {
                result = jsonObject.getLong(key)
            }
        } catch (e: JSONException) {

        }
        return result
    }

    fun getStringValue(jsonObject: JSONObject?, key: String?): String {
        var result = ""
        try {
            if(jsonObject == null || key == null || !jsonObject.has(key)) {
                return result
            }

            val obj : Any = jsonObject.get(key)
            // Only actual strings pass this check, so a stored number such as 5 yields an empty
            // string rather than "5".
            if(obj is String) {
                Log.d("devuser", "UtilJson getValue is an String: $obj")
                val value = jsonObject.getString(key)
                result = if(value == null || value.isEmpty()) {
                    ""
                }else {
                    jsonObject.getString(key)
                }
            }else {
                Log.d("devuser", "UtilJson getValue is not an String." )
            }

        } catch (e: JSONException) {

        }
        return result
    }
}
