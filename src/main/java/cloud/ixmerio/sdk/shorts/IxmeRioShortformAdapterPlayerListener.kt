/*
 * Reacts to player events for one short-form holder, keeping its poster, progress bar, web view
 * and retry flag in step with playback. Starting to play shows the video and hides the poster, and
 * stopping cancels the animation and the duration check; both changes are sent to the web view. On
 * READY it applies a pending start position once and re-applies the playable positions. On ENDED
 * it loops after 300 ms. The first error re-prepares the current URLs.
 */
package cloud.ixmerio.sdk.shorts

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioShortformAdapterPlayerListener(
    private val holder: IxmeRioShortformAdapter.BasePlayerViewHolder,
    private val adapter: IxmeRioShortformAdapter,
    private val itemView: View
): IxmeRioExoPlayer.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Holders without a player view ignore the event.
        holder.playerView ?: return
        // Returns for a position at or past itemCount, for example 5 in a list of 5, which happens
        // when the holder outlived a shrinking list. An unbound holder's position is left to
        // getItem.
        if(holder.adapterPosition >= adapter.itemCount && holder.adapterPosition != RecyclerView.NO_POSITION) return
        val item = holder.getItem(holder.adapterPosition) ?: return
        // Only cards that toNormal turns into video data are kept. The list is indexed below by
        // the player's currentMediaItemIndex to find the URL being played.
        val videoDatas = item.cards?.mapNotNull { it.toNormal() }
        if (isPlaying){
            // A successful start of playback re-arms the one-time error retry in onPlayerError.
            holder.hasRetriedOnError = false
            // On the detail screen, when the player view is not yet visible, it fades in after 200
            // ms over 200 ms, and the poster is hidden only once the fade ends, so the poster
            // covers the view until then.
            if (adapter.listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE && holder.playerView.visibility != View.VISIBLE) {
                holder.playerView.startAnimation(
                    AnimationUtils.loadAnimation(itemView.context, R.anim.ixmerio_short_form_fade_in).apply {
                        duration = 200
                        startOffset = 200
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                // Run on the owner's lifecycle scope, so the poster change is
                                // skipped once that owner is destroyed.
                                adapter.listener.owner.lifecycleScope.launch {
                                    holder.poster.visibility = View.INVISIBLE
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                    }
                )
            } else if (adapter.listener.type != IxmeRioShortform.ViewType.DETAIL_TYPE || holder.playerView.visibility == View.VISIBLE) {
                holder.poster.visibility = View.INVISIBLE
            } else {
                holder.playerView.startAnimation(
                    AnimationUtils.loadAnimation(itemView.context, R.anim.ixmerio_short_form_fade_in).apply {
                        duration = 1000
                        startOffset = 200
                    }
                )
            }
            // Once the view is marked visible, later plays on the detail screen hide the poster
            // directly, without a fade.
            holder.playerView.visibility = View.VISIBLE
            // Duration checks run only while playing; the not-playing branch cancels them.
            holder.startCheckedVideoDuration()
        } else {
            holder.playerView.clearAnimation()
            holder.cancelCheckedVideoDuration()
        }
        // Sent on both play and pause, with paused set to the inverse of isPlaying. The URL is
        // that of the playlist item now playing, or null when the index lies past the list.
        holder.webView?.onVideoPaused(
            IxmeRioShortformMessageOnVideoPaused(
                srn = item.srn,
                videoUrl = videoDatas?.getOrNull(holder.playerView.currentMediaItemIndex)?.videoUrl,
                paused = isPlaying.not()
            )
        )
    }

    override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
        holder.playerView ?: return
        // Any pending progress-bar job is cancelled and the bar hidden on every state change,
        // whatever the new state is.
        holder.progressBarJob?.cancel()
        holder.progressBar?.visibility = View.GONE
        when (state) {
            IxmeRioExoPlayer.State.STATE_READY -> {
                // Same stale-position guard as in onIsPlayingChanged.
                if(holder.adapterPosition >= adapter.itemCount && holder.adapterPosition != RecyclerView.NO_POSITION) return
                val item = holder.getItem(holder.adapterPosition) ?: return
                holder.initWebViewComponent()
                // A pending start position is used once. For example, 12000 seeks to 12 s and is
                // then reset to 0, so later READY states do not jump back.
                if (adapter.startPositionMs != 0L) {
                    holder.playerView.seekTo(adapter.startPositionMs)
                    adapter.startPositionMs = 0L
                }
                adapter.listener.videoInitializedListener(item)

                // Calls the holder's observer directly with the live data's current value, which
                // may be null, so the playable positions are applied now that the video is ready.
                holder.playablePositionObserver.onChanged(adapter.listener.playablePositionLiveData.value)
            }
            IxmeRioExoPlayer.State.STATE_ENDED -> {
                // No item-count guard here, only the getItem lookup.
                val item = holder.getItem(holder.adapterPosition) ?: return
                val videoDatas = item.cards?.mapNotNull { it.toNormal() }
                // Reports the end time in seconds; for example, a duration of 15000 ms gives 15.0.
                holder.webView?.onVideoTimeUpdated(
                    IxmeRioShortformMessageOnVideoTimeUpdated(
                        srn = item.srn,
                        videoUrl = videoDatas?.getOrNull(holder.playerView.currentMediaItemIndex)?.videoUrl,
                        currentTime = holder.playerView.duration.toDouble() / 1000
                    )
                )
                // After 300 ms the loop is announced, the player seeks to item 0 at 0 ms and plays
                // again, and time 0 is reported. A playlist therefore restarts from its first
                // item, and the last message reads the index after the seek.
                adapter.listener.owner.lifecycleScope.launch {
                    delay(300)
                    holder.webView?.onVideoLooped(
                        IxmeRioShortformMessageOnVideoLooped(
                            srn = item.srn,
                            videoUrl = videoDatas?.getOrNull(holder.playerView.currentMediaItemIndex)?.videoUrl,
                        )
                    )
                    holder.playerView.seekTo(0, 0)
                    holder.playerView.playVideo()
                    holder.webView?.onVideoTimeUpdated(
                        IxmeRioShortformMessageOnVideoTimeUpdated(
                            srn = item.srn,
                            videoUrl = videoDatas?.getOrNull(holder.playerView.currentMediaItemIndex)?.videoUrl,
                            currentTime = 0.0
                        )
                    )
                }
            }
            else -> {}
        }
    }

    override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) {
        holder.playerView ?: return
        holder.getItem(holder.adapterPosition) ?: return
        // Allows one retry until playback starts again: the flag is set here and cleared in
        // onIsPlayingChanged when playing resumes.
        if (holder.hasRetriedOnError) return
        holder.hasRetriedOnError = true
        // Pausing and stopping return the player to idle before the current URLs are prepared
        // again.
        holder.playerView.pauseVideo()
        holder.playerView.stopVideo()
        // On the first error after the URLs are set or playback starts, the player is stopped and
        // the current URLs prepared again, then the playable position is applied once more.
        holder.playerView.prepareVideos(holder.currentVideoUrls)

        // As on READY, the current playable positions go to the holder's observer again.
        holder.playablePositionObserver.onChanged(adapter.listener.playablePositionLiveData.value)
    }
}
