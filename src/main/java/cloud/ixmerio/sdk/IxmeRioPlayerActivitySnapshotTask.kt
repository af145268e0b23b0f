/*
 * Freezes the current video frame in the error image view by copying the player's texture view
 * when it can.
 */
package cloud.ixmerio.sdk

import android.view.TextureView
import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class IxmeRioPlayerActivitySnapshotTask(
    private val activity: IxmeRioPlayerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A frame is copied only from a TextureView that is attached to a window, visible and of
        // nonzero size; any other surface leaves the error image unchanged.
        val snapshot = (activity.playerView.videoSurfaceView as? TextureView)?.let { textureView ->
            if (
                textureView.isAttachedToWindow &&
                textureView.width > 0 &&
                textureView.height > 0 &&
                textureView.visibility == View.VISIBLE
            ) {
                textureView.bitmap
            } else {
                null
            }
        }

        snapshot?.let {
            activity.errorImageView.setImageBitmap(it)
            activity.errorImageView.visibility = View.VISIBLE
        }
    }
}
