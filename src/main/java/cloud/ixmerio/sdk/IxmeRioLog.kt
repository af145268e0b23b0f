/*
 * Describes SDK event logs. Feature holds the click, show and action strings, and Data holds one
 * event's name, feature string, campaign key and parameters. Data converts to a JSONObject and
 * back, and the reverse conversion returns null instead of throwing on bad input.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

import org.json.JSONObject

@Keep
class IxmeRioLog {

    @Keep
    enum class Feature(val text: String) {
        CLICK("click"),
        SHOW("show"),
        ACTION("action")
    }

    @Keep
    data class Data(
        @JvmField val name: String,
        @JvmField val feature: String,
        @JvmField val campaignKey: String?,
        @JvmField val parameter: Map<String, Any?>?,
    ) {

        fun toJSONObject(): JSONObject {
            // org.json drops a key whose value is null, so a null campaignKey or parameter leaves
            // that key absent.
            return JSONObject()
                .put("name", name)
                .put("feature", feature)
                .put("campaignKey", campaignKey)
                .put("parameter", if (parameter != null) JSONObject(parameter) else null)
        }

        companion object {
            @JvmStatic
            fun fromJSONObject(jsonObject: JSONObject): Data? {
                // name and feature are required: if either is missing, getString throws and the
                // catch below turns that into null.
                return try {
                    Data(
                        jsonObject.getString("name"),
                        jsonObject.getString("feature"),
                        runCatching { jsonObject.getString("campaignKey") }.getOrNull(),
                        runCatching { jsonObject.getJSONObject("parameter") }.getOrNull().toMap()
                    )
                } catch (error: Throwable) { null  }
            }

            /**
             * Copies each top-level key with its raw value, so {"a":1,"b":{"c":2}} maps b to a
             * JSONObject, not a map. A null receiver gives null.
             */
            private fun JSONObject?.toMap(): Map<String, Any>? {
                val map: MutableMap<String, Any>? = if (this == null) {
                    null
                } else {
                    hashMapOf<String, Any>().also { map ->
                        val keysItr = this.keys()

                        while (keysItr.hasNext()) {
                            val key = keysItr.next()
                            val value = this[key]
                            map.put(key, value)
                        }
                    }
                }
                return map
            }
        }
    }
}
