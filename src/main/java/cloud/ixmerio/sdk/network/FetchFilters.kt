/*
 * Suspends until one filter request finishes, on a client built with FiltersInterceptor;
 * FiltersCallback resumes the coroutine with the parsed response or an error.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioShortformFilterResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Request

internal suspend fun fetchFilters(request: Request): IxmeRioShortformFilterResponse =
    suspendCancellableCoroutine { continuation ->

        val clientForFilter = provideOkHttpClient(FiltersInterceptor(request))
        val filterClient: Call = clientForFilter.newCall(request)

        // Set before enqueue so a coroutine cancelled during the request cancels the call.
        continuation.invokeOnCancellation(FiltersCancelHandler(filterClient))

        filterClient.enqueue(FiltersCallback(continuation))


    }
