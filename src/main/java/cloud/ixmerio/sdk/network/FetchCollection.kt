/*
 * Suspends until one collection request finishes: a client is built around the request's
 * interceptor, and the call is enqueued so that CollectionCallback resumes the coroutine.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Request

internal suspend fun fetchCollection(request: Request): IxmeRioShortformCollectionResponse =
    suspendCancellableCoroutine { continuation ->

        val clientForCollection = provideOkHttpClient(IxmeRioShortformCollectionInterceptor(request))
        val collectionClient: Call = clientForCollection.newCall(request)

        // Registered before enqueue, so cancelling the coroutine mid-flight also cancels the call.
        continuation.invokeOnCancellation(CollectionCancelHandler(collectionClient))

        collectionClient.enqueue(CollectionCallback(continuation))

}
