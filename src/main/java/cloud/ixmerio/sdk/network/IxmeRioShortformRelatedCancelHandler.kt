/*
 * Cancels the wrapped OkHttp call when invoked, ignoring the cancellation cause.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Call

class IxmeRioShortformRelatedCancelHandler(private val client:Call) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        client.cancel()
    }

}
