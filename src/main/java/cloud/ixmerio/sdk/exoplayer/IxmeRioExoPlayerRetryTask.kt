/*
 * Runs a restart sequence in the lifecycle owner's coroutine scope: pause, stop, wait 400 ms,
 * prepare, skip to the next item and play.
 */
package cloud.ixmerio.sdk.exoplayer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioExoPlayerRetryTask(private val lifecycleOwner: LifecycleOwner, private val ixmeRioExoPlayer: IxmeRioExoPlayer) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // The call returns at once, and the job is cancelled when the lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            ixmeRioExoPlayer.pauseVideo()
            ixmeRioExoPlayer.stopVideo()
            delay(400)
            ixmeRioExoPlayer.prepareVideo()
            ixmeRioExoPlayer.seekToNext()
            ixmeRioExoPlayer.playVideo()
        }
    }

}
