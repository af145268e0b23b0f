/*
 * Inflates the preview player layout into an IxmeRioPreview and can be passed wherever a () ->
 * View function is expected.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.view.View

internal class IxmeRioPreviewInflater(
    private val context: Context,
    private val parent: IxmeRioPreview,
) : (() -> View) {

    override fun invoke(): View {
        // Because parent is not null, the layout is attached to it and parent itself is returned.
        return View.inflate(
            context, R.layout.view_player_preview_ixmerio, parent
        )
    }
}
