/*
 * Rewrites each outgoing request so it carries the method and body of the Request given at
 * construction, keeping the chain's URL and headers, and ends with exactly one JSON Content-Type
 * header.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class IxmeRioShortformCollectionInterceptor(
    private val request: Request,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
        return chain.proceed(
            requestBuilder
                .method(request.method, request.body)
                .header("Content-Type", "application/json;charset=UTF-8")
                .build()
        )
    }
}
