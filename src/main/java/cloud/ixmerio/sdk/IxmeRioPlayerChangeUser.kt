/*
 * Wraps one nullable URL that comes with a user change.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerChangeUser(
    val url: String?,
)
