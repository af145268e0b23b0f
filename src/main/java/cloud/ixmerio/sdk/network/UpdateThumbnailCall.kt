/*
 * Suspends the calling coroutine while an OkHttp call for the given request runs asynchronously.
 * It resumes with the parsed shortform data, or with the error that UpdateThumbnailCallback
 * reports.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class UpdateThumbnailCall(
    private val request: Request
) : suspend (CoroutineScope) -> IxmeRioShortformData {
    override suspend fun invoke(scope: CoroutineScope): IxmeRioShortformData =
        suspendCancellableCoroutine { cont: CancellableContinuation<IxmeRioShortformData> ->
            val interceptor = UpdateThumbnailInterceptor(request)
            val call = provideOkHttpClient(interceptor).newCall(request)
            // The handler is registered before enqueueing, so a cancellation of the coroutine at
            // any point after this reaches UpdateThumbnailCancelHandler along with the call.
            cont.invokeOnCancellation(UpdateThumbnailCancelHandler(call))
            val callback = UpdateThumbnailCallback(cont)
            call.enqueue(callback)
        }
}
