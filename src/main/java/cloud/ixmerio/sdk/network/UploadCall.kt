/*
 * Wraps an asynchronous OkHttp upload call in a cancellable suspension. It resumes with an
 * IxmeRioUploadResult or with an exception delivered by UploadCallback.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioUploadResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class UploadCall(
    private val request: Request
) : suspend (CoroutineScope) -> IxmeRioUploadResult {
    override suspend fun invoke(scope: CoroutineScope): IxmeRioUploadResult =
        suspendCancellableCoroutine { cont: CancellableContinuation<IxmeRioUploadResult> ->
            val interceptor = UploadInterceptor(request)
            val call = provideOkHttpClient(interceptor).newCall(request)
            // Cancelling the coroutine cancels the in-flight call. OkHttp then reports it through
            // onFailure, and that late resume of the already-cancelled continuation is ignored.
            cont.invokeOnCancellation {
                call.cancel()
            }
            val callback = UploadCallback(cont)
            call.enqueue(callback)
        }
}
