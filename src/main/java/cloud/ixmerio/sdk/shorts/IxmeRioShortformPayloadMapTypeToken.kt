/*
 * Gson type token for a string-keyed map; @JvmWildcard keeps the value type a wildcard.
 */
package cloud.ixmerio.sdk.shorts

import com.google.gson.reflect.TypeToken

class IxmeRioShortformPayloadMapTypeToken :
    TypeToken<Map<String, @JvmWildcard Any>>()
