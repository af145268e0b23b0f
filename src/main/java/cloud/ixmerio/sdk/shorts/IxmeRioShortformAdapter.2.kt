package cloud.ixmerio.sdk.shorts

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.extension.appendQueryParameters
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkChecker
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardType
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class IxmeRioShortformAdapter(
    private val listener: IxmeRioShortformAdapterListener,
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(IxmeRioShortformDiffCallback()) {

    companion object

    abstract inner class BasePlayerViewHolder(
        itemView: View,
        cardParent: View,
        val poster: ImageView,
        val playerView: IxmeRioExoPlayer?,
        private val youtubeParent: ViewGroup,
        val progressBar: View?
    ) : BaseViewHolder(
        itemView,
        cardParent, poster
    ) {
        private var type: IxmeRioShortformCardType? = null
        private var data: IxmeRioShortformData? = null
        var youtubeView: IxmeRioShortformYoutubeView? = null
        var playJob: Job? = null
        var progressBarJob: Job? = null

        override fun initVideoPlayer() {
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerData = playerView ?: return
                    // The item is looked up by adapterPosition, so a holder that is not bound to a
                    // position stops here without touching the player.
                    val data = getItem(adapterPosition) ?: return
                    val cards = data.cards?.mapNotNull { it.toNormal() }
                    val playOnlyWifi = listener.playOnlyWifiLiveData.value ?: false
                    // The Wi-Fi-only setting is ignored in the DETAIL_TYPE view, so it only holds
                    // back autoplay previews in the list view.
                    if (listener.type != IxmeRioShortform.ViewType.DETAIL_TYPE && playOnlyWifi) {
                        if (!IxmeRioNetworkChecker.isConnectWifi(itemView.context)) {
                            return
                        }
                    }
                    // Returns early once the player is initialised, so a repeated call does not
                    // prepare the videos or add exoPlayerListener a second time.
                    if (playerData.isInitPlayer()) {
                        return
                    }
                    // The player is hidden here and the poster stays on screen until playback
                    // makes the player visible again.
                    playerData.visibility = View.INVISIBLE
                    playerData.clearAnimation()

                    // Reports position 0.0 for the last card's videoUrl before playback starts, so
                    // the web layer starts from a known time.
                    webView?.onVideoTimeUpdated(
                        IxmeRioShortformMessageOnVideoTimeUpdated(
                            srn = data.srn,
                            videoUrl = cards?.lastOrNull()?.videoUrl,
                            currentTime = 0.0
                        )
                    )

                    playerData.initializePlayer(
                        IxmeRioNetwork.shortsConfig?.sdk?.isCached() == true,
                        listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE && (IxmeRioNetwork.shortsConfig?.sdk?.mixWithOthers == false)
                    )
                    playerData.setShutterBackgroundColor(Color.TRANSPARENT)
                    playerData.setVolume(
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE && !currentMutedWhenStart) 1f else 0f
                    )

                    // Cleared before refilling so that a recycled holder never keeps the URLs of
                    // the item it showed before.
                    currentVideoUrls.clear()

                    // DETAIL_TYPE plays the full videoUrl and other views play previewVideoUrl. A
                    // card that is not complete falls back to originVideoUrl, and in the preview
                    // case "preview=1" is appended to it.
                    currentVideoUrls.addAll(if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE)
                        cards?.mapNotNull {
                            if (it.isComplete()) it.videoUrl else it.originVideoUrl
                        } ?: listOf() else cards?.mapNotNull {
                        if (it.isComplete()) it.previewVideoUrl else it.originVideoUrl.appendQueryParameters(
                            mapOf(Pair("preview", "1"))
                        )
                    } ?: listOf()
                    )
                    playerData.prepareVideos(currentVideoUrls)

                    // Size comes from the last card. If it is missing, both values are 0, so width
                    // > height is false and the aspect rule alone never picks FIT.
                    val posterWidth = cards?.lastOrNull()?.width ?: 0
                    val posterHeight = cards?.lastOrNull()?.height ?: 0

                    playerData.setResizeMode(
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                            // FIT is used on tablets, when the mode is FIT, or for landscape video
                            // unless the mode is CENTER_CROP. For example, 1920x1080 with the
                            // default mode gives FIT. This must stay in step with
                            // applyPosterResize so the poster and the video line up.
                            if (itemView.context.isTablet() || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT
                                || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && posterWidth > posterHeight)
                            ) IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT
                            else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
                        } else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
                    )
                    playerData.addListener(exoPlayerListener)
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.let {
                        it.initData()
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE && !currentMutedWhenStart) {
                            it.setVideoUnmute()
                        } else {
                            it.setVideoMute()
                        }
                    }
                }

                else -> {}
            }
        }

        private val exoPlayerListener = IxmeRioShortformAdapterBasePlayerViewHolderExoPlayerListenerClosure(this, this@IxmeRioShortformAdapter, itemView)


        private fun onAttachedInitialized(data: IxmeRioShortformData) {
            initVideoPlayer()
            listener.videoInitializedListener.invoke(data)
            // Replays the current playable-position value right away, so a holder attached after
            // the last change still reacts to it.
            getPlayablePositionObserver().onChanged(listener.playablePositionLiveData.value)
        }

        private fun onAttachedDurationChanged(data: IxmeRioShortformData, duration: Long) {
            webView?.onVideoDurationChanged(
                IxmeRioShortformMessageOnVideoDurationChanged(
                    srn = data.srn,
                    videoUrl = videoUrl,
                    duration = duration.toDouble() / 1000
                )
            )
        }

        private fun onAttachedLooped(data: IxmeRioShortformData) {
            webView?.onVideoLooped(
                IxmeRioShortformMessageOnVideoLooped(
                    srn = data.srn,
                    videoUrl = youtubeView?.videoUrl
                )
            )
        }

        private fun onAttachedPlayingChanged(data: IxmeRioShortformData, isPlaying: Boolean) {
            if (isPlaying) {
                // A pending start offset is applied once, on the first transition to playing, and
                // is then reset to 0 so that later resumes do not seek back.
                if (startPositionMs != 0L) {
                    youtubeView?.seekTo(startPositionMs)
                    startPositionMs = 0L
                }
                startCheckedVideoDuration()
            } else {
                cancelCheckedVideoDuration()
            }
            webView?.onVideoPaused(
                IxmeRioShortformMessageOnVideoPaused(
                    srn = data.srn,
                    videoUrl = youtubeView?.videoUrl,
                    isPaused = !isPlaying
                )
            )
        }

        private fun onAttachedError(error: IxmeRioShortformYoutubeView.PlayerException) {
            listener.videoErrorListener.invoke(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_PLAYER, error))
        }

        private fun applyPosterResize(posterWidth: Int, posterHeight: Int, url: String) {
            poster.visibility = View.VISIBLE
            // Uses the same FIT or CENTER_CROP rule as the player's resize mode. Glide's optional
            // transform is picked to match the scaleType, so the loaded bitmap is not cropped
            // differently from the view.
            poster.scaleType = if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                if (itemView.context.isTablet() || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT
                    || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && posterWidth > posterHeight)
                ) ImageView.ScaleType.FIT_CENTER
                else ImageView.ScaleType.CENTER_CROP
            } else ImageView.ScaleType.CENTER_CROP
            (if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                listener.requestManager.load(url).dontAnimate().let {
                    if (itemView.context.isTablet() || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT
                        || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && posterWidth > posterHeight)
                    ) it.optionalFitCenter() else it.optionalCenterCrop()
                }
            } else {
                listener.requestManager.load(url).dontAnimate().optionalCenterCrop()
            }).into(poster)
        }

        private val visiblePositionObserver = Observer<List<Int?>> {
            when (type) {
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView ?: return@Observer
                    // Play only when exactly this holder is the single visible position. With
                    // several positions visible, nothing plays.
                    if (it.size == 1 && it.contains(adapterPosition)) {
                        if (youtubeView?.isInit() == false) return@Observer
                        playJob = listener.owner.lifecycleScope.launch(
                            block = IxmeRioShortformAdapterBasePlayerViewHolderVisiblePositionObserverClosure1x1(this@BasePlayerViewHolder)
                        )
                    } else {
                        // The poster is shown again only when this position is also not playable,
                        // so a playable neighbour keeps its frame.
                        if (listener.playablePositionLiveData.value?.contains(adapterPosition) == false) youtubeView?.setPosterVisibility(View.VISIBLE)
                        playJob?.cancel()
                    }
                }

                else -> {
                    // Non-YouTube cards have no play job to keep, so any pending one is cancelled.
                    // A progress-bar job starts only when this holder is the single visible item.
                    playJob?.cancel()
                    if (it.size == 1 && it.contains(adapterPosition)) {
                        progressBarJob = listener.owner.lifecycleScope.launch(
                            block = IxmeRioShortformAdapterBasePlayerViewHolderVisiblePositionObserverClosure1x2(this@BasePlayerViewHolder)
                        )
                    }
                }
            }
        }
        /**
         * Going to the background, in either direction, cancels pending playback. Playback resumes
         * only through the visible-position observer.
         */
        private val isBackgroundObserver = Observer<Boolean> {
            playJob?.cancel()
        }

        override fun getCurrentPosition(): Double {
            return when (type) {
                IxmeRioShortformCardType.NORMAL -> playerView?.currentPosition?.toDouble() ?: 0.0
                IxmeRioShortformCardType.YOUTUBE -> youtubeView?.getCurrentTime()?.toDouble() ?: 0.0
                else -> 0.0
            }
        }
    }

}
