/*
 * Supplies an OkHttp interceptor that hands the stored request and a JSON Content-Type header to
 * ChainRequestProceeder.proceed.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ShortformEventTraceInterceptor(private val request:Request):Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return ChainRequestProceeder.proceed(request,chain.withHeader("Content-Type","application/json;charset=UTF-8"),chain,"Content-Type","application/json;charset=UTF-8")
    }
}
