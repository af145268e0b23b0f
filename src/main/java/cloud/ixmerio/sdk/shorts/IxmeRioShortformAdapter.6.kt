package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IxmeRioShortformAdapter(
    private val listener: IxmeRioShortformAdapterListener,
    diffUtilItemCallback: DiffUtil.ItemCallback<IxmeRioShortformData>,
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(

    diffUtilItemCallback
) {

    interface ViewDetector {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    interface Recycler {
        fun onRecycled()
    }

    interface Binder {
        fun onBind(data: IxmeRioShortformData)
    }



    private var previousSrn: String? = null
    private var currentSrn: String? = null
    private var safeAreaData: IxmeRioShortformSafeArea? = null


    inner abstract class BaseViewHolder(
        itemView: View,
        val cardParent: View,
        val currentVideoUrls : ArrayList<String>,
    ) : RecyclerView.ViewHolder(itemView), ViewDetector , Binder, Recycler {

        /**
         * Detaching cancels setup before releasing, so a running setup job cannot rebuild a player
         * that was just released.
         */
        private fun detachedTask() {
            initVideoPlayerJob?.cancel()
            releaseVideo()
        }

        /**
         * Tracks the current and previous srn. Binding the same srn again leaves both unchanged,
         * so previousSrn always holds a different srn than the current one.
         */
        private fun savePreviousSrn() {
            val data = getItem(adapterPosition)


            if (currentSrn == null || currentSrn != data?.srn) {
                previousSrn = currentSrn
                currentSrn = data?.srn
            }
        }

        /**
         * adapterPosition can be NO_POSITION (-1) or stale after a list change. Out-of-range
         * positions give null instead of throwing.
         */
        fun getItem(position: Int): IxmeRioShortformData? {
            return if (position >= 0 && position < currentList.size) {
                this@IxmeRioShortformAdapter.getItem(position)
            } else null
        }

        abstract val duration: Double
        abstract val currentPosition: Double
        private val detachedToWindowObserver = Observer<Boolean> {
            it ?: return@Observer
            detachedTask()
        }
        private val onBackPressedObserver = Observer<Boolean> {
            it ?: return@Observer
            // Back presses reach every bound holder, so only a holder whose position is in the
            // playable list forwards it, which keeps hidden pages from reacting.
            if((listener.playablePositionLiveData.value)?.contains(adapterPosition) == true) {
                webView?.onBackPressed()
            }
        }

        private val onEventDataObserver = Observer<IxmeRioShortformOnEventData> {
            it ?: return@Observer
            listener.onEventDataListener.invoke(it)
        }

        private val enableSwipeDownObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.enableSwipeDownListener.invoke(it)
        }

        private val writeCommentObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.writeCommentListener.invoke(it)
        }

        private val focusCommentInputObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.focusCommentInputListener.invoke(it)
        }

        private val showCommentInputObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.showCommentInputListener.invoke(it)
        }


        // A silent music stream counts as muted as well.
        private val volumeMuteObserver = Observer<Boolean?> { data ->
            data ?: return@Observer
            // Either signal mutes: the bridge flag or a music stream volume of exactly 0. A
            // missing AudioManager leaves only the flag deciding.
            val volumeMute = data || itemView.context.let { context ->
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)) == 0
            }
            val data = getItem(adapterPosition) ?: return@Observer
            // Only the last card is looked at; its URL is normal for normal cards, external for
            // YouTube cards, and null for any other kind. Throws on an empty card list.
            val lastCardData = data.cards?.last()
            webView?.bridgeInterface?.shortsMuteLiveData?.value = IxmeRioShortformReceiveSetVideoMute(
                if(lastCardData?.isNormal() == true) {
                    lastCardData.toNormal()?.videoUrl
                } else if(lastCardData?.isYoutube() == true) {
                    lastCardData.toYoutube()?.externalVideoUrl
                } else null,
                volumeMute
            )
        }

        /**
         * Going to or from background stops pending setup and duration checks whatever the value
         * is, even null.
         */
        private val isBackgroundObserver = Observer<Boolean?> {
            initVideoPlayerJob?.cancel()
            checkedVideoDurationJob?.cancel()
        }

        private val shortsMuteObserver = Observer<IxmeRioShortformReceiveSetVideoMute?> { shortsMuted ->
            shortsMuted?:return@Observer
            val data = getItem(adapterPosition) ?: return@Observer
            // Stored so initWebViewComponent can report this mute state when the page is set up
            // later.
            currentMutedWhenStart = shortsMuted.mute
            webView?.isMuted = shortsMuted.mute
            if (shortsMuted.mute) setVideoMute()
            else setVideoUnmute()
            // The web layer is told the applied state after the player changes, with the srn and
            // video URL of this holder.
            webView?.onVideoMuted(IxmeRioShortformMessageOnVideoMuted(data.srn, videoUrl, shortsMuted.mute))

        }

        private val keyboardHeightObserver = Observer<Int> { keyboardHeight ->
            if((listener.playablePositionLiveData.value)?.contains(adapterPosition) == true) {
                webView?.setCommentListMarginBottom(keyboardHeight)
            }
        }

        private val shortsPauseObserver = Observer<IxmeRioShortformReceiveSetVideoPause?> { data ->
            data?:return@Observer
            getItem(adapterPosition) ?: return@Observer
            if((listener.playablePositionLiveData.value)?.contains(adapterPosition) == true) {
                initVideoPlayerJob?.cancel()
                // Any pending player setup is cancelled first, so a pause request and a
                // playable-position change never run their jobs side by side on this holder.
                initVideoPlayerJob = listener.owner.lifecycleScope.launch(
                    block = IxmeRioShortformAdapterBaseViewHolderShortsPauseObserverClosure1x1(
                        this@IxmeRioShortformAdapter,
                        this@BaseViewHolder,
                        data
                    )
                )
            }
        }

        private val shortsRemovedObserver = Observer<IxmeRioShortformMetaData?> { metaData ->
            metaData?:return@Observer
            val data = getItem(adapterPosition) ?: return@Observer
            // Only the holder showing the removed srn reports it, so one removal gives one
            // callback.
            if(data.srn == metaData.shorts?.srn) {
                listener.shortsRemovedListener.invoke(data.srn)
            }
        }

        private val shortsSeekToObserver = Observer<IxmeRioShortformReceiveSetVideoSeekTime?> { playtime ->
            playtime?:return@Observer
            getItem(adapterPosition) ?: return@Observer
            if((listener.playablePositionLiveData.value)?.contains(adapterPosition) == true) {
                // seekTime is in seconds and seekTo takes milliseconds: 2.5 becomes 2500.
                seekTo((1000 * playtime.seekTime).toLong())
            }
        }

        private val shownCommentInputObserver = Observer<Boolean?> {
            it ?: return@Observer
            if((listener.playablePositionLiveData.value)?.contains(adapterPosition) == true) {
                webView?.onCommentNativeInputShown(it)
            }
        }

        private val radiusObserver = Observer<Float?> { data ->
            data?:return@Observer

            cardParent.setCornerRounded(data)
        }

        abstract val videoUrl: String?
        abstract val webView: IxmeRioShortformWebView?
        abstract val videoView: List<View>
        private var checkedVideoDurationJob: Job? = null
        abstract fun isPlaying(): Boolean

        private var initVideoPlayerJob: Job? = null

        /**
         * Every emission restarts the setup job, so only the latest list of playable positions
         * decides whether this holder plays.
         */
        val playablePositionObserver: Observer<List<Int>> = Observer {positions ->

            initVideoPlayerJob?.cancel()
            initVideoPlayerJob = listener.owner.lifecycleScope.launch(
                block = IxmeRioShortformAdapterBaseViewHolderPlayablePositionObserverClosure1x1(
                    this@IxmeRioShortformAdapter,
                    positions,
                    this@BaseViewHolder
                )
            )
        }

        /**
         * Sends the web view a full snapshot of the player state: duration, time, mute, pause and
         * safe area. Does nothing past focus setup when the holder has no item.
         */
        fun initWebViewComponent() {
            webView?.isFocusable = true
            webView?.isFocusableInTouchMode = true
            val data = getItem(adapterPosition) ?: return
            // Duration and position are kept in milliseconds and sent in seconds, so 15000.0 is
            // sent as 15.0.
            webView?.onVideoDurationChanged(
                IxmeRioShortformMessageOnVideoDurationChanged(
                    data.srn,
                    videoUrl,
                    duration / 1000
                ),
            )
            webView?.onVideoTimeUpdated(
                IxmeRioShortformMessageOnVideoTimeUpdated(
                    data.srn,
                    videoUrl,
                    currentPosition / 1000
                ),
            )
            webView?.onVideoMuted(
                IxmeRioShortformMessageOnVideoMuted(
                    data.srn,
                    videoUrl,
                    currentMutedWhenStart
                ),
            )
            webView?.onVideoPaused(
                IxmeRioShortformMessageOnVideoPaused(
                    data.srn,
                    videoUrl,
                    !isPlaying()
                ),
            )
            // The safe area is sent only once the adapter has a value.
            safeAreaData?.also {
                webView?.setSafeAreaData(it.toMessage())
            }

        }

        /**
         * Without a web view there is nothing to cancel for.
         */
        fun cancelCheckedVideoDuration() {
            if (webView == null) return
            if (checkedVideoDurationJob?.isActive == true) {
                checkedVideoDurationJob?.cancel()
            }
        }

        /**
         * Same cleanup as detaching, so a recycled holder keeps no player for its next item.
         */
        override fun onRecycled() {
            initVideoPlayerJob?.cancel()
            releaseVideo()
        }
        abstract fun initVideoPlayer()
    }
}
