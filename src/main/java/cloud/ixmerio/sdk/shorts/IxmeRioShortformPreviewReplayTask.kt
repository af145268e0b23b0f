/*
 * Replays the preview from the start. After a 300 ms suspending delay it seeks the player to item
 * 0 at position 0, then plays.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformPreviewReplayTask (
    val preview: IxmeRioShortformPreview,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        preview.playerView.seekTo(0, 0L)
        preview.playerView.playVideo()
    }
}
