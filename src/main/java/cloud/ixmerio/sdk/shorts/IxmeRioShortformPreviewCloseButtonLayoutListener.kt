/*
 * A one-shot layout listener. Once the preview is tall enough, it shows the top dim only when
 * canUse is true and the player is playing.
 */
package cloud.ixmerio.sdk.shorts

import android.view.View
import android.view.ViewTreeObserver
import cloud.ixmerio.sdk.common.extension.toDp

class IxmeRioShortformPreviewCloseButtonLayoutListener(
    private val preview: IxmeRioShortformPreview,
    private val canUse: Boolean
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Below 10 px the preview counts as not laid out yet, and the listener stays registered.
        if (preview.height < 10) return
        // Below 60.toDp the dim's visibility is left as it was.
        if (!(preview.height < 60.toDp(preview.context))) {
            preview.backgroundTopDim.visibility = if (canUse && preview.playerView.isPlaying()) View.VISIBLE else View.GONE
        }
        preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
