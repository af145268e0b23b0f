/*
 * Describes one short-form event trace: createdAt defaults to the wall-clock milliseconds when the
 * object is built, env to "SDK" and osType to "a".
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformEventTraceRequest(
    val srn: String?,
    val eventName: String?,
    val eventType: String?,
    val eventCategory: String?,
    val createdAt: Long = System.currentTimeMillis(),
    val env: String? = "SDK",
    val osType: String? = "a",
    val ixmerioSessionId: String? = null,
    val referrer: String? = null,
    val values: List<String>? = null,
)
