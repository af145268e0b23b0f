/*
 * Inflates the horizontal swipe layout into the horizontal type view. Because View.inflate is
 * given a root, it attaches the layout to that root and returns the root itself.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.View

internal class IxmeRioShortformHorizontalTypeViewInflater(
    private val context: Context,
    private val root: IxmeRioShortformHorizontalTypeView
    ) : () -> View {
    override fun invoke(): View {
        return View.inflate(context, R.layout.view_short_form_horizontal_swipe_ixmerio, root)
    }
}
