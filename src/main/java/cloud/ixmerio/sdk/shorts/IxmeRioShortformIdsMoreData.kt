package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * One page of shorts ids given by a more listener; hasMore null counts as false.
 */
@Keep
data class IxmeRioShortformIdsMoreData(
    val ids: List<IxmeRioShortformIdData>?,
    val hasMore: Boolean? = null,
)
