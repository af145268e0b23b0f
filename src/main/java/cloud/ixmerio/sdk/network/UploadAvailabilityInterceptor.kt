/*
 * Rewrites each request passing through the chain so that it uses the stored request's method and
 * body.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UploadAvailabilityInterceptor(
    private val request: Request
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
        // header() replaces the value that addHeader added, so only one JSON Content-Type is sent.
        return chain.proceed(
            builder.method(request.method, request.body)
                .header("Content-Type", "application/json;charset=UTF-8")
                .build()
        )
    }

}
