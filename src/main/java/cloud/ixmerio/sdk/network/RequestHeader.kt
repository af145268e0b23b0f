/*
 * Copies the interceptor chain's current request into a builder with one header appended.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Interceptor
import okhttp3.Request

internal fun Interceptor.Chain.withHeader(name : String, value : String) : Request.Builder = request().newBuilder().addHeader(name, value)
