/*
 * Marks the preview as muted when the device's music stream volume is zero, and tells the
 * preview's handler with a VIDEO_MUTED event naming the current item and its index.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.media.AudioManager

internal class IxmeRioShortformPreviewVideoMutedCallback(
    private val context: Context,
    private val preview: IxmeRioShortformPreview
): (Unit) -> Unit{

    override fun invoke(unit: Unit) {
        // Without an AudioManager, nothing happens.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Any volume above zero leaves isMuted unchanged and sends no event.
        if (currentVolume == 0) {
            preview.isMuted = true
            preview.handler?.onEvent(
                context = context,
                messenger = null,
                command = "VIDEO_MUTED",
                payload = IxmeRioShortformMessageShortsInNative(
                    shorts = preview.shortsList.getOrNull(index = preview.playerView.currentMediaItemIndex),
                    position = preview.playerView.currentMediaItemIndex
                ).toMap()
            )
        }
    }
}
