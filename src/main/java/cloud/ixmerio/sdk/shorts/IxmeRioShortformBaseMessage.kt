package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.shorts.extension.toMap
import com.google.gson.GsonBuilder

/**
 * Base of the messages sent between the app and the shortform web player; each message goes out
 * as its JSON payload, nulls kept.
 */
@Keep
abstract class IxmeRioShortformBaseMessage {
    /**
     * A new Gson is built on each call; serializeNulls writes null fields as JSON null instead of
     * omitting them.
     */
    fun toJson(): String = GsonBuilder().serializeNulls().create().toJson(this)

    /**
     * The message's top-level fields, as handed to IxmeRioShortformHandler.onEvent.
     */
    fun toMap(): Map<String, Any> = toJson().toMap()
}
