package cloud.ixmerio.sdk.network

import kotlinx.coroutines.CompletionHandler
import okhttp3.Call

/**
 * Completion handler that cancels the call however the coroutine ends, success included, which is
 * harmless once it has finished.
 */
class IxmeRioNetworkModuleDownloadResultClosure2x1x1(private val client: Call) : CompletionHandler {
    override fun invoke(it: Throwable?) {
        client.cancel()
    }
}
