package cloud.ixmerio.sdk.network.request

import androidx.annotation.Keep

/** Whether an uploaded short-form is shown to everyone. */
@Keep
enum class IxmeRioShortformStatus { OPENED, CLOSED }
