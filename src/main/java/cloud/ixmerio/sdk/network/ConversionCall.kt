/*
 * Runs one OkHttp request as a suspending step. A client is built around ConversionInterceptor,
 * ConversionCallback resumes the coroutine, and cancelling the coroutine cancels the call.
 */
package cloud.ixmerio.sdk.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class ConversionCall(
    private val request: Request,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = suspendCancellableCoroutine<Unit> { continuation ->
        val okHttpClient = provideOkHttpClient(
            ConversionInterceptor(request),
        )
        val call = okHttpClient.newCall(request)
        // This is registered before enqueue, so a cancellation at any later point reaches the
        // call.
        continuation.invokeOnCancellation(ConversionCancelHandler(call))
        call.enqueue(ConversionCallback(continuation))
    }
}
