/*
 * Feeds a RecyclerView of short videos from a ListAdapter of IxmeRioShortformData. getItemViewType
 * turns the host's view type (or customViewType) into one holder layout, with an EMPTY row for
 * empty items, and onCreateViewHolder maps that ordinal back. Holders add their observers on
 * attach and remove them on detach. The adapter's attach hook then calls initVideoPlayer, and its
 * detach hook pauses and releases the player. Two host position lists drive playback and web-page
 * state: visible positions (activation, release, attach and detach reports) and playable positions
 * (which rows may keep playing). The owner's lifecycle and a background flag, derived from
 * ON_START and ON_STOP, also drive it, and detail rows talk to a web page through its bridge
 * LiveData. Holders read and write shared adapter state: the start position, the muted-at-start
 * flag, the session id and the current and previous srn pair.
 */
package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.extension.getPackageInfo
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardType
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardYoutubeData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import kotlinx.coroutines.Job
import org.json.JSONObject
import kotlin.math.max
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.ResourceIds
import cloud.ixmerio.sdk.common.extension.appendQueryParameters
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.common.utils.IxmeRioNetworkChecker
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.common.extension.dpToPx
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import cloud.ixmerio.sdk.shorts.IxmeRioShortform.ViewType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.content.res.Configuration
import android.media.AudioManager
import androidx.core.view.updateLayoutParams
import timber.log.Timber
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import kotlin.Pair
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.view.isVisible
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.common.extension.wordBreak
import cloud.ixmerio.sdk.shorts.extension.currency
import cloud.ixmerio.sdk.shorts.extension.dot
import cloud.ixmerio.sdk.shorts.extension.percent
import android.webkit.WebView
import androidx.lifecycle.LiveData
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Adapter for the shortform feed. Cards 0 to 2 are picked by each item's cardType, and one extra
 * trailing row is always an EmptyViewHolder that hosts a web view. ListAdapter diffs submitted
 * lists with the given callback; holders read their item back through getItem, using their
 * adapter position.
 */
