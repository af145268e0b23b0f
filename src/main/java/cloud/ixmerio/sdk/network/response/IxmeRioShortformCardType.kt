package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

/** The player a short-form card needs: the SDK's own video player or a YouTube embed. */
@Keep
enum class IxmeRioShortformCardType { NORMAL, YOUTUBE }
