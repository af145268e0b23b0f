/*
 * Sends every request the chain passes through with the headers of the request given at
 * construction in place of its own, and with the Content-Type set to JSON in UTF-8.
 */
package cloud.ixmerio.sdk.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class IxmeRioNetworkModuleJsonHeaderInterceptor(private val request: Request) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
        // headers() replaces the whole header set on the builder, so header() must run after it;
        // header() then leaves exactly one Content-Type value.
        return chain.proceed(
            builder.headers(request.headers)
                .header("Content-Type", "application/json;charset=UTF-8")
                .build()
        )
    }
}
