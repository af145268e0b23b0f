/*
 * Carries a short-form creator's user id, display id, name and profile image, each optional.
 */
package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

@Keep
data class IxmeRioShortformCreator(
    val userId: String? = null,
    val displayUserId: String? = null,
    val userName: String? = null,
    val profileImage: String? = null
)
