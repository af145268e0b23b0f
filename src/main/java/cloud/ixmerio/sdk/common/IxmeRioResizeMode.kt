package cloud.ixmerio.sdk.common

import androidx.annotation.Keep

/** How a video fills its view: letterboxed, cropped to fill, or chosen from the video's shape. */
@Keep
enum class IxmeRioResizeMode { FIT, CENTER_CROP, AUTO }
