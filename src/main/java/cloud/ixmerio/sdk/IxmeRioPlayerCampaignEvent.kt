/*
 * Mutable campaign event record in which every field is nullable.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerCampaignEvent(
    var campaignId: Int? = null,
) {
    /**
     * Body properties are left out of data-class equals, hashCode and copy.
     */
    var activityType: String? = null
    var liveStreamEdgeType: String? = null
}
