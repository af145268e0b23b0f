package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse

/** The player API: what a campaign is showing now. */
internal interface IxmeRioPlayerService {
    /**
     * One campaign per call, chosen by campaignKey together with accessKey.
     */
    suspend fun live(accessKey: String, campaignKey: String): IxmeRioPlayerLiveResponse
}
