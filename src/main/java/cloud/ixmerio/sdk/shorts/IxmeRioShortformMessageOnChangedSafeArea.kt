package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * The insets the web player keeps its controls out of, in the order top, right, bottom, left.
 */
@Keep
data class IxmeRioShortformMessageOnChangedSafeArea(
    val top: Int,
    val right: Int,
    val bottom: Int,
    val left: Int,
) : IxmeRioShortformBaseMessage()
