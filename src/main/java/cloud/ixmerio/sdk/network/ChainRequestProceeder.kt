package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends a request through an interceptor chain: the builder (the chain's request with its headers) gets the
 * original request's method and body and the given header, then the chain proceeds with it.
 */
internal object ChainRequestProceeder {
    /**
     * header() replaces any earlier value of that name, so the request carries exactly one such
     * header.
     */
    fun proceed(request: Request, builder: Request.Builder, chain: Interceptor.Chain, name: String, value: String): Response =
        chain.proceed(builder.method(request.method, request.body).header(name, value).build())
}
