/*
 * Wraps one nullable shorts event name in a kept data class.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformEventData (
    val name: IxmeRioShortformEvent?,
)
