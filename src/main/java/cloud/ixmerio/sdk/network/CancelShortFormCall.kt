/*
 * Cancels the wrapped OkHttp call when invoked, ignoring the cause.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Call

class CancelShortFormCall(private val client: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        client.cancel()
    }
}
