/*
 * Inflates the card swipe layout with the card view as its parent. View.inflate attaches the
 * layout and returns the root, which is the card view itself.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.View
import cloud.ixmerio.sdk.common.ResourceIds

internal class IxmeRioShortformCardTypeViewInflater(
    private val context : Context,
    private val cardTypeView : IxmeRioShortformCardTypeView): () -> View {
    override fun invoke(): View {
        val layoutId = ResourceIds.layout.view_short_form_card_swipe_ixmerio
        return View.inflate(context, layoutId, cardTypeView)
    }
}
