package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * A message with no payload fields.
 */
@Keep
class IxmeRioShortformMessageEmpty : IxmeRioShortformBaseMessage()
