package cloud.ixmerio.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Restarts playback from the beginning after a short delay.
internal class IxmeRioPreviewReplayTask(
    private val preview: IxmeRioPreview
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs as a suspend block, so the delay holds only this coroutine and cancelling its scope
     * skips the restart.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is the only suspension point, so once it passes, both seek and play run.
        delay(300)
        // Seek before play so playback starts at zero rather than the end.
        preview.playerView.seekTo(0)
        preview.playerView.playVideo()
    }
}
