/*
 * Fetches the host and shortform configs on first use and caches them in process-wide companion
 * fields. Each getter first requires IxmeRioCommon.accessKey and throws NOT_INITIALIZED_ACCESS_KEY
 * when it is null. It then returns the cached value, or fetches the config through
 * IxmeRioConfigServiceImpl and stores it. clearShortsConfig resets only the shortform cache, so
 * the next getSafeShortsConfig call fetches it again.
 */
package cloud.ixmerio.sdk.network

import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.network.response.IxmeRioHostConfig
import cloud.ixmerio.sdk.network.response.IxmeRioShortformConfig

internal class IxmeRioNetwork {
    companion object {
        /**
         * Volatile makes writes visible to every thread, but the check and the fetch are separate
         * steps. Two concurrent first calls can therefore both fetch, and the last value stored is
         * kept.
         */
        @Volatile
        var hostConfig: IxmeRioHostConfig? = null

        // The access key is required even when a cached config exists
        suspend fun getSafeHostConfig() = (IxmeRioCommon.accessKey
            ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)).let { apiKey ->
            hostConfig ?: run {
                // If the fetch throws, nothing is stored and the cache stays null, so the next
                // call tries again.
                val retVal = IxmeRioConfigServiceImpl().host(apiKey)
                hostConfig = retVal
                retVal
            }
        }

        @Volatile
        var shortsConfig: IxmeRioShortformConfig? = null
        suspend fun getSafeShortsConfig(): IxmeRioShortformConfig {
            val apiKey = IxmeRioCommon.accessKey
                ?: throw IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY)
            return shortsConfig ?: run {
                val retVal = IxmeRioConfigServiceImpl().shortsConfig(apiKey)
                shortsConfig = retVal
                retVal
            }
        }

        @JvmStatic
        fun clearShortsConfig() {
            shortsConfig = null
        }
    }
}
