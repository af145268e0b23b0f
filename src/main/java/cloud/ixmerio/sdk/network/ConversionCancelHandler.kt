/*
 * Cancellation handler that cancels the wrapped OkHttp call, whatever the cause.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Call

class ConversionCancelHandler(private val client: Call) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        client.cancel()
    }
}
