/*
 * Immutable message carrying one boolean flag; data-class equality compares that flag alone.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformMessageOnCommentNativeInputShown(
    val isShown: Boolean
) : IxmeRioShortformBaseMessage()
