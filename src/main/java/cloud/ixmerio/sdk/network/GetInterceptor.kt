/*
 * Puts a JSON UTF-8 Content-Type on the chain's request through withHeader and returns
 * ChainRequestProceeder.proceed's response for it and the stored request.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class GetInterceptor(private val request: Request):Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestWithHeader = chain.withHeader("Content-Type","application/json;charset=UTF-8")
        return ChainRequestProceeder.proceed(request, requestWithHeader,chain,"Content-Type","application/json;charset=UTF-8")
    }

}
