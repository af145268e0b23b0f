/*
 * Groups optional campaign and shortform host settings, and either section may be null.
 */
package cloud.ixmerio.sdk.network.response

internal data class IxmeRioHostConfig(
    val campaign: IxmeRioCampaignHostConfig?,
    val shortform: IxmeRioShortformHostConfig?
)
