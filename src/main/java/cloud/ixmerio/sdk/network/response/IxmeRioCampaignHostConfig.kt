/*
 * Holds two nullable host strings for campaign conversion tracking and event tracing.
 */
package cloud.ixmerio.sdk.network.response

internal data class IxmeRioCampaignHostConfig(
    val conversionTrackingHost: String?,
    val eventTraceHost: String?
)
