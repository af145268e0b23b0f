package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * Shorts identification information.
 *
 * Contains unique identification information such as shorts ID and SRN.
 */
@Keep
data class IxmeRioShortformIdentifier(
    /**
     * Shorts ID.
     *
     * Unique identifier of shorts.
     *
     * Optional parameter.
     */
    val shortsId: String?,

    /**
     * SRN.
     *
     * Unique content identifier in Ixmerio SDK.
     *
     * Optional parameter.
     */
    val srn: String?,
)
