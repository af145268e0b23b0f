/*
 * Campaign settings with a mutable campaignId; the streamEdgeType JSON key fills
 * liveStreamEdgeType.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IxmeRioPlayerCampaignConfig(
    var campaignId: Int? = null,
    @SerializedName("streamEdgeType") val liveStreamEdgeType: String? = null
)
