package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * Given to IxmeRioShortformHandler.onEvent: sends a command with its payload back to the player
 * the event came from.
 */
@Keep
interface IxmeRioShortformMessageListener {
    /**
     * payload may be null, and values inside it may be null too.
     */
    fun sendCommandMessage(command: String, payload: Map<String, Any?>?)
}
