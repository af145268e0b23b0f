/*
 * Runs the upload-availability request as a suspending call. It builds a client with
 * UploadAvailabilityInterceptor and waits for UploadAvailabilityCallback to resume with the
 * decoded data or an error.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioUploadAvailabilityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

class UploadAvailabilityCall(
    private val request: Request
) : suspend (CoroutineScope) -> IxmeRioUploadAvailabilityData {
    override suspend fun invoke(scope: CoroutineScope): IxmeRioUploadAvailabilityData {
        return suspendCancellableCoroutine { continuation ->
            val client = provideOkHttpClient(
                UploadAvailabilityInterceptor(request)
            ).newCall(request)
            // Cancellation is linked before enqueue, so cancelling the coroutine while the request
            // runs also cancels the HTTP call.
            continuation.invokeOnCancellation(CancelUploadAvailabilityCall(client))
            client.enqueue(UploadAvailabilityCallback(continuation))
        }
    }
}
