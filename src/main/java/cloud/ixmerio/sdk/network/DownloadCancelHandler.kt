/*
 * Cancels the wrapped OkHttp call whenever the handler fires, whatever the completion cause.
 */
package cloud.ixmerio.sdk.network

import kotlinx.coroutines.CompletionHandler
import okhttp3.Call

class DownloadCancelHandler(private val client: Call) : CompletionHandler {
    override fun invoke(cause: Throwable?) {
        client.cancel()
    }
}
