package cloud.ixmerio.sdk.network

import okhttp3.Call

/**
 * Cancellation handler that cancels the wrapped call regardless of the cause passed in.
 */
internal class IxmeRioNetworkModuleInternalResultClosure2x1x1(
    private val client: Call,
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        client.cancel()
    }
}
