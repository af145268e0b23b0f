/*
 * Drives one shared ExoPlayer across the rows of a RecyclerView, attaching it only to the
 * PlayerView of the holder whose row is nearest the list's vertical center and whose player is at
 * least visibilityThreshold visible. start registers the scroll, child-attach and first-frame
 * listeners and runs updatePlayback, and stop removes them and releases. updatePlayback runs again
 * on scrolling, on idle and on detach: with videoClick true it auto-plays the chosen holder if
 * isAutoPlayAllowedProvider allows, and with videoClick false it only prepares that holder paused
 * at position 0. currentVideoId, currentPlayerView and currentHolder record the single attached
 * target, and release clears them and stops the player before anything new is attached.
 */
package com.ixrerex.boribori.ui.view.common.autoplay

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.math.abs

/**
 * visibilityThreshold is compared with a fraction from 0 to 1; with the default 0.6, a 400px
 * player needs at least 240px inside the list's bounds.
 */
class VideoAutoPlayManager(
    private val recyclerView: RecyclerView,
    private val player: ExoPlayer,
    private val visibilityThreshold: Float = 0.6f,
    private val isAutoPlayAllowedProvider: () -> Boolean,
) {

    /**
     * Keeps start and stop from registering or removing listeners twice, and turns updatePlayback
     * and preparePreview into no-ops until start runs.
     */
    private var started = false
    private var currentVideoId: String? = null
    private var currentPlayerView: PlayerView? = null
    private var currentHolder: AutoPlayVideoHolder? = null
    /**
     * Chooses the mode: true takes the autoplay path in updatePlayback, false takes the
     * paused-preview path.
     */
    private var videoClick = true

    private val attachListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            // If a newly attached row contains the current PlayerView anywhere in its view tree,
            // the player is detached from it.
            override fun onChildViewAttachedToWindow(view: View) {
                val player = currentPlayerView ?: return
                if (containsView(view, player)) {
                    release()
                }
            }

            // A detach can remove the playing row, so the whole choice is made again.
            override fun onChildViewDetachedFromWindow(view: View) {
                updatePlayback()
            }
        }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updatePlayback()
            }

            // Runs on every scroll callback; the same-target check in updatePlayback returns early
            // when the chosen holder has not changed.
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                updatePlayback()
            }
        }

    private val firstFrameListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            Log.d("devuser", "onRenderedFirstFrame")
            // Controls stay visible until a frame is on screen; release makes them visible again.
            currentHolder?.setControlsVisible(false)
        }
    }

    fun start() {
        if (started) return
        started = true

        recyclerView.addOnChildAttachStateChangeListener(attachListener)
        recyclerView.addOnScrollListener(scrollListener)
        player.addListener(firstFrameListener)

        updatePlayback()
    }

    fun stop() {
        if (!started) return
        started = false

        recyclerView.removeOnChildAttachStateChangeListener(attachListener)
        recyclerView.removeOnScrollListener(scrollListener)
        player.removeListener(firstFrameListener)

        release()
    }

    fun updatePlayback() {
        if (!started) return

        // 모든 홀더 UI에 클릭 상태 반영
        forEachHolder { holder ->
            holder.setPlaybackActive(!videoClick)
        }

        if (!videoClick) {
            preparePreview()
            return
        }

        // Checked only after the mode check, so the preview path ignores this provider.
        if (!isAutoPlayAllowedProvider()) {
            release()
            return
        }

        val best = findMostCenteredHolder()
        if (best == null) {
            release() // 아무 것도 없으면 정리만
            return
        }

        if (best.videoUrl.orEmpty().isBlank()) {
            release() // URL 없으면 정리만
            return
        }

        val newVideoId = best.playbackKey
        val newPlayerView = best.playerView

        // Both key and view must match; the same playbackKey shown in a different PlayerView
        // counts as a new target and restarts playback.
        if (currentVideoId == newVideoId && currentPlayerView == newPlayerView) {
            return // 같은 대상 계속 유지
        }

        // 기존 자원 정리 후에 새로 붙임
        release()
        startPlayback(best)
    }

    /**
     * Distance uses the row's center, not the player's. Example: height 1000 gives centerY 500;
     * rows centered at 300 and 650 give distances 200 and 150, so the second wins if both pass the
     * threshold. Ties keep the earlier child because the comparison is strict.
     */
    private fun findMostCenteredHolder(): AutoPlayVideoHolder? {
        val lm = recyclerView.layoutManager ?: return null
        val centerY = recyclerView.height / 2f
        var best: AutoPlayVideoHolder? = null
        var bestDistance = Float.MAX_VALUE

        for (i in 0 until lm.childCount) {
            val child = lm.getChildAt(i) ?: continue
            val holder = recyclerView.findContainingViewHolder(child) as? AutoPlayVideoHolder ?: continue
            val player = holder.playerView

            val fraction = getVisibleFraction(player)
            if (fraction < visibilityThreshold) continue

            val viewCenter = (child.top + child.bottom) / 2f
            val distance = abs(centerY - viewCenter)
            if (distance < bestDistance) {
                bestDistance = distance
                best = holder
            }
        }
        return best
    }

    private fun forEachHolder(action: (AutoPlayVideoHolder) -> Unit) {
        val lm = recyclerView.layoutManager ?: return
        for (i in 0 until lm.childCount) {
            val child = lm.getChildAt(i) ?: continue
            val holder = recyclerView.findContainingViewHolder(child) as? AutoPlayVideoHolder ?: continue
            action(holder)
        }
    }

    fun isVideoClick(): Boolean = videoClick

    /**
     * Depth-first search by reference identity through the whole subtree of root.
     */
    private fun containsView(root: View, target: View): Boolean {
        if (root === target) return true
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                if (containsView(root.getChildAt(i), target)) return true
            }
        }
        return false
    }

    private fun getVisibleFraction(view: View): Float {
        // Returns 0 when the view is not shown, has no View parent, or has zero height.
        if (!view.isShown) return 0f
        val rv = view.parent as? View ?: return 0f

        // Visibility is clipped to the list's bounds, so a player at top -100 with height 400
        // counts 300/400 = 0.75.
        val rect = Rect(0, 0, view.width, view.height)
        recyclerView.offsetDescendantRectToMyCoords(view, rect)
        val top = rect.top.coerceAtLeast(0)
        val bottom = (rect.bottom - 0).coerceAtMost(recyclerView.height)
        val visibleHeight = (bottom - top).toFloat().coerceAtLeast(0f)
        val totalHeight = view.height.toFloat()

        return if (totalHeight <= 0f) 0f else (visibleHeight / totalHeight).coerceIn(0f, 1f)
    }

    fun reset() {
        release()
    }

    /**
     * Releases only when the recycled holder's playerView equals the one currently attached, so
     * recycling other rows leaves playback running.
     */
    fun onHolderRecycled(holder: RecyclerView.ViewHolder) {
        val playerForHolder = currentPlayerView ?: return
        if (holder is AutoPlayVideoHolder && holder.playerView == playerForHolder) {
            release()
        }
    }

    /**
     * Callers run release first; the target fields are set before the player is attached and
     * prepared.
     */
    private fun startPlayback(holder: AutoPlayVideoHolder) {
        val playerView = holder.playerView
        val url = holder.videoUrl.orEmpty()
        if (url.isBlank()) return

        holder.playerView = playerView
        currentPlayerView = playerView
        currentVideoId = holder.playbackKey
        currentHolder = holder


        playerView.player = player
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Switching to false releases at once; switching to true starts nothing by itself, and
     * playback begins on the next updatePlayback.
     */
    fun setVideoClick(isClick: Boolean) {
        videoClick = isClick


        forEachHolder { holder ->
            holder.setPlaybackActive(!isClick)
        }

            if (!isClick) {
                release()
            }

    }


    private fun preparePreview() {
        if (!started) return

        // 화면 중앙 근처 홀더 1개만 프리롤 준비
        val holder = findMostCenteredHolder() ?: run {
            release()
            return
        }

        Log.d("devuser","Manager, getIsVideoClick: ${holder.isAutoPlayEnabled}")

        val url = holder.videoUrl.orEmpty()
        if (url.isBlank()) {
            release()
            return
        }


        // release only changes currentHolder's controls, so this holder stays active even after
        // the release below.
        holder.setPlaybackActive(true)

        // 다른 holder가 쥐고 있을지 모를 플레이어를 먼저 분리
        release()

        val playerView = holder.playerView
        holder.playerView = playerView
        currentVideoId = holder.playbackKey
        currentPlayerView = playerView
        currentHolder = holder

        // 같은 플레이어를 이 PlayerView에만 붙인다
        playerView.player = player

        // 첫 프레임만 보이도록 준비
        player.setMediaItem(MediaItem.fromUri(url), /* startPositionMs = */ 0L)
        // playWhenReady is false before prepare and seekTo(0), so the item loads at the start
        // without playing.
        player.playWhenReady = false
        player.prepare()
        player.seekTo(0)
    }


    /**
     * With no current target it still stops the player and clears its media items; stop, reset,
     * onHolderRecycled and the coordinator all depend on this.
     */
    fun release() {
        currentHolder?.setControlsVisible(true)          // 아이콘 '재생'으로 복귀

        currentPlayerView?.player = null
        currentPlayerView = null
        currentVideoId = null
        currentHolder = null

        player.playWhenReady = false
        player.stop()
        player.clearMediaItems()
    }

}
