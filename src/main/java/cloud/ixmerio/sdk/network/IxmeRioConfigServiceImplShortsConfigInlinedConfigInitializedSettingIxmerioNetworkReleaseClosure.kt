/*
 * Runs the request as a suspending call: it builds a client for the request, creates the call,
 * registers a cancellation handler that is given the call, and then enqueues the call with an
 * object that holds the continuation.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

// Enqueues the shorts config request and cancels the call when the coroutine is cancelled.
class IxmeRioConfigServiceImplShortsConfigInlinedConfigInitializedSettingIxmerioNetworkReleaseClosure(
    private val request: Request
) : suspend (CoroutineScope) -> IxmeRioShortformConfig {

    /**
     * The coroutine stays suspended until something resumes the continuation.
     */
    override suspend fun invoke(scope: CoroutineScope): IxmeRioShortformConfig =
        suspendCancellableCoroutine { continuation ->
            val client = provideOkHttpClient(
                IxmeRioConfigServiceImplShortsConfigInlinedConfigInitializedSettingIxmerioNetworkReleaseClosure1x1(request)
            )
            val call = client.newCall(request)

            // The handler is registered before enqueue, so a cancellation during the request
            // reaches it.
            continuation.invokeOnCancellation(
                IxmeRioConfigServiceImplShortsConfigInlinedConfigInitializedSettingIxmerioNetworkReleaseClosure1x2(call)
            )

            // Enqueue returns at once.
            call.enqueue(
                IxmeRioConfigServiceImplShortsConfigInlinedConfigInitializedSettingIxmerioNetworkReleaseClosure1x3(continuation)
            )
        }
}
