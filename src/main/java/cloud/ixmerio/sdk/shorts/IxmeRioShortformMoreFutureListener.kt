package cloud.ixmerio.sdk.shorts

import androidx.annotation.Keep
import java.util.concurrent.Future

/**
 * Supplies the next (or previous) page of shorts ids for the ids detail screen, as a Future; a
 * null result or a failed Future loads nothing.
 */
@Keep
fun interface IxmeRioShortformMoreFutureListener {
    /**
     * The Future itself may be null, which also loads nothing.
     */
    fun onMore(): Future<IxmeRioShortformIdsMoreData?>?
}
