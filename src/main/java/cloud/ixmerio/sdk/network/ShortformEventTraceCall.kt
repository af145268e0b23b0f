/*
 * Runs one OkHttp request as a suspending step. The client carries ShortformEventTraceInterceptor
 * for this request, ShortformEventTraceCallback decides the result, and
 * ShortformEventTraceCancelHandler ties coroutine cancellation to the call.
 */
package cloud.ixmerio.sdk.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class ShortformEventTraceCall(
    private val request: Request,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until ShortformEventTraceCallback resumes the continuation with success or a
     * IxmeRioCommonError.
     */
    override suspend fun invoke(scope: CoroutineScope) = suspendCancellableCoroutine<Unit> { continuation ->
        val okHttpClient = provideOkHttpClient(
            ShortformEventTraceInterceptor(request),
        )
        // Each invocation builds a fresh client and call around the same stored request.
        val call = okHttpClient.newCall(request)
        // This is registered before enqueue, so a cancellation at any later point reaches the
        // call.
        continuation.invokeOnCancellation(ShortformEventTraceCancelHandler(call))
        call.enqueue(ShortformEventTraceCallback(continuation))
    }
}
