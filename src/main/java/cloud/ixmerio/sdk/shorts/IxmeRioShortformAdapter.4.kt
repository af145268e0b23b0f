package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.extension.dpToPx
import cloud.ixmerio.sdk.common.extension.errorIxmeRioLog
import cloud.ixmerio.sdk.common.extension.isTablet
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCardType
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import cloud.ixmerio.sdk.shorts.IxmeRioShortform.ViewType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Job

/**
 * ListAdapter diffs submitted lists with the given callback. Holders read their item back through
 * getItem, using their adapter position.
 */
class IxmeRioShortformAdapter(
    val listener: IxmeRioShortformAdapterListener,
    diffCallback: DiffUtil.ItemCallback<IxmeRioShortformData>
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(diffCallback) {

    interface ViewDetector {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    interface Binder {
        fun onBind(data: IxmeRioShortformData)
    }

    interface Recycler {
        fun onRecycled()
    }

    /**
     * Read fresh on every access from the listener. It is never cached, so a change made by the
     * host app applies on the next unmute.
     */
    internal val currentMutedWhenStart: Boolean
        get() {
            return listener.setVolumeMuteListener.invoke()
        }

    private var previousSrn : String? = null

    companion object


    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ViewDetector, Binder, Recycler {
        abstract fun getWebView(): IxmeRioShortformWebView?

        abstract fun initVideoPlayer()
        abstract fun playVideo()

        abstract fun setVideoMute()

        abstract fun setVideoUnmute()

        abstract fun setResizeMode()

        private fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event, holder: BaseViewHolder, adapter : IxmeRioShortformAdapter) {
            when (event) {
                // The playable-position observer is replayed with the current value before the
                // player is built. This way the holder knows whether it may play before playVideo
                // runs.
                Lifecycle.Event.ON_START -> {
                    playablePositionObserver.onChanged(adapter.listener.playablePositionLiveData.value)

                    initVideoPlayer()
                    playVideo()
                }

                Lifecycle.Event.ON_RESUME -> {
                    // A holder that is no longer bound has no item. In that case the web view is
                    // not notified.
                    val item = holder.getItem(holder.adapterPosition) ?: return
                    // Session and active-page messages go only to a web view that is both
                    // initialized and active. Otherwise they could reach a page that cannot take
                    // them yet.
                    if (holder.getWebView()?.isInitialized() == true &&
                        holder.getWebView()?.isActive() == true
                    ) {
                        holder.getWebView()?.onChangedSessionInfo(adapter.ixmerioSessionId)
                        // The previously shown srn is passed along with the current one, so the
                        // page can tell which short it came from.
                        holder.getWebView()?.onShortsDetailPageActive(adapter.listener.shortsCurrentListLiveData.value ?: emptyList(), adapter.previousSrn, srn = item.srn, holder.adapterPosition)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    val item = holder.getItem(holder.adapterPosition) ?: return
                    if (holder.getWebView()?.isInitialized() == true &&
                        holder.getWebView()?.isActive() == true
                    ) {
                        holder.getWebView()?.onShortsDetailPageInactive(item.srn, holder.adapterPosition)
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    // Any pending player initialization is cancelled before release. Otherwise it
                    // could finish after release and build a player while the owner is stopped.
                    initVideoPlayerJob?.cancel()
                    releaseVideo()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Every position still marked visible gets a detach callback, for each item
                    // still present. The list is then emptied so a later destroy does not report
                    // them twice.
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

        private var checkedVideoDurationJob: Job? = null

        abstract override fun onViewAttachedToWindow()

        abstract override fun onViewDetachedFromWindow()

        private lateinit var cardParent: View

        private val poster: ImageView? = null

        private lateinit var clientInitializedObserver: Observer<IxmeRioShortformInitializedData>
        private lateinit var shortsInitializedObserver: Observer<IxmeRioShortformMetaData>
        private lateinit var shortsRemovedObserver: Observer<IxmeRioShortformMetaData>
        private lateinit var shortsPauseObserver: Observer<IxmeRioShortformReceiveSetVideoPause>
        private lateinit var shortsMuteObserver: Observer<IxmeRioShortformReceiveSetVideoMute>
        private lateinit var shortsSeekToObserver: Observer<IxmeRioShortformReceiveSetVideoSeekTime>

        private lateinit var enableSwipeDownObserver: Observer<Boolean>
        private lateinit var showCommentInputObserver: Observer<Boolean>
        private lateinit var focusCommentInputObserver: Observer<Boolean>
        private lateinit var writeCommentObserver: Observer<Boolean>
        private lateinit var productDataObserver: Observer<Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>?>
        private lateinit var bannerDataObserver: Observer<Pair<IxmeRioShortformIdentifier, String>?>
        private lateinit var onEventDataObserver: Observer<IxmeRioShortformOnEventData>
        private lateinit var shareDataObserver: Observer<Pair<Context, IxmeRioShortformShareData>?>
        private lateinit var shareUrlObserver: Observer<Pair<Context, String>?>


        private lateinit var radiusObserver: Observer<Float>
        private lateinit var playablePositionObserver: Observer<List<Int>?>

        private lateinit var currentVisiblePositions: MutableList<Int>
        private lateinit var visiblePositionObserver: Observer<List<Int>>
        private lateinit var commentObserver: Observer<String>
        private lateinit var shownCommentInputObserver: Observer<Boolean>

        private lateinit var keyboardHeightObserver: Observer<Int>
        private lateinit var commentInputHeightObserver: Observer<Int>

        private lateinit var configurationChangedObserver: Observer<Boolean>

        private lateinit var volumeMuteObserver: Observer<Boolean>
        private lateinit var onBackPressedObserver: Observer<Boolean>

        private lateinit var detachedToWindowObserver : Observer<Boolean>
        private lateinit var attachedToWindowObserver : Observer<Boolean>

        private lateinit var isBackgroundObserver : Observer<Boolean>

        private lateinit var currentVideoUrls: ArrayList<String>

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

    }

    abstract inner class BasePlayerViewHolder(
        itemView: View,
        val poster: ImageView,
        val playerView: IxmeRioExoPlayer?
    ) : BaseViewHolder(itemView) {

        private var data: IxmeRioShortformData? = null

        private var type: IxmeRioShortformCardType? = null

        var youtubeView: IxmeRioShortformYoutubeView? = null

        private fun setResizeModeLambda(
            holder: BasePlayerViewHolder, adapter: IxmeRioShortformAdapter, width: Int,
            height: Int,
            poster: String
        ) {
            // The load is posted so it runs after the current layout pass, and after the
            // dimensionRatio changes made by setResizeMode take effect. The old request on the
            // poster is cleared first so a stale load cannot land on this holder.
            itemView.post {
                val requestManager = Glide.with(itemView.context)
                requestManager.clear(holder.poster)
                    .also {
                        // The low-resolution thumbnail load shows while the full poster loads. Tab
                        // cells ask for a 50x50 thumbnail scaled by 0.5. Elsewhere the thumbnail
                        // is 50dp, cropped to fill for landscape posters on phones and fitted
                        // inside otherwise.
                        requestManager.asBitmap().load(poster).thumbnail(
                            when (adapter.listener.type) {
                                ViewType.TAB_TYPE -> {
                                    requestManager.asBitmap().load(poster).override(50, 50).sizeMultiplier(0.5f)
                                }
                                else -> {
                                    holder.poster.run {
                                        if (width > height && !context.isTablet()) {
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
                            // Returning false from both callbacks lets Glide go on to set the
                            // image or show the error itself.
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
                                model: Any?,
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

        override fun setResizeMode() {
            // A finishing Activity must not start Glide loads or layout changes. Glide.with
            // rejects a destroyed Activity.
            if (itemView.context is Activity && (itemView.context as Activity).isFinishing) return
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    val cards =
                        data?.cards?.mapNotNull {
                            it.toNormal()
                        }

                    playerView ?: return
                    // The size and poster come from the last NORMAL card. Cards that do not map to
                    // NORMAL are dropped first.
                    val width = cards?.lastOrNull()?.width ?: 0
                    val height = cards?.lastOrNull()?.height ?: 0
                    // Detail view fits the video on tablets, in FIT mode, or for landscape video outside CENTER_CROP
                    playerView.setResizeMode(
                        if (listener.type == ViewType.DETAIL_TYPE &&
                            (itemView.context.isTablet() || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT || (IxmeRioShortform.resizeMode != IxmeRioResizeMode.CENTER_CROP && width > height))
                        ) {
                            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT
                        } else {
                            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
                        }
                    )

                    var isInside = false

                    cards?.lastOrNull()?.poster?.let { poster ->
                        val width = cards.lastOrNull()?.width ?: 0
                        val height = cards.lastOrNull()?.height ?: 0

                        setResizeModeLambda(holder = this, adapter = this@IxmeRioShortformAdapter, width = width, height = height, poster = poster)

                        try {


                            // This test is close to the resize-mode test above but not the same.
                            // On tablets the aspect ratio is locked only when both sides are
                            // non-zero, so a "0:0" ratio is never set. A landscape card locks it
                            // only in AUTO mode, and FIT always locks it. For example, a 1920x1080
                            // card in AUTO gives both views a "1920:1080" ratio.
                            if (listener.type == ViewType.DETAIL_TYPE && ((itemView.context.isTablet() && width != 0 && height != 0) || width > height && IxmeRioShortform.resizeMode == IxmeRioResizeMode.AUTO
                                        || IxmeRioShortform.resizeMode == IxmeRioResizeMode.FIT)
                            ) {
                                val playerParams = playerView.layoutParams
                                // A ratio only takes effect through ConstraintLayout params. Any
                                // other params type is set back unchanged.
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
                            errorIxmeRioLog(e)
                        }
                        isInside = true
                    }

                    // Reached only when the last NORMAL card has no poster, or there are no cards.
                    // The image is cleared and the view hidden so a recycled holder never shows
                    // the previous item's poster.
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

        override fun setVideoMute() {
            // The web view is told about the mute before the player changes. The event is sent
            // even when no player or YouTube view exists.
            listener.handler.onEvent(
                itemView.context, getWebView(), "VIDEO_MUTED",
                IxmeRioShortformMessageShortsInNative(data, position).toMap()
            )
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView ?: return
                    playerView.setVolume(.0f)
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView ?: return
                    youtubeView?.setVideoMute()
                }

                else -> {}
            }
        }

        override fun setVideoUnmute() {
            listener.handler.onEvent(
                itemView.context, getWebView(), "VIDEO_UNMUTED",
                IxmeRioShortformMessageShortsInNative(data, position).toMap()
            )
            when (type) {
                IxmeRioShortformCardType.NORMAL -> {
                    playerView ?: return
                    // Unmute restores full volume only in the detail view, and only when the
                    // listener does not report muted-at-start. Every other view type stays silent
                    // even after "unmute".
                    playerView.setVolume(if (listener.type == ViewType.DETAIL_TYPE && !currentMutedWhenStart) 1.0f else .0f)
                }

                IxmeRioShortformCardType.YOUTUBE -> {
                    youtubeView ?: return
                    youtubeView?.setVideoUnmute()
                }

                else -> {}
            }
        }
    }
}
