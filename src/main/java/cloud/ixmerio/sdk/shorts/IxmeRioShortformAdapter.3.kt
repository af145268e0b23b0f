package cloud.ixmerio.sdk.shorts

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardType
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.Job

internal class IxmeRioShortformAdapter(
    private val listener: IxmeRioShortformAdapterListener,
    private val isBackgroundLiveData: MutableLiveData<Boolean>,
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(DiffCallback()) {

    private class DiffCallback : DiffUtil.ItemCallback<IxmeRioShortformData>() {
        override fun areItemsTheSame(oldItem: IxmeRioShortformData, newItem: IxmeRioShortformData): Boolean {
            // Items are identified by srn; a change in any other field counts as a content update,
            // not a new item.
            return oldItem.srn == newItem.srn
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: IxmeRioShortformData, newItem: IxmeRioShortformData): Boolean {
            // Relies on IxmeRioShortformData equality. This flags a content change when any
            // compared field differs.
            return oldItem == newItem
        }
    }

    inner abstract class BasePlayerViewHolder(
        itemView: View,
        protected val playerView: IxmeRioExoPlayer?,
        private val youtubeParent: ViewGroup,
        protected val progressBar: View?,
    ) : BaseViewHolder(itemView) {
        private var data: IxmeRioShortformData? = null
        private var type: IxmeRioShortformCardType? = null

        var youtubeView: IxmeRioShortformYoutubeView? = null
        var progressBarJob: Job? = null
        var playJob: Job? = null

        private val visiblePositionObserver = Observer<List<Int>> { list ->
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@Observer
            }
            if (list.contains(bindingAdapterPosition)) {
                onPageVisible()
            } else {
                onPageInvisible()
            }
        }

        private val isBackgroundObserver = Observer<Boolean> { background ->
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@Observer
            }
            // Going to the background always pauses, regardless of visibility.
            if (background) {
                onPageInvisible()
            } else {
                // Coming back from the background resumes playback only if this page is still in
                // the visible list; otherwise it stays paused.
                if (listener.visiblePositionLiveData.value.orEmpty().contains(bindingAdapterPosition)) {
                    onPageVisible()
                }
            }
        }



        override fun getDuration(): Double {
            return when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    // Duration comes from the player as a Long and falls back to 0.0 when no
                    // player or YouTube view exists.
                    playerView?.duration?.toDouble() ?: return 0.0
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.duration?.toDouble() ?: return 0.0
                }
                else -> 0.0
            }
        }

        override fun getVideoUrl(): String? {
            return when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return null
                    // Only normal cards count, so the player's media item index maps to the nth
                    // normal card rather than the nth card overall.
                    getItem(adapterPosition)?.cards?.mapNotNull { it.toNormal() }?.getOrNull(playerView.currentMediaItemIndex)?.videoUrl
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.videoUrl ?: return null
                }
                else -> null
            }
        }


        override fun getVideoView(): List<View> {
            return listOfNotNull(playerView)
        }

        override fun isPlaying(): Boolean {
            return when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView?.isPlaying ?: return false
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.isPlaying ?: return false
                }
                else -> false
            }
        }

        override fun onBind(data: IxmeRioShortformData) {
            this.data = data
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // Observers are registered on every attach and removed on every detach, so a recycled
            // holder never reacts to visibility changes for a position it no longer shows.
            listener.visiblePositionLiveData.observeForever(visiblePositionObserver)
            isBackgroundLiveData.observeForever(isBackgroundObserver)
            // Prefers the data stored by onBind; falls back to the list item at layoutPosition,
            // and stops after registering the observers if neither exists.
            val data = data ?: getItem(layoutPosition) ?: return

            // The first card decides the player type for the whole page. A page with no cards
            // leaves type null, and then every playback method does nothing.
            type = data.cards?.firstOrNull()?.playerType

            setResizeMode()

            if (type == IxmeRioShortformCardType.YOUTUBE) {
                val youtube = data.cards?.firstOrNull()?.toYoutube() ?: return
                // indexOfChild returns -1 for a null or detached view, so a new YouTube view is
                // created on the first attach and again after onViewDetachedFromWindow has removed
                // the previous one.
                if (youtubeParent.indexOfChild(youtubeView) < 0) {
                    youtubeView = IxmeRioShortformYoutubeView(itemView.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }.also {
                        youtubeParent.addView(it)
                    }
                }

                showYoutubeComponent(youtubeView, data, adapterPosition)

                youtubeView?.setData(data.srn, youtube)

                youtubeView?.setPoster(listener.requestManager, youtube.externalVideoThumbnail)

                youtubeView?.setOnInitializeListener {
                    onYoutubeInitialized(this@BasePlayerViewHolder, this@IxmeRioShortformAdapter, data)
                }
                youtubeView?.setOnDurationListener {
                    onYoutubeDuration(this@BasePlayerViewHolder, data, it)
                }
                youtubeView?.setOnEndedListener {
                    onYoutubeEnded(this@BasePlayerViewHolder, data)
                }
                youtubeView?.setOnPlayingListener {
                    onYoutubePlaying(this@IxmeRioShortformAdapter, this@BasePlayerViewHolder, data, it)
                }
                youtubeView?.setOnErrorListener {
                    onYoutubeError(this@IxmeRioShortformAdapter, it)
                }


            }
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            // Pending play and progress jobs are cancelled so that they cannot act on a view that
            // is off screen. The progress bar is hidden for the same reason.
            playJob?.cancel()
            progressBarJob?.cancel()
            progressBar?.visibility = View.GONE


            listener.visiblePositionLiveData.removeObserver(visiblePositionObserver)
            isBackgroundLiveData.removeObserver(isBackgroundObserver)

            // Destroys the YouTube view before detaching it from its parent. The reference itself
            // is kept, but the indexOfChild check on the next attach replaces it.
            youtubeView?.destroy()
            youtubeParent.run {
                if (indexOfChild(youtubeView) >= 0) {
                    removeView(youtubeView)
                }
            }
        }

        override fun pauseVideo() {
            when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView?.pauseVideo() ?: return
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.pauseVideo() ?: return
                }
                else -> {}
            }
        }

        override fun playVideo() {
            when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView?.playVideo() ?: return
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.playVideo() ?: return
                }
                else -> {}
            }
        }

        override fun releaseVideo() {
            val item = getItem(adapterPosition)
            val cards = item?.cards?.mapNotNull { it.toNormal() }
            when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return
                    // Reports time 0 before the player is released, so the web side sees the video
                    // reset to its start.
                    webView?.onVideoTimeUpdated(IxmeRioShortformMessageOnVideoTimeUpdated(item?.srn, cards?.getOrNull(playerView.currentMediaItemIndex)?.videoUrl, 0.00))
                    playerView.clearListener()
                    playerView.releasePlayer()
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    val youtubeView = youtubeView ?: return
                    webView?.onVideoTimeUpdated(IxmeRioShortformMessageOnVideoTimeUpdated(item?.srn, youtubeView.videoUrl, 0.00))
                    // Rewinds to the start before release, so the next attach begins from zero.
                    youtubeView.seekTo(0)
                    youtubeView.release()
                }
                else -> {}
            }
        }

        override fun seekTo(position: Long) {
            when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return
                    // Seeks within the current media item, so the position is relative to the card
                    // that is playing now.
                    playerView.seekTo(playerView.currentMediaItemIndex, position)
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.seekTo(position)
                }
                else -> {}
            }
        }
    }

}
