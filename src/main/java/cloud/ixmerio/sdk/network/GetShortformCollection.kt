package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/**
 * Returns the parsed collection, or null if the body parsed to null; throws IxmeRioCommonError on
 * network, parsing or HTTP errors.
 */
internal suspend fun getShortformCollection(request: Request): IxmeRioShortformCollectionResponse? {
    return suspendCancellableCoroutine { continuation ->
        val client = provideOkHttpClient(GetInterceptor(request))
        val call = client.newCall(request)

        // Registered before enqueue so a cancelled coroutine also cancels the in-flight call.
        continuation.invokeOnCancellation(GetCancelHandler(call))
        call.enqueue(IxmeRioShortformGetCallback(continuation))
    }
}
