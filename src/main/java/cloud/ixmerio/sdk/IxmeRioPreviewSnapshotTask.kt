/*
 * Suspend task that only reads the player's video surface and writes the preview's error image
 * view.
 */
package cloud.ixmerio.sdk

import android.view.TextureView
import android.view.View
import kotlinx.coroutines.CoroutineScope

// Shows the last rendered frame of the player in the error image view.
internal class IxmeRioPreviewSnapshotTask(
    private val preview: IxmeRioPreview
) : suspend (CoroutineScope) -> Unit {

    /**
     * The chain ends in null, leaving the error image untouched, if the surface is not a
     * TextureView or is detached, zero-sized or not visible.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        (preview.playerView.videoSurfaceView as? TextureView)
            ?.let { textureView ->
                if (textureView.isAttachedToWindow &&
                    textureView.width > 0 &&
                    textureView.height > 0 &&
                    textureView.visibility == View.VISIBLE
                ) {
                    // getBitmap can also return null when no surface texture is available, which
                    // skips the update as well.
                    textureView.bitmap
                } else null
            }?.let { bitmap ->
                preview.errorImageView.setImageBitmap(bitmap)
                preview.errorImageView.visibility = View.VISIBLE
            }
    }
}
