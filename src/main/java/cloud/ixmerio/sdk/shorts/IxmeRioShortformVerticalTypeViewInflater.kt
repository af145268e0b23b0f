/*
 * Inflates the vertical swipe layout with the vertical type view as root, so View.inflate attaches
 * the layout and returns that root view.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.View

internal class IxmeRioShortformVerticalTypeViewInflater(
    private val context: Context,
    private val verticalTypeView: IxmeRioShortformVerticalTypeView
) : () -> View {
    override fun invoke(): View {
        return View.inflate(
            context,
            R.layout.view_short_form_vertical_swipe_ixmerio,
            verticalTypeView
        )
    }
}
