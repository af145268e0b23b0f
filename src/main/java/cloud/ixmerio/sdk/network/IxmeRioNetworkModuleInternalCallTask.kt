/*
 * Runs a request asynchronously and suspends until InternalCallCallback resumes with the parsed
 * JSON value or an error.
 */
package cloud.ixmerio.sdk.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.Request

internal class IxmeRioNetworkModuleInternalCallTask(
    private val request: Request,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = suspendCancellableCoroutine { continuation ->
        val client = provideOkHttpClient(Interceptor { chain ->
            val newRequest = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
            ChainRequestProceeder.proceed(request, newRequest, chain, "Content-Type", "application/json;charset=UTF-8")
        }).newCall(request)
        // Cancelling the coroutine cancels the OkHttp call. OkHttp then calls onFailure, whose
        // resume the cancelled continuation ignores.
        continuation.invokeOnCancellation { client.cancel() }
        client.enqueue(InternalCallCallback(continuation))
    }
}
