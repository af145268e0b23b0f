package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.network.response.IxmeRioHostConfig
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig

/** The campaign config: the hosts and the short-form settings of an access key. */
internal interface IxmeRioConfigService {
    /**
     * Suspends until the host config for this access key is returned.
     */
    suspend fun host(accessKey: String): IxmeRioHostConfig
    suspend fun shortsConfig(accessKey: String): IxmeRioShortformConfig
}
