package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/**
 * Resolves to the related collection or null, and throws IxmeRioCommonError for network, parsing
 * or HTTP failures.
 */
internal suspend fun getRelatedShortformCollection(request: Request): IxmeRioShortformCollectionResponse? {
    return suspendCancellableCoroutine { continuation ->
        val client = provideOkHttpClient(IxmeRioShortformRelatedInterceptor(request))
        val call = client.newCall(request)

        // Must be set before enqueue so cancelling the coroutine aborts the pending request.
        continuation.invokeOnCancellation(IxmeRioShortformRelatedCancelHandler(call))
        call.enqueue(IxmeRioShortformRelatedCallback(continuation))
    }
}
