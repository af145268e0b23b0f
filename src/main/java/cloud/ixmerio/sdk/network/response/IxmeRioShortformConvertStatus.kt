package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep

/** Whether a short-form video's preview encoding is done. */
@Keep
enum class IxmeRioShortformConvertStatus { READY, CONVERTING, COMPLETE, FAILED }
