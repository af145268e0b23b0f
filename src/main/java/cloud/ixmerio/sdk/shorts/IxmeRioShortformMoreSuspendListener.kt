package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep

/**
 * Supplies the next (or previous) page of shorts ids for the ids detail screen; null or a throw
 * loads nothing.
 */
@Keep
fun interface IxmeRioShortformMoreSuspendListener {
    /**
     * The previous-page task calls this on Dispatchers.IO.
     */
    suspend fun onMore(): IxmeRioShortformIdsMoreData?
}
