/*
 * Reads the music stream volume and marks the preview muted, then logs video_muted, only when that
 * volume is zero.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.media.AudioManager

internal class IxmeRioPreviewVideoMutedCallback(
    private val context: Context,
    private val preview: IxmeRioPreview
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val index: Int =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // A nonzero volume leaves the preview's mute state unchanged.
        if(index == 0) {
            preview.setMuted(true)
            IxmeRio.sendEvent(context, "video_muted", IxmeRioLog.Feature.ACTION)
        }
    }
}
