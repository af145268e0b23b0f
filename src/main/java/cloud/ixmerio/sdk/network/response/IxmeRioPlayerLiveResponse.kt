/*
 * Carries a campaign's live player details and derives a portrait or landscape orientation from
 * its aspect-ratio string.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

@Keep
internal data class IxmeRioPlayerLiveResponse(
    val campaignId: Int?,
    val campaignStatus: IxmeRioPlayerCampaignStatus?,
    val activityType: String?,
    val liveUrl: String?,
    val previewLiveUrl: String?,
    val videoAspectRatio: String?,
    val startHorizontalViewOnLandscapeVideo: Boolean?
) {
    // Aspect ratio is given as "width:height"; a width not above the height counts as portrait.
    val orientation: IxmeRioPlayerLiveOrientation?
        get() {
            val videoAspectRatio = this.videoAspectRatio ?: return null
            // Parts that are not integers are dropped, so "16:x" leaves a single number.
            val ratios = videoAspectRatio.split(":").mapNotNull { it.toIntOrNull() }
            // Exactly two numbers are needed, so "16:9:1", "16:x" or "abc" give null.
            if (ratios.size != 2) {
                return null
            }
            // For example, "9:16" and "1:1" give portrait, while "16:9" gives landscape.
            return if (ratios[0] <= ratios[1]) {
                IxmeRioPlayerLiveOrientation.PORTRAIT
            } else {
                IxmeRioPlayerLiveOrientation.LANDSCAPE
            }
        }
}