internal class IxmeRioShortformAdapter(val listener: IxmeRioShortformAdapterListener) :
    ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<IxmeRioShortformData>() {
        /**
         * Two entries count as the same item only when IxmeRioShortformData equality (==) holds,
         * so DiffUtil pairs old and new rows by value rather than by any id field.
         */
        override fun areItemsTheSame(
            oldItem: IxmeRioShortformData,
            newItem: IxmeRioShortformData
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Returns true for every pair, so once areItemsTheSame has matched two entries DiffUtil
         * never reports a content change for them. A row is redrawn only when its item stops being
         * equal, which DiffUtil treats as a removal plus an insertion.
         */
        override fun areContentsTheSame(
            oldItem: IxmeRioShortformData,
            newItem: IxmeRioShortformData
        ): Boolean {
            return true
        }
    }) {


    // When set, overrides listener.type in getItemViewType, so every non-empty row uses this
    // layout instead. Null falls back to the listener's type.
    var customViewType: IxmeRioShortform.ViewType? = null
    // Start offset in milliseconds for a YouTube holder. onAttachedPlayingChanged seeks to it on
    // the first play event and then sets it to 0, so only the first holder to start playing uses
    // it.
    var startPositionMs: Long = 0
    // Written into every web payload as eSlSid and re-sent to active web views through
    // onChangedSessionInfo on resume and activation.
    internal var ixmerioSessionId: String? = null


    // Set by the detail view from the landing data; applied to each web view and the start volume.
    internal var currentMutedWhenStart: Boolean = false
    // This and the next four fields are only stored by the setters below. They are read back
    // together through settingData when a tap opens the detail screen.
    private var shortsCollectionId: String? = null
    private var hashTags: List<String>? = null
    private var tagSearchOperator: IxmeRioShortformTagSearchOperator? = null
    private var brands: List<String>? = null
    private var skus: List<String>? = null
    // Safe-area data sent to each web view in initWebViewComponent. A change only reaches holders
    // that attach afterwards.
    private var safeAreaData: IxmeRioShortformSafeArea? = null
    // currentSrn and previousSrn are shared by all holders. savePreviousSrn shifts them when a
    // different item becomes the single visible row, and previousSrn goes out with every
    // page-active message.
    private var currentSrn: String? = null
    private var previousSrn: String? = null
    // True between the owner's ON_STOP and the next ON_START, false at the start. Holders observe
    // it to mute, pause and release in the background and to replay their visibility on return.
    private val isBackgroundLiveData = MutableLiveData(false)

    // Registered once for the adapter's lifetime on the listener's owner. Only ON_START and
    // ON_STOP change the flag; other events are ignored.
    init {
        listener.owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        isBackgroundLiveData.value = false
                    }

                    Lifecycle.Event.ON_STOP -> {
                        isBackgroundLiveData.value = true
                    }

                    else -> {}
                }
            }
        })
    }


    companion object {
        private const val CONST_INITIALIZE_DELAY_DURATION = 500L
        /**
         * These integers are not what getItemViewType returns. The real view types are
         * IxmeRioShortform.ViewType ordinals, which onCreateViewHolder maps back.
         */
        const val ViewType_Card = 0
        const val ViewType_Card_Product1 = 1
        const val ViewType_Card_Product2 = 2
        const val ViewType_Detail_Normal = 3
        const val ViewType_Detail_SideBySide_Top = 4
        const val ViewType_Detail_SideBySide_Bottom = 5
        const val ViewType_Detail_Finite_Top = 6
        const val ViewType_Detail_Finite_Bottom = 7
        const val VIEW_TYPE_CARD0 = 0
        const val VIEW_TYPE_CARD1 = 1
        const val VIEW_TYPE_CARD2 = 2
        const val VIEW_TYPE_DETAIL = 3
        const val VIEW_TYPE_DETAIL_EMPTY = 4
        /**
         * Payload value checked by the payload overload of onBindViewHolder. When the first
         * payload equals it, only the holder's web view page is reloaded instead of doing a full
         * bind.
         */
        const val VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW = 5
        const val PAYLOAD_SCALETYPE_FIT = "FIT"
        const val PAYLOAD_SCALETYPE_FILL = "FILL"
        private val diffUtil = object : DiffUtil.ItemCallback<IxmeRioShortformData>() {
            override fun areItemsTheSame(
                oldItem: IxmeRioShortformData,
                newItem: IxmeRioShortformData
            ) = false

            override fun areContentsTheSame(
                oldItem: IxmeRioShortformData,
                newItem: IxmeRioShortformData
            ): Boolean {
                return false
            }

        }

    }



    // Attach and detach hooks that the adapter forwards from its own onViewAttachedToWindow and
    // onViewDetachedFromWindow.
    interface ViewDetector {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()

    }


    // Called by onBindViewHolder with the item at the bound position. EmptyViewHolder's version
    // does nothing.
    interface Binder {
        fun onBind(item: IxmeRioShortformData)

    }


    // Called from the adapter's onViewRecycled for any holder that implements it.
    interface Recycler {
        fun onRecycled()

    }


    // Shared playback logic for holders that show a video. The playerType of the item's first card
    // (NORMAL or YOUTUBE) chooses between the IxmeRioExoPlayer from the layout and a YouTube view
    // created on attach. Each playback method dispatches on that type; any other or unset type
    // makes them do nothing.
    abstract inner class BasePlayerViewHolder(itemView: View, override val cardParent: View,
                                              val poster: ImageView,
                                              private val video: IxmeRioExoPlayer,
                                              private val youtubeParent: ViewGroup,
                                              private val cardDimmed: ImageView?) :
        BaseViewHolder(itemView) {
        /**
         * Only the detail holder assigns this. A visible-position change starts a progress task
         * for it, and detach hides it again.
         */
        var progressBar: View? = null
        val playerView: IxmeRioExoPlayer? = video
        /**
         * Created on attach for YOUTUBE items and destroyed on detach. The reference is not
         * cleared, so the indexOfChild check decides whether a new view must be made.
         */
        var youtubeView: IxmeRioShortformYoutubeView? = null
        /**
         * Player callbacks for the NORMAL path. initVideoPlayer adds them and releaseVideo clears
         * them through clearListener.
         */
        private val exoPlayerListener = IxmeRioShortformAdapterPlayerListener(this, this@IxmeRioShortformAdapter, itemView)
        /**
         * Separate from BaseViewHolder's private observer of the same name; both watch
         * visiblePositionLiveData. A YOUTUBE holder starts the retry-play task only when it is the
         * single visible position and its view has initialized. Otherwise it cancels that task and
         * shows the poster if it is not playable. Other types cancel playJob and start the
         * progress task when they are the single visible row. Example: the list [3] at position 3
         * starts it, [2,3] does not.
         */
        private val visiblePositionObserver = Observer<List<Int?>> {
            when (type) {
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView ?: return@Observer
                    if (it.size == 1 && it.contains(adapterPosition)) {
                        if (youtubeView?.isInit() == false) return@Observer
                        // The retry task gets this holder and runs in the owner's lifecycleScope,
                        // so it ends with the owner if it is not cancelled first.
                        playJob = listener.owner.lifecycleScope.launch(
                            block = IxmeRioShortformAdapterPlayRetryTask(this@BasePlayerViewHolder)
                        )
                    } else {
                        // The check uses == false, so a null playable list leaves the poster as it
                        // is.
                        if (listener.playablePositionLiveData.value?.contains(adapterPosition) == false) youtubeView?.setPosterVisibility(View.VISIBLE)
                        playJob?.cancel()
                    }
                }

                else -> {
                    playJob?.cancel()
                    if (it.size == 1 && it.contains(adapterPosition)) {
                        progressBarJob = listener.owner.lifecycleScope.launch(
                            block = IxmeRioShortformAdapterProgressBarTask(this@BasePlayerViewHolder)
                        )
                    }
                }
            }
        }
        /**
         * Going to the background pauses playback. Returning resumes only if this position is
         * still in the visible list. Skipped while the holder has no binding position (-1).
         */
        private val isBackgroundObserver = Observer<Boolean> { background ->
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return@Observer
            }
            if (background) {
                pauseVideo()
            } else {
                if (listener.visiblePositionLiveData.value.orEmpty().contains(bindingAdapterPosition)) {
                    playVideo()
                }
            }
        }
        /**
         * Set on attach from the first card's playerType and read by every dispatching method. It
         * stays null until the first attach, so playback calls before that do nothing.
         */
        private var type: IxmeRioShortformCardType? = null
        /**
         * Item stored by onBind. Attach and setResizeMode read it before falling back to a
         * position lookup.
         */
        private var data: IxmeRioShortformData? = null
        /**
         * playJob is the YouTube retry task and progressBarJob the progress task. Both run in the
         * owner's lifecycleScope and are cancelled on detach.
         */
        var playJob: Job? = null
        var progressBarJob: Job? = null
        /**
         * Builds playback for the current item. NORMAL returns early when any of these hold: there
         * is no player or item; the view is not detail, Wi-Fi-only play is on and Wi-Fi is off; or
         * the player already exists. Otherwise it hides the player and reports time 0. Then it
         * starts the player with cache and audio-mix flags from shortsConfig, sets the volume,
         * queues the card URLs, picks the resize mode and adds the listener. YOUTUBE initializes
         * the existing view and applies the mute state.
         */
        override fun initVideoPlayer() {
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerData = playerView ?: return
                    val data = getItem(adapterPosition) ?: return
                    val cards = data.cards?.mapNotNull { it.toNormal() }
                    val playOnlyWifi = listener.playOnlyWifiLiveData.value ?: false
                    // Wi-Fi-only playback never applies in the detail view. Elsewhere, a missing
                    // Wi-Fi connection leaves the player uninitialized and the poster in place.
                    if (listener.type != IxmeRioShortform.ViewType.DETAIL_TYPE && playOnlyWifi) {
                        if (!IxmeRioNetworkChecker.isConnectWifi(itemView.context)) {
                            return
                        }
                    }
                    // Guards repeated calls (attach, ON_START, YouTube ready) from rebuilding a
                    // player that already exists.
                    if (playerData.isInitPlayer()) {
                        return
                    }
                    // The player starts invisible with no running animation, so the poster stays
                    // in front until playback shows it.
                    playerData.visibility = View.INVISIBLE
                    playerData.clearAnimation()

                    // Tells the page the last normal card's video is at time 0 before anything
                    // plays.
                    webView?.onVideoTimeUpdated(
                        IxmeRioShortformMessageOnVideoTimeUpdated(
                            srn = data.srn,
                            videoUrl = cards?.lastOrNull()?.videoUrl,
                            currentTime = 0.0
                        )
                    )

                    // A missing shortsConfig counts as not cached. The second flag is true only in
                    // the detail view when the config explicitly sets mixWithOthers to false.
                    playerData.initializePlayer(
                        IxmeRioNetwork.shortsConfig?.sdk?.isCached == true,
                        listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE && (IxmeRioNetwork.shortsConfig?.sdk?.mixWithOthers == false)
                    )
                    playerData.setShutterBackgroundColor(Color.TRANSPARENT)
                    // Sound only in the detail view when the user did not ask to start muted.
                    // Every other case starts at volume 0.
                    playerData.setVolume(
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE && !currentMutedWhenStart) 1f else 0f
                    )

                    // Cleared before refilling, so the list always matches what prepareVideos
                    // receives below.
                    currentVideoUrls.clear()
                    hasRetriedOnError = false

                    // Cards whose isComplete() is true play videoUrl in detail and previewVideoUrl
                    // elsewhere. Other cards play originVideoUrl, with preview=1 appended outside
                    // detail. mapNotNull drops cards whose chosen URL is null, so this list can be
                    // shorter than the card list.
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

                    // Size of the last normal card, 0 when missing. Only the comparison of width
                    // and height matters below.
                    val posterWidth = cards?.lastOrNull()?.width ?: 0
                    val posterHeight = cards?.lastOrNull()?.height ?: 0

                    // FIT when in detail and any of these hold: tablet, resizeMode FIT, or a
                    // landscape card while resizeMode is not CENTER_CROP. ZOOM otherwise. Example:
                    // in detail on a phone with AUTO, 1920x1080 gives FIT and 1080x1920 gives
                    // ZOOM; outside detail every card gets ZOOM.
                    playerData.setResizeMode(
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                            if (itemView.context.isTablet || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT
                                || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && posterWidth > posterHeight)
                            ) IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT
                            else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
                        } else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
                    )
                    // The listener is added after prepareVideos. releaseVideo removes it again
                    // with clearListener.
                    playerData.addListener(exoPlayerListener)
                }

                // Works on the YouTube view made during attach; if none exists this branch does
                // nothing.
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
        /**
         * Runs when the YouTube view reports it is ready. It sets the view up and applies mute,
         * tells the host, then replays the playable list so a row that is not playable pauses at
         * once.
         */
        private fun onAttachedInitialized(data: IxmeRioShortformData) {
            initVideoPlayer()
            listener.videoInitializedListener.invoke(data)
            playablePositionObserver.onChanged(listener.playablePositionLiveData.value)
        }
        /**
         * Duration arrives in milliseconds and goes to the page in seconds: 15000 becomes 15.0.
         */
        private fun onAttachedDurationChanged(data: IxmeRioShortformData, duration: Long) {
            webView?.onVideoDurationChanged(
                IxmeRioShortformMessageOnVideoDurationChanged(
                    srn = data.srn,
                    videoUrl = videoUrl,
                    duration = duration.toDouble() / 1000
                )
            )
        }
        /**
         * The end of a YouTube video is reported as a loop, carrying the view's own URL.
         */
        private fun onAttachedLooped(data: IxmeRioShortformData) {
            webView?.onVideoLooped(
                IxmeRioShortformMessageOnVideoLooped(
                    srn = data.srn,
                    videoUrl = youtubeView?.videoUrl
                )
            )
        }
        /**
         * On play, a pending startPositionMs is applied once and reset, and the periodic time
         * report starts. On pause that report stops. The page is told the paused state either way.
         */
        private fun onAttachedPlayingChanged(data: IxmeRioShortformData, isPlaying: Boolean) {
            if (isPlaying) {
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
                    paused = !isPlaying
                )
            )
        }
        /**
         * Wraps the YouTube failure as FAILED_PLAYER for the host's error listener.
         */
        private fun onAttachedError(error: IxmeRioShortformYoutubeView.PlayerException) {
            listener.videoErrorListener.invoke(IxmeRioCommonError(IxmeRioCommonErrorData.FAILED_PLAYER, error))
        }
        private fun applyPosterResize(posterWidth: Int, posterHeight: Int, url: String) {
            poster.visibility = View.VISIBLE
            poster.scaleType = if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                if (itemView.context.isTablet || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT
                    || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && posterWidth > posterHeight)
                ) ImageView.ScaleType.FIT_CENTER
                else ImageView.ScaleType.CENTER_CROP
            } else ImageView.ScaleType.CENTER_CROP
            (if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                listener.requestManager.load(url).dontAnimate().let {
                    if (itemView.context.isTablet || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT
                        || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && posterWidth > posterHeight)
                    ) it.optionalFitCenter() else it.optionalCenterCrop()
                }
            } else {
                listener.requestManager.load(url).dontAnimate().optionalCenterCrop()
            }).into(poster)
        }
        /**
         * NORMAL reads the player position and YOUTUBE the view's currentTime. Callers divide by
         * 1000 before sending seconds to the page. Returns 0.0 when there is no player or the type
         * is unset.
         */
        override val currentPosition: Double get() {
            return when (type) {
                IxmeRioShortformCardType.NORMAL -> playerView?.currentPosition?.toDouble() ?: 0.0
                IxmeRioShortformCardType.YOUTUBE -> youtubeView?.currentTime?.toDouble() ?: 0.0
                else -> 0.0
            }
        }
        /**
         * Same dispatch as currentPosition. A missing player or YouTube view returns 0.0
         * immediately.
         */
        override val duration: Double get() {
            return when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView?.duration?.toDouble() ?: return 0.0
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.duration?.toDouble() ?: return 0.0
                }
                else -> 0.0
            }
        }
        /**
         * Identifies the video that page requests refer to. For NORMAL it is the videoUrl of the
         * normal card at the player's current media index; for example, index 1 picks the second
         * normal card. An index out of range gives null.
         */
        override val videoUrl: String? get() {
            return when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return null
                    getItem(adapterPosition)?.cards?.mapNotNull { it.toNormal() }?.getOrNull(playerView.currentMediaItemIndex)?.videoUrl
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.videoUrl ?: return null
                }
                else -> null
            }
        }
        /**
         * Only the ExoPlayer view, even for YOUTUBE items. BaseViewHolder hides these views on
         * attach, on detach and when a row leaves the visible list.
         */
        override val videoView: List<View> get() {
            return listOfNotNull(playerView)
        }
        /**
         * Returns false when the player or view is missing or the type is unset.
         */
        override fun isPlaying(): Boolean {
            return when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView?.isPlaying() ?: return false
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.isPlaying ?: return false
                }
                else -> false
            }
        }
        /**
         * Hides the dimmed overlay, poster and YouTube container so a reused holder starts blank.
         * Attach and setResizeMode bring back what the new item needs.
         */
        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            cardDimmed?.visibility = View.GONE
            poster.visibility = View.GONE
            youtubeParent.visibility = View.GONE
            this.data = data
        }
        /**
         * super runs first, so the web view observers and the current playback state are in place,
         * and then the type is read from the first card. The adapter calls initVideoPlayer right
         * after this method, which is why the type must be set here. For YOUTUBE items a new
         * YouTube view is added if none is attached, its page is loaded and its callbacks are
         * wired to the onAttached methods.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visiblePositionLiveData.observeForever(visiblePositionObserver)
            isBackgroundLiveData.observeForever(isBackgroundObserver)
            // The observers above stay registered even when no item is found and the method
            // returns here.
            val data = data ?: getItem(layoutPosition) ?: return

            type = data.cards?.firstOrNull()?.playerType

            // Runs before the YouTube branch, so NORMAL items get their resize mode and poster
            // during attach.
            setResizeMode()

            if (type == IxmeRioShortformCardType.YOUTUBE) {
                // Returns when the first card does not convert to YouTube data, leaving no YouTube
                // view.
                val youtube = data.cards?.firstOrNull()?.toYoutube() ?: return
                if (youtubeParent.indexOfChild(youtubeView) < 0) {
                    // -1 and -1 are MATCH_PARENT for width and height.
                    youtubeView = IxmeRioShortformYoutubeView(itemView.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }.also {
                        youtubeParent.addView(it)
                    }
                }

                // Loads the YouTube page with this item's payload and first YouTube card id.
                showYoutubeComponent(youtubeView, data, adapterPosition)

                // Data and poster are set before the callbacks, which all call back into the
                // onAttached methods with this same item.
                youtubeView?.setData(data.srn, youtube)

                youtubeView?.setPoster(listener.requestManager, youtube.externalVideoThumbnail)

                youtubeView?.setOnInitializeListener {
                    onAttachedInitialized(data)
                }
                youtubeView?.setOnDurationListener {
                    onAttachedDurationChanged(data, it)
                }
                youtubeView?.setOnEndedListener {
                    onAttachedLooped(data)
                }
                youtubeView?.setOnPlayingListener {
                    onAttachedPlayingChanged(data, it)
                }
                youtubeView?.setOnErrorListener {
                    onAttachedError(it)
                }


            }
        }
        /**
         * Mirror of attach. It stops both tasks, hides the progress bar, drops the two observers
         * and destroys the YouTube view. The adapter then pauses and releases the player.
         */
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            playJob?.cancel()
            progressBarJob?.cancel()
            progressBar?.visibility = View.GONE


            listener.visiblePositionLiveData.removeObserver(visiblePositionObserver)
            isBackgroundLiveData.removeObserver(isBackgroundObserver)

            // destroy runs before the view is removed from its parent; youtubeView itself keeps
            // the old reference.
            youtubeView?.destroy()
            youtubeParent.run {
                if (indexOfChild(youtubeView) >= 0) {
                    removeView(youtubeView)
                }
            }
        }
        /**
         * A missing player or view ends the call through the Elvis return. An unset type does
         * nothing.
         */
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
        /**
         * Tells the page playback is back at 0 before tearing down. NORMAL clears the listener and
         * releases the player, so initVideoPlayer can build it again. YOUTUBE seeks to 0 and
         * releases the view.
         */
        override fun releaseVideo() {
            val item = getItem(adapterPosition)
            val cards = item?.cards?.mapNotNull { it.toNormal() }
            when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return
                    // The URL is that of the card at the player's current media index, so the page
                    // learns which video went back to 0.
                    webView?.onVideoTimeUpdated(IxmeRioShortformMessageOnVideoTimeUpdated(item?.srn, cards?.getOrNull(playerView.currentMediaItemIndex)?.videoUrl, 0.00))
                    playerView.clearListener()
                    playerView.releasePlayer()
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    val youtubeView = youtubeView ?: return
                    webView?.onVideoTimeUpdated(IxmeRioShortformMessageOnVideoTimeUpdated(item?.srn, youtubeView.videoUrl, 0.00))
                    youtubeView.seekTo(0)
                    youtubeView.release()
                }
                else -> {}
            }
        }
        /**
         * NORMAL seeks only within the current media item, in milliseconds.
         */
        override fun seekTo(position: Long) {
            when(type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return
                    playerView.seekTo(playerView.currentMediaItemIndex, position)
                }
                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView?.seekTo(position)
                }
                else -> {}
            }
        }
        /**
         * Deferred with post, so the load starts after the current call finishes. It clears the
         * poster, then loads the poster URL as a bitmap with a square thumbnail first, sized from
         * 50dp. The thumbnail uses centerCrop for landscape posters on phones and centerInside
         * otherwise. The when has only an else branch, so the listener type does not change this.
         * The full image skips the memory cache. Both listener callbacks return false, so Glide
         * still sets the image or handles the error itself.
         */
        private fun setResizeModeLambda(
            holder: BasePlayerViewHolder, adapter: IxmeRioShortformAdapter, width: Int,
            height: Int,
            poster: String
        ) {
            itemView.post {
                // This load uses a RequestManager from the view's context, not
                // listener.requestManager.
                val requestManager = Glide.with(itemView.context)
                requestManager.clear(holder.poster)
                    .also {
                        requestManager.asBitmap().load(poster).thumbnail(
                            when (adapter.listener.type) {
                                else -> {
                                    holder.poster.run {
                                        if (width > height && !context.isTablet) {
                                            requestManager.asBitmap()
                                                .load(poster).centerCrop()
                                                .override(50f.dpToPx(context))
                                        } else {
                                            requestManager.asBitmap()
                                                .load(poster).centerInside()
                                                .override(50f.dpToPx(context))
                                        }
                                    }
                                }
                            }
                        )
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                        })
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .into(holder.poster)

                    }
            }
        }
        /**
         * Returns early while the holder's Activity is finishing. For NORMAL items it sets the
         * player resize mode and loads the poster. In the detail view it also sets or clears the
         * aspect ratio of the player and poster. YOUTUBE and unset types do nothing here.
         */
        override fun setResizeMode() {
            if (itemView.context is Activity && (itemView.context as Activity).isFinishing) return
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    // Uses the item stored by onBind. Before the first bind there are no cards, so
                    // only the poster is hidden and cleared.
                    val cards =
                        data?.cards?.mapNotNull {
                            it.toNormal()
                        }

                    val playerView = playerView ?: return
                    val width = cards?.lastOrNull()?.width ?: 0
                    val height = cards?.lastOrNull()?.height ?: 0
                    // Detail view fits the video on tablets, in FIT mode, or for landscape video outside CENTER_CROP
                    playerView.setResizeMode(
                        if (listener.type == ViewType.DETAIL_TYPE &&
                            (itemView.context.isTablet || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && width > height))
                        ) {
                            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT
                        } else {
                            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
                        }
                    )

                    // Stays false when the last card has no poster, which hides and empties the
                    // poster view below.
                    var isInside = false

                    cards?.lastOrNull()?.poster?.let { poster ->
                        val width = cards.lastOrNull()?.width ?: 0
                        val height = cards.lastOrNull()?.height ?: 0

                        // The poster load starts for every NORMAL item that has a poster, in every
                        // view type.
                        setResizeModeLambda(holder = this, adapter = this@IxmeRioShortformAdapter, width = width, height = height, poster = poster)

                        try {


                            // && binds tighter than ||, so this reads: tablet with both sizes
                            // non-zero, or landscape with AUTO, or FIT, all only in the detail
                            // view. Example: a 1920x1080 card on a phone with AUTO gets the ratio
                            // "1920:1080"; with CENTER_CROP it falls through to the branch that
                            // clears the ratio.
                            if (listener.type == ViewType.DETAIL_TYPE && ((itemView.context.isTablet && width != 0 && height != 0) || width > height && IxmeRioShortform.resizeMode == IxmeRioResizeMode.AUTO
                                        || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT)
                            ) {
                                val playerParams = playerView.layoutParams
                                // Only ConstraintLayout params carry dimensionRatio. Any other
                                // params are assigned back unchanged.
                                playerView.layoutParams = if (playerParams is ConstraintLayout.LayoutParams) {
                                    playerParams.apply {
                                        dimensionRatio = "$width:$height"
                                    }
                                } else {
                                    playerParams
                                }

                                val posterParams = this.poster.layoutParams
                                this.poster.layoutParams = if (posterParams is ConstraintLayout.LayoutParams) {
                                    posterParams.apply {
                                        dimensionRatio = "$width:$height"
                                    }
                                } else {
                                    posterParams
                                }

                            } else if (listener.type == ViewType.DETAIL_TYPE) {
                                // Other detail cases drop the ratio so both views fill their
                                // constraints again. Outside detail the ratio is left as it was.
                                val playerParams = playerView.layoutParams
                                playerView.layoutParams = if (playerParams is ConstraintLayout.LayoutParams) {
                                    playerParams.apply {
                                        dimensionRatio = null
                                    }
                                } else {
                                    playerParams
                                }

                                val posterParams = this.poster.layoutParams
                                this.poster.layoutParams = if (posterParams is ConstraintLayout.LayoutParams) {
                                    posterParams.apply {
                                        dimensionRatio = null
                                    }
                                } else {
                                    posterParams
                                }
                            }
                        }catch (e : Exception){
                            // A failure while changing layout params is logged, and the poster
                            // still counts as handled.
                            errorIxmeRioLog(e)
                        }
                        isInside = true
                    }

                    if (!isInside) {
                        poster.visibility = View.INVISIBLE
                        poster.setImageResource(0)
                    }
                }

                IxmeRioShortformCardType.YOUTUBE -> {

                }

                else -> {}
            }


        }
        /**
         * Sends VIDEO_MUTED to the host handler before muting, even when no player exists. NORMAL
         * sets volume 0; YOUTUBE delegates to the view.
         */
        override fun setVideoMute() {
            listener.handler.onEvent(
                itemView.context, webView, "VIDEO_MUTED",
                IxmeRioShortformMessageShortsInNative(data, position).toMap()
            )
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val playerView = playerView ?: return
                    playerView.setVolume(.0f)
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView ?: return
                    youtubeView?.setVideoMute()
                }

                else -> {}
            }
        }
        /**
         * Sends VIDEO_UNMUTED first. The YOUTUBE branch unmutes in every view type.
         */
        override fun setVideoUnmute() {
            listener.handler.onEvent(
                itemView.context, webView, "VIDEO_UNMUTED",
                IxmeRioShortformMessageShortsInNative(data, position).toMap()
            )
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView ?: return
                    // Unmute restores full volume only in the detail view. Every other view type
                    // stays silent even after "unmute".
                    playerView.setVolume(if (listener.type == ViewType.DETAIL_TYPE) 1.0f else .0f)
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView ?: return
                    youtubeView?.setVideoUnmute()
                }

                else -> {}
            }
        }
        open fun onVideoEnded() {}
        protected fun deleteWebView() {
            webView?.apply {
                setTag(ResourceIds.id.keyWebReady, null)
                (parent as? ViewGroup)?.removeView(this)
                removeAllViewsInLayout()
                loadUrl("about:blank")
                stopLoading()
                webChromeClient = null
                webViewClient = WebViewClient()
                destroy()

            }
            webView = null
            checkedVideoDurationJob?.cancel()
        }

    }


    // Maps each ViewType to its layout and holder class; every entry has a branch. Every holder
    // built here extends BaseViewHolder, which the attach, detach and bind code relies on when it
    // casts.
    private fun viewHolder(type: IxmeRioShortform.ViewType, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (type) {
            IxmeRioShortform.ViewType.CARD_TYPE0 -> CardType0HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_card_type0_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.CARD_TYPE1 -> CardType1HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_card_type1_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.CARD_TYPE2 -> CardType2HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_card_type2_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.VERTICAL_TYPE0 -> VerticalType0HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_vertical_type0_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.VERTICAL_TYPE1 -> VerticalType1HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_vertical_type1_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.VERTICAL_TYPE2 -> VerticalType2HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_vertical_type2_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.HORIZONTAL_TYPE0 -> HorizontalType0HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_horizontal_type0_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.HORIZONTAL_TYPE1 -> HorizontalType1HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_horizontal_type1_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.HORIZONTAL_TYPE2 -> HorizontalType2HolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_horizontal_type2_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.DETAIL_TYPE -> DetailTypeHolderPlayer(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_detail_video_ixmerio,
                    parent,
                    false
                )
            )

            IxmeRioShortform.ViewType.EMPTY -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_short_form_empty_video_ixmerio,
                    parent,
                    false
                )
            )
        }
    }


    // EmptyViewHolder never receives item data. Any other holder gets the item at this position
    // through Binder.onBind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) return
        getItem(position)?.let {
            (holder as? BaseViewHolder)?.onBind(it)
        }
    }


    // Only the first payload is read. A payload equal to VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW reloads
    // the holder's web page for the item. Any other payload, an empty list or an EmptyViewHolder
    // falls back to a full bind.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is EmptyViewHolder || payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads[0].let {
                when (it) {
                    VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW -> {
                        // The cast assumes a BaseViewHolder. Card holders have no web view, so
                        // showWebViewComponent returns at once for them.
                        getItem(position)?.let { data ->
                            showWebViewComponent((holder as BaseViewHolder).webView, data, position)
                        }
                    }

                    else -> {
                        onBindViewHolder(holder, position)
                    }
                }
            }
        }
    }


    // Adds the JSON payload as one query parameter, which Uri.Builder encodes. When the host has a
    // referrer, it is added cut to its first 1024 characters; a 1500-character referrer keeps
    // characters 0 to 1023.
    private fun appendShortformQueryParameter(
        uriBuilder: Uri.Builder,
        context: Context,
        data: IxmeRioShortformData,
        position: Int,
        custom: Map<String, Any?>
    ): Uri.Builder {
        return uriBuilder
            .appendQueryParameter(
                "payload",
                shortformJSONObject(
                    context, data, position, custom
                ).toString()
            )
            .let {
                val referrer = listener.referrerLiveData.value
                if (referrer != null) {
                    it.appendQueryParameter("referrer", referrer.take(1024))
                } else {
                    it
                }
            }
    }


    // Builds the payload the web pages read. It holds identity and campaign values from
    // IxmeRioCommon, this adapter's session id, the UI visibility flags, the row index and the
    // starting shorts id. org.json's put removes a key whose value is null, so missing values are
    // left out. Custom entries are written last and replace any fixed key with the same name.
    private fun shortformJSONObject(
        context: Context,
        data: IxmeRioShortformData,
        position: Int,
        custom: Map<String, Any?>
    ): JSONObject {
        // Sent as appVersion; it comes from the app's package info.
        val appVersion = context.getPackageInfo().versionName
        // index is max(position, 0), so a holder without a position (-1) reports 0.
        val payload = JSONObject().put("ak", IxmeRioCommon.accessKey)
            .put("userJWT", IxmeRioCommon.authToken)
            .put("guestUid", IxmeRioCommon.guestUid)
            .put("adIdentifier", IxmeRioCommon.adIdentifier)
            .put("gaId", IxmeRioCommon.adIdentifier)
            .put("anonId", IxmeRioCommon.anonId)
            .put("ceId", IxmeRioCommon.ceId)
            .put("eSlSid", ixmerioSessionId)
            .put("utm_source", IxmeRioCommon.utmSource)
            .put("utm_medium", IxmeRioCommon.utmMedium)
            .put("utm_campaign", IxmeRioCommon.utmCampaign)
            .put("utm_content", IxmeRioCommon.utmContent)
            .put(
                "ui", JSONObject().put("bookmark", IxmeRioShortform.visibleDetailTypeData.isBookmarkVisible)
                    .put("shareButton", IxmeRioShortform.visibleDetailTypeData.isShareButtonVisible)
                    .put("commentButton", IxmeRioShortform.visibleDetailTypeData.isCommentButtonVisible)
                    .put("likeButton", IxmeRioShortform.visibleDetailTypeData.isLikeButtonVisible)
                    .put("backButton", listener.visibleBackButtonLiveData.value ?: false)
            )
            .put("index", max(position, 0))
            .put("startId", listener.shortsCurrentIdLiveData.value)
            .put("appVersion", appVersion)
            .put("sdkVersion", "1.7.4")

        custom.forEach {
            payload.put(it.key, it.value)
        }
        return payload
    }


    // Does nothing without a web view. Without a configured detailUrl, or when building or loading
    // the URL throws, the web view is cleared instead. On success the page loads with this item's
    // payload and is muted according to currentMutedWhenStart.
    private fun showWebViewComponent(
        webView: IxmeRioShortformWebView?,
        data: IxmeRioShortformData,
        position: Int
    ) {
        if (webView == null) return
        runCatching {
            // return inside run leaves showWebViewComponent itself, because runCatching and run
            // are inline.
            val url = IxmeRioNetwork.shortsConfig?.sdk?.detailUrl ?: run {
                webView.clearView()
                return
            }
            val uriBuilder = Uri.parse(url).buildUpon()
            webView.loadUrl(
                appendShortformQueryParameter(
                    uriBuilder,
                    webView.context,
                    data,
                    position,
                    mapOf()
                ).toString()
            )
            // The page mute follows the adapter's start flag and is applied right after loadUrl.
            webView.setMuted(this.currentMutedWhenStart)
        }.onFailure {
            webView.clearView()
            return
        }
    }


    // Same flow as showWebViewComponent, but with youtubeUrl and an extra youtubeId from the first
    // card that converts to YouTube data. If no card converts, the key is left out of the payload.
    // No mute state is set here.
    private fun showYoutubeComponent(
        webView: IxmeRioShortformYoutubeView?,
        data: IxmeRioShortformData,
        position: Int
    ) {
        if (webView == null) return
        // Cards that do not convert are dropped, so firstOrNull below finds the first YouTube
        // card, not necessarily the first card.
        val extractYoutubeData: ArrayList<IxmeRioShortformCardYoutubeData>? = data.cards?.mapNotNull {
            it.toYoutube()
        }?.let {
            ArrayList(it)
        }
        runCatching {
            val url = IxmeRioNetwork.shortsConfig?.sdk?.youtubeUrl ?: run {
                webView.clearView()
                return
            }
            val uriBuilder = Uri.parse(url).buildUpon()
            webView.loadUrl(
                appendShortformQueryParameter(
                    uriBuilder,
                    webView.context,
                    data,
                    position,
                    mapOf("youtubeId" to extractYoutubeData?.firstOrNull()?.externalVideoId)
                ).toString()
            )
        }.onFailure {
            webView.clearView()
            return
        }
    }


    override fun getItemViewType(position: Int): Int {
        // An "empty" item gets the empty row; every other item the adapter's view type.
        if (getItem(position)?.isEmpty == true) return ViewType.EMPTY.ordinal
        // Returns a ViewType ordinal so onCreateViewHolder can map it back with ViewType.entries.
        // customViewType wins over listener.type for every non-empty row.
        return (customViewType ?: listener.type).ordinal
    }


    // Builds a fresh snapshot of the five filter values on each read. Taps turn it into landing
    // data for the detail screen.
    internal val settingData: IxmeRioShortformRequiredSettingData get() {
        return IxmeRioShortformRequiredSettingData(
            shortsCollectionId,
            hashTags,
            tagSearchOperator,
            brands,
            skus
        )
    }


    internal fun setBrand(brands: List<String>?) {
        this.brands = brands
    }


    internal fun setHashTags(hashTags: List<String>?) {
        this.hashTags = hashTags
    }


    internal fun setSafeArea(safeArea: IxmeRioShortformSafeArea?) {
        this.safeAreaData = safeArea
    }


    internal fun setShortsCollectionId(shortsCollectionId: String?) {
        this.shortsCollectionId = shortsCollectionId
    }


    internal fun setSkus(skus: List<String>?) {
        this.skus = skus
    }


    internal fun setTagSearchOperator(tagSearchOperator: IxmeRioShortformTagSearchOperator?) {
        this.tagSearchOperator = tagSearchOperator
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is always an ordinal produced by getItemViewType, so indexing entries stays in
        // range for types made here.
        return viewHolder(ViewType.entries[viewType], parent)
    }


    // Holder attach runs before initVideoPlayer because attach sets the card type that
    // initVideoPlayer dispatches on. EmptyViewHolder only gets its attach, since it has no player.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is EmptyViewHolder) {
            holder.onViewAttachedToWindow()
            return
        }
        (holder as BaseViewHolder).onViewAttachedToWindow()
        // Only player holders get initVideoPlayer here.
        if (holder is BasePlayerViewHolder) {
            holder.initVideoPlayer()
        }
    }


    // After the holder removes its observers, the player is paused and then released, so a
    // reattached row builds a new player.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is EmptyViewHolder) {
            holder.onViewDetachedFromWindow()
            return
        }
        (holder as BaseViewHolder).onViewDetachedFromWindow()
        if (holder is BasePlayerViewHolder) {
            holder.pauseVideo()
            holder.releaseVideo()
        }
    }


    // Player holders cancel their init job and release playback here. EmptyViewHolder overrides
    // this with nothing.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Recycler) {
            holder.onRecycled()
        }
    }


    // Shared base of every holder. It declares the playback API that subclasses fill in and owns
    // the observers that connect a holder to the host LiveData, the web view bridge, the
    // background flag and the owner's lifecycle. Observers are added in onViewAttachedToWindow and
    // removed in onViewDetachedFromWindow; the lifecycle observer is added once in init.
    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ViewDetector, Binder, Recycler {
        abstract fun initVideoPlayer()
        abstract fun playVideo()
        abstract fun setVideoMute()
        abstract fun setVideoUnmute()
        abstract fun setResizeMode()
        /**
         * ON_RESUME and ON_PAUSE send active or inactive page messages only to a web view that is
         * both initialized and active. ON_STOP releases playback. ON_DESTROY reports every
         * position this holder recorded as attached as detached, forgets them and releases.
         */
        private fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event, holder: BaseViewHolder, adapter : IxmeRioShortformAdapter) {
            when (event) {
                // The playable-position observer is replayed with the current value before the
                // player is built. Every holder builds its player again, as on attach, but only a
                // playable position runs playVideo.
                Lifecycle.Event.ON_START -> {
                    playablePositionObserver.onChanged(adapter.listener.playablePositionLiveData.value)

                    initVideoPlayer()
                    if (adapter.listener.playablePositionLiveData.value?.contains(holder.adapterPosition) == true) {
                        playVideo()
                    }
                }

                Lifecycle.Event.ON_RESUME -> {
                    // Uses the holder's bounds-checked getItem, so a holder without a position
                    // (-1) stops here.
                    val item = holder.getItem(holder.adapterPosition) ?: return
                    if (holder.webView?.isInitialized == true &&
                        holder.webView?.isActive == true
                    ) {
                        holder.webView?.onChangedSessionInfo(adapter.ixmerioSessionId)
                        // previousSrn is the adapter-wide value kept by savePreviousSrn.
                        holder.webView?.onShortsDetailPageActive(adapter.listener.shortsCurrentListLiveData.value ?: emptyList(), adapter.previousSrn, srn = item.srn, holder.adapterPosition)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    val item = holder.getItem(holder.adapterPosition) ?: return
                    if (holder.webView?.isInitialized == true &&
                        holder.webView?.isActive == true
                    ) {
                        holder.webView?.onShortsDetailPageInactive(item.srn, holder.adapterPosition)
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    // Only stops playback. The background-flag observers handle mute and page
                    // state for the same transition.
                    initVideoPlayerJob?.cancel()
                    releaseVideo()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // These positions come from currentVisiblePositions, which is filled only in
                    // the detail view, so other views report nothing here.
                    currentVisiblePositions.forEach { visiblePosition ->
                        val item = holder.getItem(visiblePosition)
                        if (item != null) {
                            adapter.listener.onShortsDetachedListener.invoke(item)
                        }
                    }
                    currentVisiblePositions.clear()

                    releaseVideo()
                }

                else -> {
                }
            }
        }
        private var initVideoPlayerJob: Job? = null
        abstract fun releaseVideo()
        var checkedVideoDurationJob: Job? = null
        /**
         * Runs on every attach. Video views are hidden, the web view gets the current playback
         * state, and all bridge and host observers are registered. Bridge registrations only
         * happen if the web view already exists: detail and empty holders create theirs before
         * calling super, and card holders have none. observeForever delivers a LiveData's current
         * value at once if it has one, so several observers below already run during attach.
         */
        override fun onViewAttachedToWindow() {
            videoView.forEach {
                // isInvisible keeps the view's size, so the layout does not jump when playback
                // shows it again.
                it.isInvisible = true
            }
            videoView.forEach {
                it.clearAnimation()
            }
            /**
             * webView 초기화
             */
            initWebViewComponent()
            // Page readiness signals that feed clientInitializedObserver and
            // shortsInitializedObserver.
            webView?.bridgeInterface?.clientInitializedLiveData?.observeForever(
                clientInitializedObserver
            )
            webView?.bridgeInterface?.shortsInitializedLiveData?.observeForever(
                shortsInitializedObserver
            )
            webView?.bridgeInterface?.shortsRemovedLiveData?.observeForever(shortsRemovedObserver)
            webView?.bridgeInterface?.shortsPauseLiveData?.observeForever(shortsPauseObserver)
            webView?.bridgeInterface?.shortsMuteLiveData?.observeForever(shortsMuteObserver)
            webView?.bridgeInterface?.shortsSeekToLiveData?.observeForever(shortsSeekToObserver)
            webView?.bridgeInterface?.enableSwipeDownLiveData?.observeForever(
                enableSwipeDownObserver
            )
            webView?.bridgeInterface?.showCommentInputLiveData?.observeForever(
                showCommentInputObserver
            )
            webView?.bridgeInterface?.focusCommentInputLiveData?.observeForever(
                focusCommentInputObserver
            )
            webView?.bridgeInterface?.writeCommentLiveData?.observeForever(writeCommentObserver)

            webView?.bridgeInterface?.productDataLiveData?.observeForever(productDataObserver)
            webView?.bridgeInterface?.bannerDataLiveData?.observeForever(bannerDataObserver)
            webView?.bridgeInterface?.onEventLiveData?.observeForever(onEventDataObserver)
            webView?.bridgeInterface?.shareDataLiveData?.observeForever(shareDataObserver)
            webView?.bridgeInterface?.shareUrlLiveData?.observeForever(shareUrlObserver)
            // Lets the web view add its own observers; paired with removeObserver on detach.
            webView?.observeForever()
            /**
             * listener 초기화
             */
            listener.radiusLiveData.observeForever(radiusObserver)
            // Registering delivers the current playable list at once, which pauses this holder if
            // it is not in it.
            listener.playablePositionLiveData.observeForever(playablePositionObserver)
            // Also delivers the current visible list at once. A position not in it releases
            // playback and shows the poster before the adapter calls initVideoPlayer.
            listener.visiblePositionLiveData.observeForever(visiblePositionObserver)
            listener.commentLiveData.observeForever(commentObserver)
            listener.shownCommentInputLiveData.observeForever(shownCommentInputObserver)
            listener.keyboardHeightLiveData.observeForever(keyboardHeightObserver)
            listener.commentInputHeightLiveData.observeForever(commentInputHeightObserver)
            listener.volumeMuteLiveData.observeForever(volumeMuteObserver)
            listener.onBackPressedLiveData.observeForever(onBackPressedObserver)
            listener.configurationChangedLiveData.observeForever(configurationChangedObserver)
            listener.attachedToWindowLiveData.observeForever(attachedToWindowObserver)
            listener.detachedToWindowLiveData.observeForever(detachedToWindowObserver)

            // The flag always has a value. While the owner is started (false), registering runs
            // attachedTask right away; while it is stopped, the background branch runs.
            isBackgroundLiveData.observeForever(isBackgroundObserver)
        }
        /**
         * Mirror of attach. The web view still exists during this call, because every subclass
         * destroys it only after super returns, so the bridge observers are removed from the same
         * objects they were added to.
         */
        override fun onViewDetachedFromWindow() {
            videoView.forEach {
                it.isInvisible = true
            }
            videoView.forEach {
                it.clearAnimation()
            }

            /**
             * webView 해제
             *
             */
            detachWebViewComponent()
            webView?.bridgeInterface?.clientInitializedLiveData?.removeObserver(
                clientInitializedObserver
            )
            webView?.bridgeInterface?.shortsInitializedLiveData?.removeObserver(
                shortsInitializedObserver
            )
            webView?.bridgeInterface?.shortsRemovedLiveData?.removeObserver(shortsRemovedObserver)
            webView?.bridgeInterface?.shortsPauseLiveData?.removeObserver(shortsPauseObserver)
            webView?.bridgeInterface?.shortsMuteLiveData?.removeObserver(shortsMuteObserver)
            webView?.bridgeInterface?.shortsSeekToLiveData?.removeObserver(shortsSeekToObserver)
            webView?.bridgeInterface?.enableSwipeDownLiveData?.removeObserver(
                enableSwipeDownObserver
            )
            webView?.bridgeInterface?.showCommentInputLiveData?.removeObserver(
                showCommentInputObserver
            )
            webView?.bridgeInterface?.focusCommentInputLiveData?.removeObserver(
                focusCommentInputObserver
            )
            webView?.bridgeInterface?.writeCommentLiveData?.removeObserver(writeCommentObserver)

            webView?.bridgeInterface?.productDataLiveData?.removeObserver(productDataObserver)
            webView?.bridgeInterface?.bannerDataLiveData?.removeObserver(bannerDataObserver)
            webView?.bridgeInterface?.onEventLiveData?.removeObserver(onEventDataObserver)
            webView?.bridgeInterface?.shareDataLiveData?.removeObserver(shareDataObserver)
            webView?.bridgeInterface?.shareUrlLiveData?.removeObserver(shareUrlObserver)
            webView?.removeObserver()
            /**
             * listener 해제
             */
            listener.radiusLiveData.removeObserver(radiusObserver)
            listener.playablePositionLiveData.removeObserver(playablePositionObserver)
            listener.visiblePositionLiveData.removeObserver(visiblePositionObserver)
            listener.commentLiveData.removeObserver(commentObserver)
            listener.shownCommentInputLiveData.removeObserver(shownCommentInputObserver)
            listener.keyboardHeightLiveData.removeObserver(keyboardHeightObserver)
            listener.commentInputHeightLiveData.removeObserver(commentInputHeightObserver)
            listener.volumeMuteLiveData.removeObserver(volumeMuteObserver)
            listener.onBackPressedLiveData.removeObserver(onBackPressedObserver)
            listener.configurationChangedLiveData.removeObserver(configurationChangedObserver)
            listener.attachedToWindowLiveData.removeObserver(attachedToWindowObserver)
            listener.detachedToWindowLiveData.removeObserver(detachedToWindowObserver)

            isBackgroundLiveData.removeObserver(isBackgroundObserver)

        }
        /**
         * BasePlayerViewHolder overrides this with the card container from its constructor. Corner
         * rounding and the comment-input shift apply to this view.
         */
        internal open val cardParent: View get() = itemView
        private val poster: ImageView? = null
        /**
         * When the page reports that its client is ready, this hands it the single-detail payload.
         * That is the standard payload plus "shorts", the item's json, and "ids", the non-empty
         * shortsIds of the current list joined by commas. Example: ids a, empty and c become
         * "a,c". A null value is ignored.
         */
        private val clientInitializedObserver = Observer<IxmeRioShortformInitializedData> {
            if (it == null) return@Observer
            getItem(adapterPosition)?.let { data ->
                webView?.shortsSingleDetailView = shortformJSONObject(
                    itemView.context, data,
                    adapterPosition,
                    mapOf(
                        Pair("shorts", data.json),
                        Pair(
                            "ids", listener.shortsCurrentListLiveData.value?.mapNotNull { it.shortsId }?.filter { it.isNotEmpty() }?.joinToString(",")
                        )
                    )
                )
            }
        }
        /**
         * Acts only on meta data whose srn equals this holder's item. It sends duration and
         * position in seconds (30000 ms becomes 30.0), the start mute flag and the paused state,
         * and stores the item's custom payload. It then activates the page if this row is visible
         * and not yet active, and finally marks the web view initialized.
         */
        private val shortsInitializedObserver = Observer<IxmeRioShortformMetaData?> {
            if (it == null) return@Observer
            getItem(adapterPosition)?.let { data ->
                if (data.srn == it.shorts?.srn) {
                    webView?.onVideoDurationChanged(
                        IxmeRioShortformMessageOnVideoDurationChanged(
                            data.srn,
                            videoUrl,
                            duration / 1000
                        )
                    )
                    webView?.onVideoTimeUpdated(
                        IxmeRioShortformMessageOnVideoTimeUpdated(
                            data.srn,
                            videoUrl,
                            currentPosition / 1000
                        )
                    )
                    webView?.onVideoMuted(
                        IxmeRioShortformMessageOnVideoMuted(
                            data.srn,
                            videoUrl,
                            currentMutedWhenStart
                        )
                    )
                    webView?.onVideoPaused(
                        IxmeRioShortformMessageOnVideoPaused(
                            data.srn,
                            videoUrl,
                            !isPlaying()
                        )
                    )
                    webView?.customShortform = data.payload
                    // visiblePositionObserver only activates initialized pages, so a row that
                    // became visible before its page finished loading is activated here instead.
                    if (listener.visiblePositionLiveData.value?.contains(adapterPosition) == true) {
                        if (webView?.isActive == false) {
                            webView?.onChangedSessionInfo(ixmerioSessionId)
                            webView?.onShortsDetailPageActive(
                                listener.shortsCurrentListLiveData.value ?: emptyList(),
                                previousSrn,
                                data.srn,
                                adapterPosition
                            )
                            webView?.isActive = true
                        }
                    }

                    webView?.isInitialized = true
                }
            }
        }
        /**
         * A removal reported for this item's srn is passed to the host. An item with a null srn
         * sends nothing.
         */
        private val shortsRemovedObserver = Observer<IxmeRioShortformMetaData?> { metaData ->
            metaData?:return@Observer
            val data = getItem(adapterPosition) ?: return@Observer
            if(data.srn == metaData.shorts?.srn) {
                data.srn?.let(listener.shortsRemovedListener)
            }
        }
        private val shortsPauseObserver = Observer<IxmeRioShortformReceiveSetVideoPause> {
            // The request names the video it is for. Every other holder returns here.
            if (it.videoUrl != videoUrl) return@Observer
            if (it.pause) pauseVideo() else playVideo()
            // The reply repeats the request's URL and flag rather than reading the player state
            // back.
            webView?.onVideoPaused(
                IxmeRioShortformMessageOnVideoPaused(
                    getItem(adapterPosition)?.srn,
                    it.videoUrl,
                    it.pause
                )
            )
        }
        private val shortsMuteObserver = Observer<IxmeRioShortformReceiveSetVideoMute> {
            // Only the holder playing the request's video changes volume.
            if (it.videoUrl != videoUrl) return@Observer
            // Any holder whose videoUrl matches acts here. That includes the mute request
            // visiblePositionObserver writes into this same LiveData.
            if (it.mute) setVideoMute() else setVideoUnmute()
            webView?.onVideoMuted(
                IxmeRioShortformMessageOnVideoMuted(getItem(adapterPosition)?.srn, it.videoUrl, it.mute)
            )
        }
        /**
         * Seek time arrives in seconds, so 12.5 becomes 12500 ms. The reply reads currentPosition
         * right after the seek and divides it back to seconds.
         */
        private val shortsSeekToObserver = Observer<IxmeRioShortformReceiveSetVideoSeekTime> {
            if (it?.videoUrl != videoUrl) return@Observer
            seekTo((it.seekTime * 1000).toLong())
            webView?.onVideoSeekTimeChanged(
                IxmeRioShortformMessageOnVideoTimeUpdated(getItem(adapterPosition)?.srn, it.videoUrl, currentPosition / 1000),
            )
        }
        /**
         * Non-null values go to the host listener unchanged; the next three observers follow the
         * same rule.
         */
        private val enableSwipeDownObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.enableSwipeDownListener.invoke(it)
        }
        private val showCommentInputObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.showCommentInputListener.invoke(it)
        }
        private val focusCommentInputObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.focusCommentInputListener.invoke(it)
        }
        private val writeCommentObserver = Observer<Boolean?> {
            it ?: return@Observer
            listener.writeCommentListener.invoke(it)
        }
        /**
         * Product, banner, event, share-data and share-URL messages from the page go straight to
         * the host listeners. The helper functions skip null values.
         */
        private val productDataObserver = Observer<Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>> {
            onProductDataChanged(this@IxmeRioShortformAdapter, it)
        }
        private val bannerDataObserver = Observer<Pair<IxmeRioShortformIdentifier, String>> {
            onBannerDataChanged(this@IxmeRioShortformAdapter, it)
        }
        private val onEventDataObserver =
            Observer<IxmeRioShortformOnEventData?> {
                it?.let { listener.onEventDataListener.invoke(it) }
            }
        private val shareDataObserver =
            Observer<Pair<Context, IxmeRioShortformShareData>> {
                onShareDataChanged(this@IxmeRioShortformAdapter, it)
            }
        private val shareUrlObserver =
            Observer<Pair<Context, String>> {
                onShareUrlChanged(this@IxmeRioShortformAdapter, it)
            }
        /**
         * A null radius leaves the current corners.
         */
        private val radiusObserver = Observer<Float?> { data ->
            data?:return@Observer

            cardParent.setCornerRounded(data)
        }
        /**
         * Public because BasePlayerViewHolder and the lifecycle code replay it with the current
         * value. A null list, or one without this position, pauses playback and tells the page it
         * is inactive. Being in the list starts nothing here: ON_START and the player holder's
         * observers start playback.
         */
        val playablePositionObserver =
            Observer<List<Int>?> {
                if (it == null || !it.contains(adapterPosition)) {
                    getItem(adapterPosition)?.let { data ->
                        Timber.d("play / pause $adapterPosition pause")
                        pauseVideo()
                        webView?.onShortsDetailPageInactive(
                            data.srn,
                            adapterPosition
                        )
                    }

                }
            }
        /**
         * Positions for which this holder has sent onShortsAttached and not yet onShortsDetached.
         * ON_DESTROY reports the ones left as detached.
         */
        private val currentVisiblePositions = mutableListOf<Int>()
        /**
         * In the detail view, entering the visible list fires onShortsAttached once and leaving it
         * fires onShortsDetached once, tracked by currentVisiblePositions. In every view type, a
         * visible row then sends a mute request, and if it is the only visible row it updates the
         * srn pair and activates its page. A row that is not visible deactivates its page,
         * releases playback, hides the video and shows the poster.
         */
        private val visiblePositionObserver = Observer<List<Int>> {
            if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
                // Only the detail view tracks these reports; the inner type checks repeat the
                // outer one.
                val data = getItem(adapterPosition) ?: return@Observer
                if (it.contains(adapterPosition)) {
                    if (currentVisiblePositions.contains(adapterPosition) == false) {
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) listener.onShortsAttachedListener.invoke(data)
                        currentVisiblePositions.add(adapterPosition)
                    }
                } else {
                    if (currentVisiblePositions.contains(adapterPosition) == true) {
                        if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) listener.onShortsDetachedListener.invoke(data)
                        currentVisiblePositions.remove(adapterPosition)
                    }
                }
            }

            if (it.contains(adapterPosition)) {
                val data = getItem(adapterPosition) ?: return@Observer

                // Starts muted when the user asked for it or when the device's music stream volume
                // is 0. A missing AudioManager counts as not muted.
                val withMuteWhenStart = if (currentMutedWhenStart) true else {
                    // check device mute
                    (itemView.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                        ?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                }
                // The request is written into this web view's own shortsMuteLiveData, so
                // shortsMuteObserver receives it and applies it only if its URL equals this
                // holder's videoUrl. Example: with a single normal card both are that card's
                // videoUrl, and the holder mutes or unmutes at once. Without a web view nothing is
                // sent.
                data.cards?.lastOrNull().let { card ->
                    webView?.bridgeInterface?.shortsMuteLiveData?.value =
                        IxmeRioShortformReceiveSetVideoMute(
                            when {
                                card?.isNormal == true -> card.toNormal()?.videoUrl
                                card?.isYoutube == true -> card.toYoutube()?.externalVideoUrl
                                else -> null
                            },
                            withMuteWhenStart
                        )
                }

                // Only a single visible row counts as the current page. With two rows partly
                // visible, neither is activated.
                if (it.size == 1) {
                    savePreviousSrn()
                    // Activation needs an initialized page. shortsInitializedObserver covers a
                    // page that finishes loading later.
                    if (webView?.isInitialized == true && webView?.isActive == false) {
                        webView?.onChangedSessionInfo(ixmerioSessionId)
                        webView?.onShortsDetailPageActive(
                            listener.shortsCurrentListLiveData.value ?: emptyList(),
                            previousSrn,
                            data.srn,
                            adapterPosition
                        )
                        webView?.isActive = true
                    }
                }
            } else {
                if (webView?.isInitialized == true && webView?.isActive == true) {
                    val data = getItem(adapterPosition) ?: return@Observer
                    webView?.onShortsDetailPageInactive(
                        data.srn,
                        adapterPosition
                    )
                }
                // isActive is cleared even when the page was never initialized.
                webView?.isActive = false
                releaseVideo()
                // The poster is shown over the released player so the row does not go blank.
                videoView.forEach { it.visibility = View.INVISIBLE }
                (this@BaseViewHolder as? BasePlayerViewHolder)?.poster?.visibility = View.VISIBLE
            }
        }
        /**
         * Empty strings are ignored. Only a playable row forwards the comment text to its page.
         */
        private val commentObserver =
            Observer<String> {
                if (it.isEmpty()) return@Observer
                if (listener.playablePositionLiveData.value?.contains(adapterPosition) == true) {
                    webView?.sendShortsCommentInputValue(it)
                }
            }
        private val shownCommentInputObserver = Observer<Boolean> {
            // Moves the card up by the keyboard height while the comment input is shown. Hiding
            // the input resets translationY to 0.
            cardParent.translationY = if (it) -(listener.keyboardHeightLiveData.value ?: 0).toFloat() else 0f
        }
        /**
         * Applies only while the comment input is shown. For example, a height of 800 moves the
         * card to translationY -800.
         */
        private val keyboardHeightObserver = Observer<Int> { keyboardHeight ->
            if (keyboardHeight == null) return@Observer
            if (listener.shownCommentInputLiveData.value == true) {
                cardParent.translationY = -keyboardHeight.toFloat()
            }
        }
        /**
         * Only the playable row's page learns the comment input height.
         */
        private val commentInputHeightObserver = Observer<Int> { commentInputHeight ->
            if (listener.playablePositionLiveData.value?.contains(adapterPosition) == true) {
                webView?.commentInputHeight = commentInputHeight
            }
        }
        /**
         * Any non-null value, true or false, recomputes the resize mode and, in detail, the aspect
         * ratio.
         */
        private val configurationChangedObserver = Observer<Boolean?> {
            it ?: return@Observer
            setResizeMode()
        }
        /**
         * If the LiveData has a value, this also runs once on attach, which sends a VIDEO_MUTED or
         * VIDEO_UNMUTED event each time.
         */
        private val volumeMuteObserver = Observer<Boolean> {
            if (it) setVideoMute() else setVideoUnmute()
        }
        /**
         * Back presses reach only the page of a playable row.
         */
        private val onBackPressedObserver = Observer<Boolean> {
            it ?: return@Observer
            if((listener.playablePositionLiveData.value)?.contains(adapterPosition) == true) {
                webView?.onBackPressed()
            }
        }
        /**
         * Any non-null value runs the task; the Boolean itself is not read. The attached observer
         * below works the same way.
         */
        private val detachedToWindowObserver = Observer<Boolean> {
            it ?: return@Observer
            detachedTask()
        }
        private val attachedToWindowObserver = Observer<Boolean> {
            if (it == null) return@Observer
            attachedTask()
        }
        /**
         * true: clears web view focus and deactivates the page if it is active. It then mutes,
         * which sends VIDEO_MUTED, pauses and releases playback and shows the poster. false
         * replays the visible and playable lists through attachedTask. null does nothing.
         */
        private val isBackgroundObserver = Observer<Boolean?> {
            if (it == true) {
                detachWebViewComponent()
                getItem(adapterPosition)?.let { data ->
                    if (webView?.isInitialized == true && webView?.isActive == true) {
                        webView?.onShortsDetailPageInactive(data.srn, adapterPosition)
                    }
                }
                webView?.isActive = false
                setVideoMute()
                pauseVideo()
                releaseVideo()
                videoView.forEach { it.visibility = View.INVISIBLE }
                (this@BaseViewHolder as? BasePlayerViewHolder)?.poster?.visibility = View.VISIBLE
            } else if (it == false) {
                attachedTask()
            }
        }
        /**
         * Filled by initVideoPlayer with exactly the URLs passed to prepareVideos.
         * hasRetriedOnError is reset at the same point.
         */
        val currentVideoUrls = arrayListOf<String>()
        var hasRetriedOnError = false
        private fun onShareUrlChanged(
            adapter: IxmeRioShortformAdapter,
            shareUrlData: Pair<Context, String>?
        ) {
            shareUrlData?.apply {
                adapter.listener.shareUrlListener.invoke(first, second)
            }
        }
        private fun onShareDataChanged(
            adapter: IxmeRioShortformAdapter,
            shareData: Pair<Context, IxmeRioShortformShareData>?
        ) {
            shareData?.apply {
                adapter.listener.shareDataListener.invoke(first, second)
            }
        }
        private fun onProductDataChanged(
            adapter: IxmeRioShortformAdapter,
            productData: Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>?
        ) {
            productData?.apply {
                adapter.listener.productDataListener.invoke(this.first, this.second)
            }
        }
        private fun onBannerDataChanged(
            adapter: IxmeRioShortformAdapter,
            bannerData: Pair<IxmeRioShortformIdentifier, String>?
        ) {
            bannerData?.apply {
                adapter.listener.bannerDataListener.invoke(this.first, this.second)
            }
        }
        /**
         * Returns for a stale position at or beyond itemCount but not for -1. With 5 items,
         * position 5 stops here while -1 goes on and replays the lists. The visible list is
         * replayed first, so activation and release happen before the pause check.
         */
        private fun attachedTask() {
            if (adapterPosition >= itemCount && adapterPosition != -1) return

            // check current visible item
            visiblePositionObserver.onChanged(listener.visiblePositionLiveData.value.orEmpty())
            playablePositionObserver.onChanged(listener.playablePositionLiveData.value)
        }
        /**
         * Only clears focus; the page stays loaded.
         */
        private fun detachWebViewComponent() {
            webView?.clearFocus()
        }
        /**
         * One lifecycle observer per holder, added at construction. It receives the owner's events
         * whether or not the holder is attached.
         */
        init {
            listener.owner.lifecycle.addObserver(LifecycleEventObserver { owner, event ->
                onLifecycleEvent(owner, event, this, this@IxmeRioShortformAdapter)
            })
        }
        private fun detachedTask() {
            initVideoPlayerJob?.cancel()
            releaseVideo()
        }
        /**
         * Shifts the adapter-wide pair only when this item's srn differs from currentSrn. Example:
         * with current a, when b becomes the single visible row, previous becomes a and current
         * becomes b; b again leaves both unchanged. An unset currentSrn always shifts.
         */
        private fun savePreviousSrn() {
            val data = getItem(adapterPosition)


            if (currentSrn == null || currentSrn != data?.srn) {
                previousSrn = currentSrn
                currentSrn = data?.srn
            }
        }
        /**
         * Bounds-checked lookup: -1 (no position) or a position beyond a shrunk list gives null
         * instead of throwing.
         */
        fun getItem(position: Int): IxmeRioShortformData? {
            return if (position >= 0 && position < currentList.size) {
                this@IxmeRioShortformAdapter.getItem(position)
            } else null
        }
        abstract val duration: Double
        abstract val currentPosition: Double
        abstract val videoUrl: String?
        abstract var webView: IxmeRioShortformWebView?
        abstract val videoView: List<View>
        abstract fun isPlaying(): Boolean
        /**
         * Makes the web view focusable, then sends this item's duration and position in seconds,
         * the start mute flag and the paused state. The safe area follows if one was set. Without
         * an item only the focus flags change.
         */
        fun initWebViewComponent() {
            webView?.isFocusable = true
            webView?.isFocusableInTouchMode = true
            val data = getItem(adapterPosition) ?: return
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
            safeAreaData?.also {
                webView?.setSafeAreaData(it.toMessage())
            }

        }
        /**
         * Does nothing without a web view, matching startCheckedVideoDuration, which never starts
         * the task then.
         */
        fun cancelCheckedVideoDuration() {
            if (webView == null) return
            if (checkedVideoDurationJob?.isActive == true) {
                checkedVideoDurationJob?.cancel()
            }
        }
        override fun onRecycled() {
            initVideoPlayerJob?.cancel()
            releaseVideo()
        }
        protected var isSelected: Boolean = false
        abstract fun pauseVideo()
        abstract fun seekTo(time: Long)
        override fun onBind(data: IxmeRioShortformData) {
        }
        /**
         * Needs a web view and a valid position. It sends the current time at once, then starts
         * the duration-check task in the owner's lifecycleScope, which ends with the owner at the
         * latest.
         */
        fun startCheckedVideoDuration() {
            if (webView == null) return
            if (adapterPosition >= itemCount && adapterPosition != RecyclerView.NO_POSITION) return
            val item = getItem(adapterPosition) ?: return
            webView?.onVideoTimeUpdated(
                IxmeRioShortformMessageOnVideoTimeUpdated(item.srn, videoUrl, currentPosition / 1000)
            )
            checkedVideoDurationJob = listener.owner.lifecycleScope.launch(
                block = IxmeRioShortformAdapterVideoDurationCheckTask(this, item)
            )
        }
        
        
        /**
         * Fills a single-product area. A null product hides the container, empties the texts and
         * clears the thumbnail. Brand and name hide when empty. productBrand may be null for
         * layouts without a brand view. A product without imageUrl shows the white placeholder
         * drawable.
         */
        fun setCardType1View(product: IxmeRioShortformProductData?, productParent: View, productBrand: TextView?,
                             productName: TextView, productDiscount: TextView, productPrice: TextView,
                             productThumbnail: ImageView) {
            if (product == null) {
                productParent.visibility = View.GONE
            } else {
                productParent.visibility = View.VISIBLE
            }
            // Texts are set before visibility, so hidden views never keep text from a previous
            // item.
            productBrand?.text = product?.brand ?: ""
            if (product?.brand.isNullOrEmpty()) {
                productBrand?.visibility = View.GONE
            } else {
                productBrand?.visibility = View.VISIBLE
            }
            productName.text = product?.name ?: ""
            if (product?.name.isNullOrEmpty()) {
                productName.visibility = View.GONE
            } else {
                productName.visibility = View.VISIBLE
            }
            productDiscount.text = product?.discountRate?.let { it.percent(itemView.context) } ?: ""
            // Hidden when the rate is null or 0.0 or showPrice is false. Example: 15.0 with
            // showPrice true is shown through percent, while 0.0 stays hidden.
            if (product?.discountRate == null || product.discountRate == 0.0 || !product.showPrice) {
                productDiscount.visibility = View.GONE
            } else {
                productDiscount.visibility = View.VISIBLE
            }
            productPrice.text = product?.discountPrice?.let { it.currency(itemView.context, product.currency) } ?: ""
            // Price hides when discountPrice is null or showPrice is false, whatever the discount
            // rate.
            if (product?.discountPrice == null || !product.showPrice) {
                productPrice.visibility = View.GONE
            } else {
                productPrice.visibility = View.VISIBLE
            }
            product?.imageUrl?.let { url ->
                listener.requestManager
                    .load(url)
                    .dontAnimate()
                    .optionalCenterCrop()
                    .into(productThumbnail)
            }
            if (product == null) {
                productThumbnail.setImageResource(0)
            } else {
                if (product.imageUrl == null) {
                    productThumbnail.setImageResource(ResourceIds.drawable.ic_short_form_rect_ffffff_ixmerio)
                }
            }
        }
        /**
         * The badge shows only for counts above 1: 5 gives "5", 99 gives "99", and 100 or more
         * gives "99+". For 0 or 1, INVISIBLE keeps the badge's space. Without a product the
         * thumbnail is hidden and cleared; a product without imageUrl gets the placeholder.
         */
        fun setCardType2View(product: IxmeRioShortformProductData?, count: Long, productCount: TextView,
                             productThumbnail: ImageView) {
            if (count > 1) {
                productCount.visibility = View.VISIBLE
                productCount.text = (if (count >= 100) "99+" else count.toString())
            } else {
                productCount.visibility = View.INVISIBLE
            }
            product?.let {
                productThumbnail.visibility = View.VISIBLE
                it.imageUrl?.let { url ->
                    listener.requestManager
                        .load(url)
                        .dontAnimate()
                        .optionalCenterCrop()
                        .into(productThumbnail)
                }
                if (it.imageUrl == null) {
                    productThumbnail.setImageResource(ResourceIds.drawable.ic_short_form_rect_ffffff_ixmerio)
                }
            } ?: run {
                productThumbnail.visibility = View.GONE
                productThumbnail.setImageResource(0)
            }
        }

    }

    // Common base for the three card layouts. It rounds corners, binds view count, title,
    // description and brand, and opens the detail screen on tap. The visibility observers only
    // change a view whose content exists, so an empty title stays hidden when the host turns
    // titles on.
    abstract inner class CardBasePlayerViewHolder(itemView: View, cardParent: View,
                                                  poster: ImageView,
                                                  video: IxmeRioExoPlayer,
                                                  youtubeParent: ViewGroup,
                                                  private val userCountParent: View,
                                                  private val userCount: TextView,
                                                  private val title: TextView,
                                                  private val description: TextView,
                                                  private val userParent: View,
                                                  private val userThumbnail: ImageView,
                                                  private val userName: TextView) :
        BasePlayerViewHolder(itemView, cardParent, poster, video, youtubeParent, null) {
        /**
         * Card layouts have no web view, so every web view call in the base classes is skipped for
         * them.
         */
        override var webView: IxmeRioShortformWebView? = null
        private val visibleViewCountObserver = Observer<Boolean> {
            userCountParent.isVisible = it
        }

        private val visibleTitleObserver = Observer<Boolean> {
            if (!getItem(adapterPosition)?.shortsDetail?.title.isNullOrEmpty()) {
                title.isVisible = it
            }
        }

        private val visibleDescriptionObserver = Observer<Boolean> {
            if (!getItem(adapterPosition)?.shortsDetail?.description.isNullOrEmpty()) {
                description.isVisible = it
            }
        }

        private val visibleBrandObserver = Observer<Boolean> {
            if (getItem(adapterPosition)?.shortsDetail?.brand != null) {
                userParent.isVisible = it
            }
        }

        private val backgroundColorObserver = Observer<Int> {
            poster.setBackgroundColor(it)
        }
        /**
         * Corner radii are 16dp on the card and 14dp on the user thumbnail, converted with toDp.
         */
        init {
            itemView.context.run {
                cardParent.setCornerRounded(16.toDp(this))
                userThumbnail.setCornerRounded(14.toDp(this))
            }

        }

        /**
         * Visibility is set here from content. The observers added on attach can then override it
         * from the host flags.
         */
        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            userCount.text = (data.activity?.viewCount ?: 0).dot(itemView.context)
            if (data.shortsDetail?.title.isNullOrEmpty()) {
                title.isVisible = false
            } else {
                title.isVisible = true
                title.text = data.shortsDetail?.title?.wordBreak()
            }

            if (data.shortsDetail?.description.isNullOrEmpty()) {
                description.isVisible = false
            } else {
                description.isVisible = true
                description.text = data.shortsDetail?.description?.wordBreak()
            }
            if (data.shortsDetail?.brand == null) {
                userParent.isVisible = false
            } else {
                userParent.isVisible = true
            }

            // An empty image URL hides the thumbnail but still loads the placeholder into it. A
            // failed load also falls back to the placeholder.
            val profileUrl = data.shortsDetail?.brand?.imageUrl
            if (profileUrl.isNullOrEmpty()) {
                userThumbnail.isVisible = false
                listener.requestManager
                    .load(ResourceIds.drawable.ic_short_form_user_placeholder_ixmerio)
                    .dontAnimate()
            } else {
                userThumbnail.isVisible = true
                listener.requestManager
                    .load(profileUrl)
                    .dontAnimate()
                    .optionalCenterCrop()
                    .error(ResourceIds.drawable.ic_short_form_user_placeholder_ixmerio)
            }.into(userThumbnail)
            // The brand name follows the image URL, not the name: without an image the name is
            // hidden even if it exists.
            if (profileUrl.isNullOrEmpty()) {
                userName.isVisible = false
            } else {
                userName.isVisible = true
                userName.text = data.shortsDetail?.brand?.name?.wordBreak()
            }
            // Each tap makes a new session id, reports the tap and starts the detail activity. It
            // passes the current filter settings and this item's shortsId. playAudio is false, and
            // shuffle is on only when the LiveData holds true.
            cardParent.setOnClickListener {
                val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
                listener.onClickListener(data, adapterPosition, sessionId)
                IxmeRioShortformDetailTypeNormalActivity.startActivity(
                    context = it.context, landingData = settingData.toLadingData(
                        shortsId = data.shortsId,
                        sessionId = sessionId,
                        playAudio = false
                    ), handler = listener.handler,
                    isShuffle = listener.isShuffleLiveData.value == true,
                    referrer = listener.referrerLiveData.value
                )
            }
        }

        /**
         * Observers run with current values when they register, so the host flags apply as soon as
         * the card attaches.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()

            listener.visibleViewCountLiveData.observeForever(visibleViewCountObserver)
            listener.visibleTitleLiveData.observeForever(visibleTitleObserver)
            listener.visibleDescriptionLiveData.observeForever(visibleDescriptionObserver)
            listener.visibleBrandLiveData.observeForever(visibleBrandObserver)
            listener.backgroundColorLiveData.observeForever(backgroundColorObserver)

        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleViewCountLiveData.removeObserver(visibleViewCountObserver)
            listener.visibleTitleLiveData.removeObserver(visibleTitleObserver)
            listener.visibleDescriptionLiveData.removeObserver(visibleDescriptionObserver)
            listener.visibleBrandLiveData.removeObserver(visibleBrandObserver)
            listener.backgroundColorLiveData.removeObserver(backgroundColorObserver)
        }

    }


    // Contract the host supplies. owner's lifecycle drives the background flag and the holders'
    // lifecycle observers and supplies the coroutine scope. type selects the layout and turns on
    // detail-only behaviour. visiblePositionLiveData decides activation, release and attach
    // reports. playablePositionLiveData decides which rows keep playing and receive comments, back
    // presses and input height.
    interface IxmeRioShortformAdapterListener {
        val visibleProductCountLiveData: LiveData<Boolean>
        val owner: LifecycleOwner
        val type: IxmeRioShortform.ViewType
        val handler: IxmeRioShortformHandler
        val requestManager: RequestManager
        /**
         * Sent as startId in every web payload.
         */
        val shortsCurrentIdLiveData: LiveData<String>
        /**
         * Source of the ids list and of the list sent with page-active messages; null counts as
         * empty.
         */
        val shortsCurrentListLiveData: LiveData<List<IxmeRioShortformData>>
        val onShortsAttachedListener: (IxmeRioShortformData) -> Unit
        val onShortsDetachedListener: (IxmeRioShortformData) -> Unit
        val onClickListener: (IxmeRioShortformData, Int, String) -> Unit
        val onEventDataListener: (IxmeRioShortformOnEventData) -> Unit
        val videoInitializedListener: (IxmeRioShortformData) -> Unit
        val shortsRemovedListener: (String) -> Unit
        val onBackPressedLiveData: LiveData<Boolean>
        val writeCommentListener: (Boolean) -> Unit
        val commentLiveData: LiveData<String>
        /**
         * Sent as the referrer query parameter, cut to 1024 characters, and passed to the detail
         * activity.
         */
        val referrerLiveData: LiveData<String?>
        val backgroundColorLiveData: LiveData<Int>
        val detachedToWindowLiveData: LiveData<Boolean>
        val attachedToWindowLiveData: LiveData<Boolean>
        val visibleTitleLiveData: LiveData<Boolean>
        val visibleDescriptionLiveData: LiveData<Boolean>
        val visibleViewCountLiveData: LiveData<Boolean>
        val visibleBrandLiveData: LiveData<Boolean>
        val isShuffleLiveData: LiveData<Boolean>
        val radiusLiveData: LiveData<Float?>
        val volumeMuteLiveData: LiveData<Boolean>
        val showCommentInputListener: (Boolean) -> Unit
        val focusCommentInputListener: (Boolean) -> Unit
        val keyboardHeightLiveData: LiveData<Int>
        val shownCommentInputLiveData: LiveData<Boolean>
        val commentInputHeightLiveData: LiveData<Int>
        val visibleBackButtonLiveData: LiveData<Boolean>
        val enableSwipeDownListener: (Boolean) -> Unit
        val shareUrlListener: (Context, String) -> Unit
        val shareDataListener: (Context, IxmeRioShortformShareData) -> Unit
        val videoErrorListener: (Throwable) -> Unit
        val bannerDataListener: (IxmeRioShortformIdentifier, String) -> Unit
        val configurationChangedLiveData: LiveData<Boolean>
        val productDataListener: (IxmeRioShortformIdentifier, IxmeRioShortformProductData) -> Unit
        /**
         * Read only in initVideoPlayer outside the detail view; null counts as false.
         */
        val playOnlyWifiLiveData: LiveData<Boolean>
        val visiblePositionLiveData: LiveData<List<Int>>
        val playablePositionLiveData: LiveData<List<Int>>
    }


    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }




    private fun inflate(parent: ViewGroup, resId: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return view
    }



    // Card layout 0 has only the shared card views, looked up by id in the order
    // CardBasePlayerViewHolder expects.
    inner class CardType0HolderPlayer : CardBasePlayerViewHolder {

        constructor(itemView: View) : super(
            itemView,
            itemView.findViewById(R.id.holderShortsCard0VideoParent),
            itemView.findViewById(R.id.holderShortsCard0VideoIxmeRioPoster),
            itemView.findViewById(R.id.holderShortsCard0VideoIxmeRioVideo),
            itemView.findViewById(R.id.holderShortsCard0VideoIxmeRioYoutubeParent),
            itemView.findViewById(R.id.holderShortsCard0VideoUserCountParent),
            itemView.findViewById(R.id.holderShortsCard0VideoUserCount),
            itemView.findViewById(R.id.holderShortsCard0VideoTitle),
            itemView.findViewById(R.id.holderShortsCard0VideoDescription),
            itemView.findViewById(R.id.holderShortsCard0VideoUserParent),
            itemView.findViewById(R.id.holderShortsCard0VideoUserThumbnail),
            itemView.findViewById(R.id.holderShortsCard0VideoUserName)
        )

    }


    // Card layout 1 adds a single-product block with a brand line, filled from the first product.
    inner class CardType1HolderPlayer : CardBasePlayerViewHolder {

        private val productParent: View
        private val productThumbnail: ImageView
        private val productBrand: TextView
        private val productName: TextView
        private val productDiscount: TextView
        private val productPrice: TextView

        constructor(itemView: View) : super(
            itemView,
            itemView.findViewById(R.id.holderShortsCard1VideoParent),
            itemView.findViewById(R.id.holderShortsCard1VideoIxmeRioPoster),
            itemView.findViewById(R.id.holderShortsCard1VideoIxmeRioVideo),
            itemView.findViewById(R.id.holderShortsCard1VideoIxmeRioYoutubeParent),
            itemView.findViewById(R.id.holderShortsCard1VideoUserCountParent),
            itemView.findViewById(R.id.holderShortsCard1VideoUserCount),
            itemView.findViewById(R.id.holderShortsCard1VideoTitle),
            itemView.findViewById(R.id.holderShortsCard1VideoDescription),
            itemView.findViewById(R.id.holderShortsCard1VideoUserParent),
            itemView.findViewById(R.id.holderShortsCard1VideoUserThumbnail),
            itemView.findViewById(R.id.holderShortsCard1VideoUserName)
        ) {
            productParent = itemView.findViewById(R.id.holderShortsCard1VideoProductParent)
            productThumbnail =
                itemView.findViewById(R.id.holderShortsCard1VideoProductThumbnail)
            productBrand = itemView.findViewById(R.id.holderShortsCard1VideoProductBrand)
            productName = itemView.findViewById(R.id.holderShortsCard1VideoProductDescription)
            productDiscount = itemView.findViewById(R.id.holderShortsCard1VideoProductDiscount)
            productPrice = itemView.findViewById(R.id.holderShortsCard1VideoProductPrice)
        }

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            // Passes the first product or null; with null the product block is hidden.
            setCardType1View(
                data.shortsDetail?.products?.firstOrNull(),
                productParent,
                productBrand,
                productName,
                productDiscount,
                productPrice,
                productThumbnail,
            )
        }

    }


    // Card layout 2 shows the first product's thumbnail, with 20dp corners, and a product count
    // badge.
    inner class CardType2HolderPlayer : CardBasePlayerViewHolder {

        private val productThumbnail: ImageView
        private val productCount: TextView

        /**
         * Only changes the badge when the item has more than one product. Hiding here uses GONE,
         * unlike the INVISIBLE that setCardType2View sets for counts of 0 or 1.
         */
        private val visibleProductCountObserver = Observer<Boolean> { visible ->
            val item: IxmeRioShortformData? = getItem(adapterPosition)
            val productSize = item?.shortsDetail?.productCount ?: 0
            if (productSize <= 1)
                return@Observer

            productCount.visibility = if (visible) View.VISIBLE else View.GONE
        }


        constructor(itemView: View) : super(
            itemView,
            itemView.findViewById(R.id.holderShortsCard2VideoParent),
            itemView.findViewById(R.id.holderShortsCard2VideoIxmeRioPoster),
            itemView.findViewById(R.id.holderShortsCard2VideoIxmeRioVideo),
            itemView.findViewById(R.id.holderShortsCard2VideoIxmeRioYoutubeParent),
            itemView.findViewById(R.id.holderShortsCard2VideoUserCountParent),
            itemView.findViewById(R.id.holderShortsCard2VideoUserCount),
            itemView.findViewById(R.id.holderShortsCard2VideoTitle),
            itemView.findViewById(R.id.holderShortsCard2VideoDescription),
            itemView.findViewById(R.id.holderShortsCard2VideoUserParent),
            itemView.findViewById(R.id.holderShortsCard2VideoUserThumbnail),
            itemView.findViewById(R.id.holderShortsCard2VideoUserName)
        ) {
            productThumbnail =
                itemView.findViewById(R.id.holderShortsCard2VideoProductThumbnail)
            productCount = itemView.findViewById(R.id.holderShortsCard2VideoProductCount)
            itemView.context.let {
                productThumbnail.setCornerRounded(20.toDp(it))
            }
        }


        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            // A null productCount counts as 0, which hides the badge.
            setCardType2View(
                data.shortsDetail?.products?.firstOrNull(),
                data.shortsDetail?.productCount ?: 0,
                productCount,
                productThumbnail
            )
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visibleProductCountLiveData.observeForever(visibleProductCountObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleProductCountLiveData.removeObserver(visibleProductCountObserver)
        }

    }



    // Full-screen detail row. It adds a progress bar and a web view that hosts the detail page
    // over the player.
    inner class DetailTypeHolderPlayer : BasePlayerViewHolder {
        private val webViewParent: ViewGroup
        override var webView: IxmeRioShortformWebView? = null

        constructor(itemView: View) : super(
            itemView,
            itemView.findViewById(R.id.holderShortsDetailVideoParent),
            itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioPoster),
            itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioVideo),
            itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioYoutubeParent),
            null
        ) {
            // Only this holder has a progress bar; the others leave it null.
            progressBar = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioProgressBar)
            webViewParent = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioWebViewParent)
        }

        /**
         * Creates and adds a new web view whenever none is attached and loads the detail page for
         * the item. Then it calls super, so the bridge observers register on this web view.
         * Without an item it returns before super, so no observers are registered.
         */
        override fun onViewAttachedToWindow() {
            if (webViewParent.indexOfChild(webView) < 0) {
                webView = IxmeRioShortformWebView(itemView.context)
                    .apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
                webViewParent.addView(webView)
            }
            val item = (getItem(adapterPosition)) ?: return
            showWebViewComponent(webView, item, adapterPosition)
            super.onViewAttachedToWindow()
        }

        /**
         * super first removes the observers while the web view still exists; then the web view is
         * destroyed and removed. The field keeps the old reference, so the next attach creates a
         * new one through the indexOfChild check.
         */
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            webView?.destroy()
            if (webViewParent.indexOfChild(webView) >= 0)
                webViewParent.removeView(webView)
        }

    }


    // Row for items whose isEmpty is true. It has no player and takes no binding, only a web view
    // that loads the detail page for the item. Every playback member does nothing or returns 0.0,
    // null, an empty list or false, so the base-class code runs unchanged.
    inner class EmptyViewHolder(
        itemView: View,
        private val webViewParent: ViewGroup = itemView.findViewById(R.id.holderShortEmptyVideoIxmeRioWebViewParent)
    ) : BaseViewHolder(itemView) {
        override var webView: IxmeRioShortformWebView? = null
        override fun initVideoPlayer() {
        }

        override fun releaseVideo() {
        }
        override fun pauseVideo() {
        }

        override val videoUrl: String?
            get() = null
        override fun setResizeMode() {
        }

        override fun playVideo() {
        }

        override val duration: Double
            get() = 0.0
        override val currentPosition: Double
            get() = 0.0
        override fun seekTo(position: Long) {
        }

        override val videoView: List<View>
            get() = listOf()
        override fun setVideoMute() {
        }

        override fun setVideoUnmute() {
        }

        override fun isPlaying(): Boolean = false

        override fun onBind(data: IxmeRioShortformData) {
        }

        /**
         * Replaces the base cancel-and-release with nothing, since there is no player.
         */
        override fun onRecycled() {
        }

        /**
         * Same order as the detail holder: a new web view loads the detail page before super
         * registers observers.
         */
        override fun onViewAttachedToWindow() {
            if (webViewParent.indexOfChild(webView) < 0) {
                webView = IxmeRioShortformWebView(itemView.context)
                    .apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                    }
                webViewParent.addView(webView)
            }
            val item = (getItem(adapterPosition)) ?: return
            showWebViewComponent(webView, item, adapterPosition)
            super.onViewAttachedToWindow()
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            webView?.destroy()
            if (webViewParent.indexOfChild(webView) >= 0)
                webViewParent.removeView(webView)
        }
    }


    // Base for the horizontal layouts. It uses 12dp card corners and a 10dp thumbnail, and gives
    // the detail block a minimum height that follows which of title and brand are visible.
    abstract inner class HorizontalBasePlayerViewHolder(itemView: View, cardParent: View, poster: ImageView, video: IxmeRioExoPlayer, youtubeParent: ViewGroup, private val userCountParent: View, private val userCount: TextView, private val detailParent: ConstraintLayout, private val title: TextView, private val userParent: View, private val userThumbnail: ImageView, private val userName: TextView) : BasePlayerViewHolder(itemView, cardParent, poster, video, youtubeParent, null) {
        init {
            cardParent.setCornerRounded(12.toDp(itemView.context))
            userThumbnail.setCornerRounded(10.toDp(itemView.context))
        }

        /**
         * Unlike the title and brand observers, this one changes the view count whatever the item
         * holds.
         */
        private val visibleViewCountObserver  = Observer<Boolean> { isVisible->
            userCountParent.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Minimum detail heights for each combination of title and brand visibility
        private val heightTitleVisibleAndBrandVisible = 62.toDp(itemView.context).toInt()
        private val heightTitleVisibleAndBrandGone = 38.toDp(itemView.context).toInt()
        private val heightTitleGoneAndBrandVisible = 24.toDp(itemView.context).toInt()
        private var heightTitleGoneAndBrandGone = 0
        /**
         * Acts only for items with a title. It picks minHeight from the title state and the brand
         * LiveData's current value. Example: title shown with brand off gives 38dp, title hidden
         * with brand on gives 24dp, both off give 0.
         */
        private val visibleTitleObserver = Observer<Boolean> { isVisible->
            getItem(adapterPosition)?.let {
                if(it.shortsDetail?.title.isNullOrEmpty().not()){
                    title.visibility = if (isVisible) View.VISIBLE else View.GONE
                    val isBrandVisible = listener.visibleBrandLiveData.value == true
                    detailParent.minHeight = if (isVisible) {
                        if (isBrandVisible) heightTitleVisibleAndBrandVisible else heightTitleVisibleAndBrandGone
                    } else {
                        if (isBrandVisible) heightTitleGoneAndBrandVisible else heightTitleGoneAndBrandGone
                    }
                }
            }
        }

        /**
         * Acts only for items with a brand and uses the same table from the other side, reading
         * the title LiveData. Example: brand shown with titles on gives 62dp.
         */
        private val visibleBrandObserver = Observer<Boolean> { isVisible->
            getItem(adapterPosition)?.let {
                if(it.shortsDetail?.brand != null){
                    userParent.visibility = if (isVisible) View.VISIBLE else View.GONE
                    val isTitleVisible = listener.visibleTitleLiveData.value == true
                    detailParent.minHeight = if (isVisible) {
                        if (isTitleVisible) heightTitleVisibleAndBrandVisible else heightTitleGoneAndBrandVisible
                    } else {
                        if (isTitleVisible) heightTitleVisibleAndBrandGone else heightTitleGoneAndBrandGone
                    }

                }
            }
        }

        private val backgroundColorObserver = Observer<Int>{ backgroundColor->
            poster.setBackgroundColor(backgroundColor)
        }

        override var webView: IxmeRioShortformWebView? = null

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visibleViewCountLiveData.observeForever(visibleViewCountObserver)
            listener.visibleTitleLiveData.observeForever(visibleTitleObserver)
            listener.visibleBrandLiveData.observeForever(visibleBrandObserver)
            listener.backgroundColorLiveData.observeForever(backgroundColorObserver)
        }
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleViewCountLiveData.removeObserver(visibleViewCountObserver)
            listener.visibleTitleLiveData.removeObserver(visibleTitleObserver)
            listener.visibleBrandLiveData.removeObserver(visibleBrandObserver)
            listener.backgroundColorLiveData.removeObserver(backgroundColorObserver)
        }
        /**
         * An empty title is INVISIBLE and keeps its space. As in the card holders, the brand
         * thumbnail and name follow the brand image URL. minHeight is not set here; the title and
         * brand observers set it on attach.
         */
        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            userCount.text = (data.activity?.viewCount ?: 0).dot(itemView.context)
            if(data.shortsDetail?.title.isNullOrEmpty().not()){
                title.visibility = View.VISIBLE
                title.text = data.shortsDetail?.title?.wordBreak()
            } else {
                title.visibility = View.INVISIBLE
            }
            val normalUserImageUrl = data.shortsDetail?.brand?.imageUrl
            val requestBuilder: RequestBuilder<Drawable> = if (!normalUserImageUrl.isNullOrEmpty()) {
                userThumbnail.visibility = View.VISIBLE
                listener.requestManager.load(normalUserImageUrl).dontAnimate().optionalCenterCrop().error(R.drawable.ic_short_form_user_placeholder_ixmerio)
            } else {
                userThumbnail.visibility = View.GONE
                listener.requestManager.load(R.drawable.ic_short_form_user_placeholder_ixmerio).dontAnimate()
            }
            requestBuilder.into(userThumbnail)
            val brandMobileName = data.shortsDetail?.brand?.name?.wordBreak()
            if(normalUserImageUrl.isNullOrEmpty()){
                userName.visibility = View.GONE
            } else {
                userName.visibility = View.VISIBLE
                userName.text = brandMobileName
            }
            // A tap opens the detail activity as the card holders do. The third argument is false,
            // and a null shuffle value counts as false.
            cardParent.setOnClickListener{
                val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
                listener.onClickListener.invoke(data, adapterPosition,sessionId)
                IxmeRioShortformDetailTypeNormalActivity.startActivity(
                    it.context,
                    settingData.toLadingData(
                        shortsId = data.shortsId,
                        sessionId = sessionId,
                        false
                    ),
                    listener.handler,
                    isShuffle = listener.isShuffleLiveData.value ?: false,
                    referrer = listener.referrerLiveData.value
                )
            }


        }

    }


    // Horizontal layout 0 has only the shared views.
    inner class HorizontalType0HolderPlayer(itemView: View) : HorizontalBasePlayerViewHolder(
        itemView,
        itemView.findViewById(R.id.holderShortsHorizontal0VideoParent),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoIxmeRioPoster),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoIxmeRioVideo),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoIxmeRioYoutubeParent),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoUserCountParent),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoUserCount),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoDetail),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoTitle),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoUserParent),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoUserThumbnail),
        itemView.findViewById(R.id.holderShortsHorizontal0VideoUserName),
    ) {

    }


    // Horizontal layout 1 adds one product block without a brand view, filled from the first
    // product.
    inner class HorizontalType1HolderPlayer(itemView: View) : HorizontalBasePlayerViewHolder(
        itemView,
        itemView.findViewById(R.id.holderShortsHorizontal1VideoParent),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoIxmeRioPoster),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoIxmeRioVideo),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoIxmeRioYoutubeParent),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoUserCountParent),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoUserCount),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoDetail),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoTitle),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoUserParent),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoUserThumbnail),
        itemView.findViewById(R.id.holderShortsHorizontal1VideoUserName),
    ) {
        private val productParent =
            itemView.findViewById<View>(R.id.holderShortsHorizontal1VideoProductParent)
        private val productThumbnail =
            itemView.findViewById<ImageView>(R.id.holderShortsHorizontal1VideoProductThumbnail)
        private val productName =
            itemView.findViewById<TextView>(R.id.holderShortsHorizontal1VideoProductDescription)
        private val productDiscount =
            itemView.findViewById<TextView>(R.id.holderShortsHorizontal1VideoProductDiscount)
        private val productPrice =
            itemView.findViewById<TextView>(R.id.holderShortsHorizontal1VideoProductPrice)

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            val product = data.shortsDetail?.products?.let { products ->
                products.firstOrNull()
            }

            setCardType1View(
                product,
                productParent,
                null,
                productName,
                productDiscount,
                productPrice,
                productThumbnail
            )
        }

    }

    // Horizontal layout 2 has a product thumbnail with 18dp corners and a count badge.
    inner class HorizontalType2HolderPlayer : HorizontalBasePlayerViewHolder {

        private val productThumbnail : ImageView
        private val productCount : TextView
        private val visibleProductCountObserver : Observer<Boolean>

        constructor(itemView : View) : super(
            itemView,
            itemView.findViewById(R.id.holderShortsHorizontal2VideoParent),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoIxmeRioPoster),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoIxmeRioVideo),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoIxmeRioYoutubeParent),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoUserCountParent),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoUserCount),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoDetail),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoTitle),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoUserParent),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoUserThumbnail),
            itemView.findViewById(R.id.holderShortsHorizontal2VideoUserName)
        ) {
            productThumbnail = itemView.findViewById(R.id.holderShortsHorizontal2VideoProductThumbnail)
            productCount = itemView.findViewById(R.id.holderShortsHorizontal2VideoProductCount)
            productThumbnail.setCornerRounded(18.toDp(itemView.context))

            // The product count badge is only toggled when there is more than one product
            visibleProductCountObserver = Observer { visibleProductCount ->
                val data = getItem(adapterPosition)
                val productsCount = data?.shortsDetail?.productCount ?: 0L
                if (productsCount <= 1L) return@Observer
                this.productCount.isVisible = visibleProductCount
            }
        }

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            val product = data.shortsDetail?.products?.firstOrNull()
            val productCount = data.shortsDetail?.productCount ?: 0L
            setCardType2View(product, productCount, this.productCount, productThumbnail)
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visibleProductCountLiveData.observeForever(visibleProductCountObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleProductCountLiveData.removeObserver(visibleProductCountObserver)
        }
    }


    // Base for the vertical layouts. It binds and handles taps like the horizontal base but has no
    // minimum-height logic. Its observers are assigned in the constructor after the views are
    // stored.
    abstract inner class VerticalBasePlayerViewHolder : BasePlayerViewHolder {
        override var webView : IxmeRioShortformWebView? = null

        private val userCountParent : View
        private val userCount : TextView
        private val title : TextView
        private val userParent : View
        private val userThumbnail : ImageView
        private val userName : TextView

        private val visibleViewCountObserver : Observer<Boolean>
        private val visibleTitleObserver : Observer<Boolean>
        private val visibleBrandObserver : Observer<Boolean>
        private val backgroundColorObserver : Observer<Int>

        constructor(
            itemView : View,
            cardParent : View,
            poster: ImageView,
            video : IxmeRioExoPlayer,
            youtubeParent : ViewGroup,
            userCountParent : View,
            userCount : TextView,
            title : TextView,
            userParent : View,
            userThumbnail : ImageView,
            userName : TextView,
        ) : super(itemView, cardParent, poster, video, youtubeParent, null) {
            this.userCountParent = userCountParent
            this.userCount = userCount
            this.title = title
            this.userParent = userParent
            this.userThumbnail = userThumbnail
            this.userName = userName

            cardParent.setCornerRounded(12.toDp(itemView.context))

            this.userThumbnail.setCornerRounded(10.toDp(itemView.context))


            visibleViewCountObserver = Observer { visibleCount ->
                this.userCountParent.visibility = if (visibleCount)  View.VISIBLE else View.GONE
            }
            // Ignored for items without a title; a missing item also returns.
            visibleTitleObserver = Observer { visibleTitle ->
                val title = getItem(adapterPosition)?.shortsDetail?.title
                if (title.isNullOrEmpty()) return@Observer
                this.title.visibility = if (visibleTitle) View.VISIBLE else View.GONE
            }
            // Returns for items without a brand, so their user block keeps its bound state.
            visibleBrandObserver = Observer { visibleBrand ->
                val brand = getItem(adapterPosition)?.shortsDetail?.brand ?: return@Observer
                this.userParent.visibility = if (visibleBrand) View.VISIBLE else View.GONE
            }
            backgroundColorObserver = Observer { backgroundColor ->
                poster.setBackgroundColor(backgroundColor)
            }
        }

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)

            // A null viewCount shows as 0, formatted through dot.
            userCount.text = (data.activity?.viewCount ?: 0).dot(itemView.context)
            // An empty title becomes INVISIBLE and keeps its space.
            if (!data.shortsDetail?.title.isNullOrEmpty()) {
                title.isVisible = true
                title.text = data.shortsDetail?.title?.wordBreak()
            }else{
                title.visibility = View.INVISIBLE
            }
            val brandLogo = data.shortsDetail?.brand?.imageUrl
            if (!brandLogo.isNullOrEmpty()) {
                userThumbnail.isVisible = true
            }else{
                userThumbnail.isVisible = false
            }
            val brandRequest =
                if (!brandLogo.isNullOrEmpty()) {
                    listener.requestManager
                        .load(brandLogo)
                        .dontAnimate()
                        .optionalCenterCrop()
                        .error(R.drawable.ic_short_form_user_placeholder_ixmerio)
                }else{
                    listener.requestManager
                        .load(R.drawable.ic_short_form_user_placeholder_ixmerio)
                        .dontAnimate()
                }
            brandRequest.into(userThumbnail)

            val brandName = data.shortsDetail?.brand?.name?.wordBreak()
            if (!brandLogo.isNullOrEmpty()) {
                userName.isVisible = true
                userName.text = brandName
            }else{
                userName.isVisible = false
            }

            // Same tap handling as the other bases: new session id, tap report, then the detail
            // activity.
            cardParent.setOnClickListener {
                val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
                listener.onClickListener.invoke(data, adapterPosition, sessionId)
                IxmeRioShortformDetailTypeNormalActivity.startActivity(
                    it.context,
                    landingData = settingData.toLadingData(data.shortsId, sessionId, false),
                    handler = listener.handler,
                    isShuffle = listener.isShuffleLiveData.value ?: false,
                    referrer = listener.referrerLiveData.value,
                )
            }
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visibleViewCountLiveData.observeForever(visibleViewCountObserver)
            listener.visibleTitleLiveData.observeForever(visibleTitleObserver)
            listener.visibleBrandLiveData.observeForever(visibleBrandObserver)
            listener.backgroundColorLiveData.observeForever(backgroundColorObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleViewCountLiveData.removeObserver(visibleViewCountObserver)
            listener.visibleTitleLiveData.removeObserver(visibleTitleObserver)
            listener.visibleBrandLiveData.removeObserver(visibleBrandObserver)
            listener.backgroundColorLiveData.removeObserver(backgroundColorObserver)
        }
    }


    // Vertical layout 0 has only the shared views.
    inner class VerticalType0HolderPlayer : VerticalBasePlayerViewHolder {
        constructor(itemView : View) : super(
            itemView,
            itemView.findViewById(R.id.holderShortsVertical0VideoParent),
            itemView.findViewById(R.id.holderShortsVertical0VideoIxmeRioPoster),
            itemView.findViewById(R.id.holderShortsVertical0VideoIxmeRioVideo),
            itemView.findViewById(R.id.holderShortsVertical0VideoIxmeRioYoutubeParent),
            itemView.findViewById(R.id.holderShortsVertical0VideoUserCountParent),
            itemView.findViewById(R.id.holderShortsVertical0VideoUserCount),
            itemView.findViewById(R.id.holderShortsVertical0VideoTitle),
            itemView.findViewById(R.id.holderShortsVertical0VideoUserParent),
            itemView.findViewById(R.id.holderShortsVertical0VideoUserThumbnail),
            itemView.findViewById(R.id.holderShortsVertical0VideoUserName)
        )
    }


    enum class ShortformPresetType(val layout: Int) {
        Vertical1(R.layout.holder_shorts_vertical_1),
        Vertical2(R.layout.holder_shorts_vertical_2),
    }


    // Vertical layout 1 adds one product block without a brand view, filled from the first
    // product.
    @SuppressLint("ClickableViewAccessibility")
    inner class VerticalType1HolderPlayer(itemView: View
    ): VerticalBasePlayerViewHolder(
        itemView,
        itemView.findViewById(R.id.holderShortsVertical1VideoParent),
        itemView.findViewById(R.id.holderShortsVertical1VideoIxmeRioPoster),
        itemView.findViewById(R.id.holderShortsVertical1VideoIxmeRioVideo),
        itemView.findViewById(R.id.holderShortsVertical1VideoIxmeRioYoutubeParent),
        itemView.findViewById(R.id.holderShortsVertical1VideoUserCountParent),
        itemView.findViewById(R.id.holderShortsVertical1VideoUserCount),
        itemView.findViewById(R.id.holderShortsVertical1VideoTitle),
        itemView.findViewById(R.id.holderShortsVertical1VideoUserParent),
        itemView.findViewById(R.id.holderShortsVertical1VideoUserThumbnail),
        itemView.findViewById(R.id.holderShortsVertical1VideoUserName),
    ) {
        private val productParent: View = itemView.findViewById(R.id.holderShortsVertical1VideoProductParent)
        private val productThumbnail: ImageView = itemView.findViewById(R.id.holderShortsVertical1VideoProductThumbnail)
        private val productName: TextView = itemView.findViewById(R.id.holderShortsVertical1VideoProductDescription)
        private val productDiscount: TextView = itemView.findViewById(R.id.holderShortsVertical1VideoProductDiscount)
        private val productPrice: TextView = itemView.findViewById(R.id.holderShortsVertical1VideoProductPrice)

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            setCardType1View(
                data.shortsDetail?.products?.firstOrNull(),
                productParent,
                null,
                productName,
                productDiscount,
                productPrice,
                productThumbnail
            )
        }
    }


    // Vertical layout 2 has a product thumbnail with 18dp corners and a count badge.
    @SuppressLint("ClickableViewAccessibility")
    inner class VerticalType2HolderPlayer(itemView: View
    ): VerticalBasePlayerViewHolder(
        itemView,
        itemView.findViewById(R.id.holderShortsVertical2VideoParent),
        itemView.findViewById(R.id.holderShortsVertical2VideoIxmeRioPoster),
        itemView.findViewById(R.id.holderShortsVertical2VideoIxmeRioVideo),
        itemView.findViewById(R.id.holderShortsVertical2VideoIxmeRioYoutubeParent),
        itemView.findViewById(R.id.holderShortsVertical2VideoUserCountParent),
        itemView.findViewById(R.id.holderShortsVertical2VideoUserCount),
        itemView.findViewById(R.id.holderShortsVertical2VideoTitle),
        itemView.findViewById(R.id.holderShortsVertical2VideoUserParent),
        itemView.findViewById(R.id.holderShortsVertical2VideoUserThumbnail),
        itemView.findViewById(R.id.holderShortsVertical2VideoUserName),
    ) {

        private val productThumbnail: ImageView = itemView.findViewById(R.id.holderShortsVertical2VideoProductThumbnail)
        private val productCount: TextView = itemView.findViewById(R.id.holderShortsVertical2VideoProductCount)

        init {
            productThumbnail.setCornerRounded(18.toDp(itemView.context))
        }

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            setCardType2View(
                data.shortsDetail?.products?.firstOrNull(),
                data.shortsDetail?.productCount ?: 0L,
                productCount = productCount,
                productThumbnail = productThumbnail
            )
        }

        // Only shows or hides the product count when there is more than one product
        private val visibleProductCountObserver = Observer<Boolean> {
            val currentData = getItem(adapterPosition)
            val pcc = currentData?.shortsDetail?.productCount ?: 0L
            if (pcc <= 1L) return@Observer
            productCount.isVisible = it
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visibleProductCountLiveData.observeForever(visibleProductCountObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleProductCountLiveData.removeObserver(visibleProductCountObserver)
        }
    }

}
