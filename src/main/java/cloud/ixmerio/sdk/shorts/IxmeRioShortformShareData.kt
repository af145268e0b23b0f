/*
 * Holds nullable share details for a short; each field may be absent.
 */
package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformShareData(
    val shortsId: String?,
    val srn: String?,
    val title: String?,
    val description: String?,
    val thumbnail: String?
)
