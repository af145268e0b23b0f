package cloud.ixmerio.sdk.shorts

import android.content.Context
import androidx.annotation.Keep

/**
 * Receives the link of a clicked banner, with the shorts it was shown on.
 */
@Keep
fun interface IxmeRioShortformUrlListener {
    /**
     * A fun interface, so a Kotlin lambda can serve as the listener.
     */
    fun onClick(context: Context, identifier: IxmeRioShortformIdentifier, url: String)
}
