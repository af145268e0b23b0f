package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
data class IxmeRioShortformDetail(
    val title: String? = null,
    val description: String? = null,
    val tags: List<String>? = null,
    // Defaults to a creator built from the current common user, if that user has an id
    val creator: IxmeRioShortformCreator? = if (!IxmeRioCommon.user?.userId.isNullOrEmpty()) {
        /**
         * Display id and profile image come from the user's custom map and become null unless
         * stored as strings.
         */
        IxmeRioShortformCreator(
            userId = IxmeRioCommon.user?.userId,
            displayUserId = IxmeRioCommon.user?.custom?.get("displayUserId") as? String,
            userName = IxmeRioCommon.user?.userName,
            profileImage = IxmeRioCommon.user?.custom?.get("profileImage") as? String,
        )
    } else {
        // Without a non-empty user id, no creator is sent, even when other user fields exist.
        null
    }
)
