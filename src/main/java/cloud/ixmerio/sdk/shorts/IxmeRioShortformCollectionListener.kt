package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse

/**
 * The result of IxmeRioShortform.get: the collection, or the error that stopped it.
 */
@Keep
interface IxmeRioShortformCollectionListener {
    fun onData(data: IxmeRioShortformCollectionResponse)
    /**
     * Typed as Throwable, so any failure may arrive here.
     */
    fun onError(error: Throwable)
}
