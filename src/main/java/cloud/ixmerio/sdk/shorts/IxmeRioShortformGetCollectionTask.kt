/*
 * Fetches a shortform collection over the network and hands either the response or the failure to
 * the listener on the main thread, through the lifecycle owner's scope. The request always sets
 * includeCollection to true. It is null when no collection data was given.
 */
package cloud.ixmerio.sdk.shorts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.network.IxmeRioShortformServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IxmeRioShortformGetCollectionTask(
    private val accessKey: String,
    private val collectionData: IxmeRioShortformCollectionData?,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: IxmeRioShortformCollectionListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val request = collectionData
                ?.toRequest()
                ?.copy(includeCollection = true)

            // Any exception from building the request or from this call goes to onError instead of
            // onData.
            val response = IxmeRioShortformServiceImpl().collection(accessKey, request)

            // lifecycleScope is cancelled when the owner is destroyed, so a late result may never
            // reach the callback.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                callback.onData(response)
            }
        } catch (e: Exception) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                callback.onError(e)
            }
        }
    }
}
