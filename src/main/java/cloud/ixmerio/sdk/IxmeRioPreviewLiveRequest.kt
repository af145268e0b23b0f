/*
 * Suspend function object that asks a new player service instance for the live response of a
 * campaign, using the stored access and campaign keys.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.network.IxmeRioPlayerServiceImpl
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import kotlinx.coroutines.CoroutineScope

// Fetches the live campaign info; any failure yields null.
internal class IxmeRioPreviewLiveRequest(
    private val accessKey: String,
    private val campaignKey: String
) : suspend (CoroutineScope) -> IxmeRioPlayerLiveResponse? {

    override suspend fun invoke(scope: CoroutineScope): IxmeRioPlayerLiveResponse? {
        // Any exception from the service call becomes null here, so callers must treat null as
        // failure.
        return runCatching {
            IxmeRioPlayerServiceImpl().live(
                accessKey,
                campaignKey
            )
        }.getOrNull()
    }
}
