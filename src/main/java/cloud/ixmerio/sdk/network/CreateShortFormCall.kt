/*
 * Runs the request as a suspending call and returns the decoded short-form data, or throws
 * whatever error ShortFormCallback resumes with.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class CreateShortFormCall(
    private val request: Request
) : suspend (CoroutineScope) -> IxmeRioShortformData {
    override suspend fun invoke(scope: CoroutineScope): IxmeRioShortformData {
        return suspendCancellableCoroutine { continuation ->
            val client = provideOkHttpClient(CreateShortFormInterceptor(request)).newCall(request)
            // This is registered before enqueue, so a coroutine cancelled while the request is in
            // flight also cancels the OkHttp call.
            continuation.invokeOnCancellation(CancelShortFormCall(client))
            client.enqueue(ShortFormCallback(continuation))
        }
    }
}
