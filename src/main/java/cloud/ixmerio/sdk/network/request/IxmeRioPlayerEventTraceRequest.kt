/*
 * Bundles campaign event trace entries with their campaign and session ids into one request; env
 * and osType take fixed defaults unless the caller passes others.
 */
package cloud.ixmerio.sdk.network.request

data class IxmeRioPlayerEventTraceRequest(
    val campaignEventTraceInfos: List<IxmeRioPlayerCampaignEventTraceInfo>?,
    val campaignId: Int?,
    val ixmerioSessionId: String?= null,
    val activityType: String? = null,
    val liveStreamEdgeType: String? = null,
    val env: String = "SDK",
    val osType: String = "a"
)
