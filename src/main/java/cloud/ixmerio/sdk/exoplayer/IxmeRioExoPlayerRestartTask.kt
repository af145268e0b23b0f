package cloud.ixmerio.sdk.exoplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Restarts playback after a short pause: stop, wait, then prepare and move on to the next item.
internal class IxmeRioExoPlayerRestartTask(private val ixmeRioExoPlayer: IxmeRioExoPlayer) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs in the caller's scope; cancelling that scope during the delay skips the restart.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ixmeRioExoPlayer.pauseVideo()
        ixmeRioExoPlayer.stopVideo()
        // Suspends, not blocks, for 400 ms between stop and prepare.
        delay(400)
        ixmeRioExoPlayer.prepareVideo()
        // Runs after prepare, so playback resumes on the next item.
        ixmeRioExoPlayer.seekToNext()
        ixmeRioExoPlayer.playVideo()
    }
}
