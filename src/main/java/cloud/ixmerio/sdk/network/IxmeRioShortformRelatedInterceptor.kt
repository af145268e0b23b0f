/*
 * Builds a request through chain.withHeader with a JSON UTF-8 Content-Type, and returns whatever
 * ChainRequestProceeder.proceed yields for it, the constructor's request and the chain.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class IxmeRioShortformRelatedInterceptor(private val request: Request) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestWithHeader = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
        return ChainRequestProceeder.proceed(request, requestWithHeader, chain, "Content-Type", "application/json;charset=UTF-8")
    }
}
