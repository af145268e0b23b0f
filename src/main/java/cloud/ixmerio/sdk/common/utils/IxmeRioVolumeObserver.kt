/*
 * Reports which way the media volume moved. On each content change it reads the music stream
 * level, fires the up or down callback by comparing it with the last reading, and then stores the
 * new level. Callbacks run on the main looper through the ContentObserver handler, and the class
 * does not register itself.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper

class IxmeRioVolumeObserver (
    context: Context,
    private val volumeUpCallback: () -> Unit,
    private val volumeDownCallback:  () -> Unit,
): ContentObserver(Handler(Looper.getMainLooper())) {
    private var audioManager: AudioManager? = null
    private var currentVolume = 0

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Falls back to -1 when there is no AudioManager; onChange then does nothing, because
        // audioManager stays null.
        currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        audioManager?.let {
            val volume = it.getStreamVolume(AudioManager.STREAM_MUSIC)
            // A change that leaves the level equal fires neither callback.
            if (volume > currentVolume) {
                volumeUpCallback.invoke()
            } else if (volume < currentVolume) {
                volumeDownCallback.invoke()
            }
            currentVolume = volume
        }
    }
}
