/*
 * Wraps shortform data for upload; status defaults to OPENED, and startAt defaults to the epoch
 * milliseconds at the moment each instance is built.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformUploadRequest(
    val shorts: IxmeRioShortFormData,
    val shortsStatus: IxmeRioShortformStatus = IxmeRioShortformStatus.OPENED,
    val startAt: Long = System.currentTimeMillis()
)
