/*
 * OkHttp interceptor that applies a JSON Content-Type header. It passes the original request, the
 * modified chain, the untouched chain and that header pair to ChainRequestProceeder, which
 * produces the response.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UploadInterceptor constructor(private val request: Request) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val modifiedChain = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
        return ChainRequestProceeder.proceed(request, modifiedChain, chain, "Content-Type", "application/json;charset=UTF-8")
    }
}
