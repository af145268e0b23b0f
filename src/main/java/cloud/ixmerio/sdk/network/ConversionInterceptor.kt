/*
 * Interceptor that gets a builder from chain.withHeader with a JSON Content-Type, then hands it,
 * the stored request and that same header to ChainRequestProceeder.proceed.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class ConversionInterceptor(val request: Request) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.withHeader("Content-Type", "application/json;charset=UTF-8")
        return ChainRequestProceeder.proceed(request, builder, chain, "Content-Type", "application/json;charset=UTF-8")
    }
}
