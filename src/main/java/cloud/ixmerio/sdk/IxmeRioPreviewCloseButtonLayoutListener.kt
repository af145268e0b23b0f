/*
 * One-shot global layout listener that sets the preview's top dim once the preview has a usable
 * height, then unregisters itself.
 */
package cloud.ixmerio.sdk

import android.view.View
import android.view.ViewTreeObserver
import cloud.ixmerio.sdk.common.extension.toDp

class IxmeRioPreviewCloseButtonLayoutListener(
    private val preview: IxmeRioPreview,
    private val canUse: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Wait until the preview has been laid out.
        if(preview.height < 10) return

        // Below 60 dp the dim keeps its current visibility; at 60 dp or more it shows only while
        // canUse is set and the player is playing.
        if(!(preview.height < 60.toDp(preview.context))) {
            preview.backgroundTopDim.visibility = if (canUse && preview.playerView.isPlaying()) View.VISIBLE else View.GONE
        }
        // Removal happens only after the 10 px check passes, so earlier layout passes keep the
        // listener registered.
        preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
