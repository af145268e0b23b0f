/*
 * Internal holder for two optional host strings, one for conversion tracking and one for event
 * traces.
 */
package cloud.ixmerio.sdk.network.response

internal data class IxmeRioShortformHostConfig(
    val conversionTrackingHost: String?,
    val eventTraceHost: String?
)
