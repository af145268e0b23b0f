/*
 * Inflates the preview layout into the preview view. Because View.inflate is given a root, it
 * returns the preview itself.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.View
import cloud.ixmerio.sdk.common.ResourceIds

internal class IxmeRioShortformPreviewInflater(
    private val context: Context,
    private val preview: IxmeRioShortformPreview
): () -> View{

    override fun invoke(): View {
        return View.inflate(context, ResourceIds.layout.view_short_form_preview_ixmerio, preview)
    }
}
