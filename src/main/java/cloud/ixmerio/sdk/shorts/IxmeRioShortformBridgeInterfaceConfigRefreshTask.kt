package cloud.ixmerio.sdk.shorts

import cloud.ixmerio.sdk.network.IxmeRioNetwork

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block run in a coroutine scope. Because a config fetch failure is swallowed, it never
 * cancels that scope.
 */
internal class IxmeRioShortformBridgeInterfaceConfigRefreshTask :
    suspend (CoroutineScope) -> Unit {

    // Loads the shortform config; a failure is caught and ignored.
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is dropped, so success and failure both end silently.
        runCatching {
            // runCatching also catches CancellationException, so cancelling the scope during the
            // fetch does not end this block with cancellation.
            IxmeRioNetwork.getSafeShortsConfig()
        }
    }
}
