/*
 * Suspends the caller until a request's response has been saved to a file. A client is built with
 * a header-adding interceptor for this request, and the call is enqueued asynchronously.
 * DownloadResultCallback then resumes the coroutine with the file or an error.
 */
package cloud.ixmerio.sdk.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.Request
import java.io.File

internal class IxmeRioNetworkModuleDownloadTask(
    private val request: Request,
    private val file: File,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File = suspendCancellableCoroutine { continuation ->
        val client = provideOkHttpClient(Interceptor { chain ->
            val newRequest = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
            ChainRequestProceeder.proceed(request, newRequest, chain, "Content-Type", "application/json;charset=UTF-8")
        }).newCall(request)
        // The handler is registered before enqueue, so a cancellation arriving while the call runs
        // still reaches DownloadCancelHandler.
        continuation.invokeOnCancellation(DownloadCancelHandler(client))
        client.enqueue(DownloadResultCallback(continuation, file))
    }
}
