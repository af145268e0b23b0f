/*
 * Builds a JWT-style string from user data. The user fields, the access key and any custom entries
 * form the payload, and a fixed typ header is added. Each part is turned into JSON,
 * Base64-encoded, and followed by a dot. The public make overloads pass through make(payload) into
 * make(header, payload). The overload without a key first reads the key from IxmeRioCommon.
 */
package cloud.ixmerio.sdk.common.utils

import android.util.Base64
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioCommonUser
import java.sql.Timestamp
import java.util.LinkedHashMap
import java.util.TreeMap
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws
import kotlin.text.Charsets
import kotlin.text.replace
import org.json.JSONObject

/** @suppress */
class IxmeRioJWT {

    companion object {

        @JvmStatic
        @Throws(IxmeRioCommonError::class)
        fun make(userData: IxmeRioCommonUser): String {
            // Requires IxmeRioCommon.accessKey to be set first, else throws
            // NOT_INITIALIZED_ACCESS_KEY.
            val accessKey = IxmeRioCommon.accessKey ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            return make(accessKey, userData)
        }

        @JvmStatic
        internal fun make(header: Header, payload: Payload): String {
            return StringBuilder().apply {
                val json = JSONObject(header.data).toString()
                val encodedBytes = json.toByteArray(Charsets.UTF_8)
                // Uses standard Base64 without line wrapping and strips the '=' padding; the
                // builder then holds the header segment followed by a dot.
                val base64 = Base64.encodeToString(encodedBytes, Base64.NO_WRAP).replace("=", "")
                append(base64).append(".")
            }.run {
                val mutableMap = payload.data.toMutableMap()
                // An iat already in the payload, for example from custom data, is kept. Otherwise
                // the current time in seconds is added, so 1700000000123 ms becomes 1700000000.
                if (mutableMap.containsKey("iat").not()) {
                    mutableMap["iat"] = Timestamp(System.currentTimeMillis() / 1000).time
                }
                // TreeMap sorts keys alphabetically, so the same data gives the same payload JSON
                // no matter what order it was inserted in.
                val sortedMap = TreeMap(mutableMap)
                val json = JSONObject(sortedMap).toString()
                val encodedBytes = json.toByteArray(Charsets.UTF_8)
                val base64 = Base64.encodeToString(encodedBytes, Base64.NO_WRAP).replace("=", "")
                append(base64).append(".")
            }.toString()
        }

        @JvmStatic
        fun make(accessKey: String, userData: IxmeRioCommonUser): String {
            val payload = LinkedHashMap<String, Any>().apply {
                put("userId", userData.userId)
                userData.userName?.let { put("userName", it) }
                userData.age?.let { put("age", it) }
                userData.gender?.let{ put("gender", it.text) }
                userData.userScore?.let { put("userScore", it) }
                put("accessKey", accessKey)
                // Custom entries are added last, so a custom key such as userId or accessKey
                // replaces the value set above.
                putAll(userData.custom.orEmpty())
            }
            return make(Payload(payload))
        }

        @JvmStatic
        internal fun make(payload: Payload): String {
            val header = Header(mapOf("typ" to "JWT"))
            return make(header, payload)
        }
    }

    @Keep
    data class Header (
        @JvmField
        val data: Map<String, Any>
    )

    @Keep
    data class Payload (
        @JvmField
        val data: Map<String, Any>
    )

}
