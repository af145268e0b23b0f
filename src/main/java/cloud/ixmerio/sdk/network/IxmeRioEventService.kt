/*
 * Contract for sending a conversion event and the player and short-form event traces. Each call
 * suspends, so callers run it from a coroutine.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.request.IxmeRioEventRequest
import cloud.ixmerio.sdk.network.request.IxmeRioPlayerEventTraceRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest

/** Sends conversions and event traces. */
interface IxmeRioEventService {
    suspend fun conversion(request: IxmeRioEventRequest)
    suspend fun sendPlayerEventTrace(request: IxmeRioPlayerEventTraceRequest)
    suspend fun sendShortformEventTrace(request: IxmeRioShortformEventTraceRequest)
}
