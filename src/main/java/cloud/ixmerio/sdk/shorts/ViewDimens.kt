/*
 * Converts an integer size to dp using the view's context; the message argument is ignored.
 */
package cloud.ixmerio.sdk.shorts

import android.view.View
import cloud.ixmerio.sdk.common.extension.toDp

object ViewDimens {
    @JvmStatic
    fun toDp(view: View, message: String, size: Int): Float {
        return size.toDp(view.context)
    }
}
