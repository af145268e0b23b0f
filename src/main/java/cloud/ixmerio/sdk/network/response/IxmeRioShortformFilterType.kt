package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

/** The kind of a video-edit filter. */
@Keep
enum class IxmeRioShortformFilterType { LUT }
