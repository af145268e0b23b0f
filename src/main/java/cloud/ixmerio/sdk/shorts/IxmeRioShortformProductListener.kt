package cloud.ixmerio.sdk.shorts

import android.content.Context
import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData

/**
 * Receives a clicked product, with the shorts it was shown on.
 */
@Keep
fun interface IxmeRioShortformProductListener {
    /**
     * A fun interface, so a Kotlin lambda can be passed as the listener.
     */
    fun onClick(context: Context, identifier: IxmeRioShortformIdentifier, product: IxmeRioShortformProductData)
}
