package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * Padding sizes for the shortform view; every side defaults to 0, meaning no inset.
 */
@Keep
data class IxmeRioShortformSafeArea(
    /**
     * It represents the top padding size of the IxmeRioShortform.
     */
    val top: Int = 0,

    /**
     * Represents the right padding size of a IxmeRioShortform.
     */
    val right: Int = 0,

    /**
     * It represents the bottom padding size of the IxmeRioShortform.
     */
    val bottom: Int = 0,

    /**
     * It represents the left padding size of the IxmeRioShortform.
     */
    val left: Int = 0,
) {
    /**
     * Argument order is top, right, bottom, left, matching the declared fields.
     */
    internal fun toMessage(): IxmeRioShortformMessageOnChangedSafeArea {
        return IxmeRioShortformMessageOnChangedSafeArea(top, right, bottom, left)
    }
}
