/*
 * Marks the detail view muted when the music stream volume is zero. A nonzero volume leaves the
 * view's mute state unchanged.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.media.AudioManager

internal class IxmeRioShortformDetailTypeViewVideoMutedCallback(
    private val context: Context,
    private val detailView: IxmeRioShortformDetailTypeView
) : (Unit) -> Unit {

    override fun invoke(unused: Unit) {
        // If no AudioManager is available, nothing happens.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            detailView.setVolumeMuted(true)
        }
    }
}
