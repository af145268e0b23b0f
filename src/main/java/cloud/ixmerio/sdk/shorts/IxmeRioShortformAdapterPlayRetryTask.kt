/*
 * Coroutine body that keeps pushing one holder's video to play. Every 200 ms it calls playVideo,
 * and it cancels the holder's playJob once the YouTube view reports playing. While the view is
 * still not playing, it refreshes that view on every 25th try.
 */
package cloud.ixmerio.sdk.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IxmeRioShortformAdapterPlayRetryTask(
    private val holder: IxmeRioShortformAdapter.BasePlayerViewHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refreshingTime = Int.MAX_VALUE
        val refreshingCount = 25
        repeat(refreshingTime){
            delay(200)
            holder.playVideo()
            if(holder.youtubeView?.isPlaying == true){
                holder.playJob?.cancel()
            } else {
                // Reload the player every refreshingCount attempts while it still isn't playing
                if(it % refreshingCount == refreshingCount - 1) {
                    // Because the index starts at 0, this fires on the 25th, 50th, 75th and later
                    // tries, which is once per 5 seconds of not playing.
                    holder.youtubeView?.refresh()
                }
            }
        }
    }
}
