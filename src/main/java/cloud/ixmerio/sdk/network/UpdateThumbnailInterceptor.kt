/*
 * Adds a JSON Content-Type header to the chain's request through withHeader. It hands the builder,
 * the stored request, the chain and that header pair to ChainRequestProceeder to obtain the
 * response.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class UpdateThumbnailInterceptor(
    private val request: Request
): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val chainRequestBuilder = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
        return ChainRequestProceeder.proceed(
            request,
            chainRequestBuilder,
            chain,
            "Content-Type", "application/json;charset=UTF-8"
        )
    }
}
