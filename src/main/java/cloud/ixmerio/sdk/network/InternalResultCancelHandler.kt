/*
 * Cancels the wrapped OkHttp call whenever invoked, for any cause, including null.
 */
package cloud.ixmerio.sdk.network

import okhttp3.Call

internal class InternalResultCancelHandler(
    private val client: Call,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        client.cancel()
    }
}
