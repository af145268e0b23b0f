/*
 * Inflates the detail swipe layout into the detail view, which attaches the layout and returns the
 * detail view as root.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.View

internal class IxmeRioShortformDetailTypeViewInflater(
    private val context: Context,
    private val detailView: IxmeRioShortformDetailTypeView
) : () -> View {

    override fun invoke(): View = View.inflate(
        context,
        R.layout.view_short_form_detail_swipe_ixmerio,
        detailView
    )
}
