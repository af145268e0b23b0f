package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import timber.log.Timber

/**
 * RecyclerView Adapter
 */
class IxmeRioShortformAdapter(
    val listener: IxmeRioShortformAdapterListener
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(IxmeRioShortformListDiffCallback) {
    /**
     * Shared by every holder of this adapter, so the srn saved by one holder is the one the next
     * active holder reports as previous.
     */
    private var previousSrn: String? = null
    interface Binder {
        fun onBind(data: IxmeRioShortformData)
    }
    interface Recycler {
        fun onRecycled()
    }
    interface ViewDetector{
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    /**
     * Base holder for one shortform card. It listens to the listener's LiveData streams for as
     * long as the owner is started, and it acts only on events whose index or visible position
     * matches its own adapterPosition.
     */
    abstract inner class BaseViewHolder(
        itemView: View,
        private val cardParent: View,
        private val poster: ImageView?
    ) : RecyclerView.ViewHolder(itemView), ViewDetector , Binder , Recycler {
        /**
         * Builds the detail payload for this card from its item data and position. "ids" joins the
         * current list's non-empty shortsIds with commas, so ["a", "", "b"] becomes "a,b". It is
         * null when the list LiveData has no value.
         */
        private val clientInitializedObserver = Observer<IxmeRioShortformInitializedData> {
            if (it == null) return@Observer
            getItem(adapterPosition)?.let { data ->
                webView?.shortsSingleDetailView = itemView.context.shortformJSONObject(
                    data,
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
         * Runs only when the initialized srn matches this card's srn. Other holders get the same
         * event and ignore it.
         */
        private val shortsInitializedObserver = Observer<IxmeRioShortformMetaData?> {
            if (it == null) return@Observer
            getItem(adapterPosition)?.let { data ->
                if (data.srn == it.shorts?.srn) {
                    // duration and currentPosition are divided by 1000 before sending, so 65400
                    // becomes 65, with integer division dropping the remainder.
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
                            !isPlaying
                        )
                    )
                    webView?.customShortform = data.payload
                    // Activates the page only for a visible card that is not yet active. The
                    // isActive check keeps onShortsDetailPageActive from being sent twice for the
                    // same card.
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

                    // Set after the messages above. The activation path in visiblePositionObserver
                    // requires isInitialized, so a card that becomes visible before this point is
                    // activated here instead.
                    webView?.isInitialized = true
                }
            }
        }
        private val shortsRemovedObserver = Observer<IxmeRioShortformMetaData?> {
        }
        private val shortsPauseObserver = Observer<IxmeRioShortformReceiveSetVideoPause> {
            // Pause requests carry a target index. Every other holder returns here.
            if (adapterPosition != it.index) return@Observer
            if (it.pause == true) {
                // The last position is recorded only after at least 1000 of currentPosition has
                // played, so a card paused before then keeps its previous lastPos.
                if (currentPosition >= 1000) lastPos = listener.playablePositionLiveData.value?.last().also { lp -> listener.setLastPos(lp)  }
                pauseVideo()
            } else {
                // Resuming looks up lastPos as an index into the playable positions and stores the
                // result through listener.setLastPos.
                adapterPosition.also { lastPos = listener.playablePositionLiveData.value?.get(lastPos).also { lp -> listener.setLastPos(lp) } }
                playVideo()
            }
            Timber.d("play / pause $adapterPosition, $lastPos, ${it.index}, ${it.pause}, $isPlaying, ${listener.playablePositionLiveData.value}")
            webView?.onVideoPaused(
                IxmeRioShortformMessageOnVideoPaused(
                    it.srn,
                    it.videoUrl,
                    it.pause
                )
            )
        }
        private val shortsMuteObserver = Observer<IxmeRioShortformReceiveSetVideoMute> {
            // Only the holder whose position matches the request's index changes volume.
            if (adapterPosition != it.index) return@Observer

            // A mute request passes Pair(0, 0). Unmuting passes Pair(1, FLAG_SHOW_UI), which lets
            // the system volume UI show.
            setVolume(
                Triple(
                    0.0,
                    3,
                    if (it.mute == true) Pair(0, 0)
                    else Pair(1, AudioManager.FLAG_SHOW_UI)
                )
            )
            webView?.onVideoMuted(
                IxmeRioShortformMessageOnVideoMuted(it.srn, it.videoUrl, it.mute)
            )
        }
        private val shortsSeekToObserver = Observer<IxmeRioShortformReceiveSetVideoSeekTime> {
            // it may be null here. A null never matches a position, so the observer returns.
            if (adapterPosition != it?.index) return@Observer
            seekTo(it.time)
            // Reports the position read after seekTo, converted the same way: 12500 becomes 12.
            webView?.onVideoSeekTimeChanged(
                IxmeRioShortformMessageOnVideoTimeUpdated(it.srn, it.videoUrl, currentPosition / 1000),
            )
        }
        private val enableSwipeDownObserver = Observer<Boolean> {
            listener.enableSwipeDownLiveData.postValue(it)
        }
        private val showCommentInputObserver =
            Observer<Boolean> { listener.showCommentInputLiveData.postValue(it) }
        private val focusCommentInputObserver =
            Observer<Boolean> { listener.commentInputFocusLiveData.postValue(it) }
        private val writeCommentObserver =
            Observer<Boolean> { listener.writeCommentLiveData.postValue(Unit) }
        private val productDataObserver =
            Observer<Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>> {
                listener.productDataLiveData.postValue(Triple(null, it.first, it.second))
            }
        private val bannerDataObserver =
            Observer<Pair<IxmeRioShortformIdentifier, String>> {
                listener.bannerDataObserver.postValue(Triple(null, it.first, it.second))
            }
        private val onEventDataObserver =
            Observer<IxmeRioShortformOnEventData?> {
                listener.onEventDataObserver.postValue(it)
            }
        private val shareDataObserver =
            Observer<Pair<Context, IxmeRioShortformShareData>> {
                listener.shareDataObserver.postValue(Triple(null, it.first, it.second))
            }
        private val shareUrlObserver =
            Observer<Pair<Context, String>> {
                listener.shareUrlObserver.postValue(Triple(null, it.first, it.second))
            }
        private val radiusObserver =
            Observer<Float> { webView?.cornerRadius = it }
        private val playablePositionObserver =
            Observer<List<Int>> {
                // Pauses when the playable list is null or does not contain this position. A card
                // that stays playable is left untouched.
                if (!it.contains(adapterPosition) && it != null || it == null) {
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
         * Positions this holder has already reported as attached. Attached and detached callbacks
         * fire once on entry and once on exit, not on every visibility update.
         */
        private val currentVisiblePositions = mutableListOf<Int>()
        private val visiblePositionObserver = Observer<List<Int>> {
            // Attach and detach callbacks are sent only in the detail view type.
            if (listener.type == IxmeRioShortform.ViewType.DETAIL_TYPE) {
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

                // The card starts muted if it was muted at start, or if the device music stream
                // volume is 0.
                val withMuteWhenStart = if (currentMutedWhenStart) true else {
                    // check device mute
                    (itemView.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                        ?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                }
                // Uses the last card of the item. A normal card gives videoUrl, a YouTube card
                // gives externalVideoUrl, and any other kind gives null.
                data.cards?.last().let { card ->
                    webView?.bridgeInterface?.shortsMuteLiveData?.value =
                        IxmeRioShortformReceiveSetVideoMute(
                            when {
                                card?.isNormal() == true -> card.toNormal()?.videoUrl
                                card?.isYoutube() == true -> card.toYoutube()?.externalVideoUrl
                                else -> null
                            },
                            withMuteWhenStart
                        )
                }

                // Activation happens only when exactly one position is visible, so a card partly
                // on screen during a scroll is not activated.
                if (it.size == 1) {
                    // The previous srn is saved before activation, so onShortsDetailPageActive
                    // receives the card that was active before this one.
                    savePreviousSrn()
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
                // onShortsDetailPageInactive is sent only to a card that was initialized and
                // active. The release and poster steps below always run for a card leaving view.
                if (webView?.isInitialized == true && webView?.isActive == true) {
                    val data = getItem(adapterPosition) ?: return@Observer
                    webView?.onShortsDetailPageInactive(
                        data.srn,
                        adapterPosition
                    )
                }
                webView?.isActive = false
                releaseVideo()
                // Hides the video views and shows the poster, so a released card shows its poster
                // image instead of an empty player.
                videoView.forEach { it.visibility = View.INVISIBLE }
                poster?.visibility = View.VISIBLE
            }
        }
        private val commentObserver =
            Observer<String> {
                // An empty comment string is ignored. Only a playable card forwards a comment to
                // its web view.
                if (it.isEmpty()) return@Observer
                if (listener.playablePositionLiveData.value?.contains(adapterPosition) == true) {
                    webView?.sendShortsCommentInputValue(it)
                }
            }
        private val shownCommentInputObserver = Observer<Boolean> {
            when(it) {
                true -> {
                    // Moves the card up by the full height while the comment input is shown.
                    // Hiding the input resets translationY to 0.
                    val elevation = height.toFloat()
                    cardParent.updateLayoutParams<IxmeRioShortformLayoutManager.LayoutParams> {
                        this.translationY = -elevation
                    }
                }
                else -> {
                    cardParent.updateLayoutParams<IxmeRioShortformLayoutManager.LayoutParams> {
                        this.translationY = 0f
                    }
                }
            }
        }
        private val keyboardHeightObserver = Observer<Int> { keyboardHeight ->
            if (keyboardHeight == null) return@Observer
            val elevation = height.toFloat()
            // A keyboard height change re-applies the upward shift only while the comment input is
            // shown.
            if (listener.commentInputShownLiveData.value == true) {
                cardParent.updateLayoutParams<IxmeRioShortformLayoutManager.LayoutParams> {
                    this.translationY = -elevation
                }
            }
        }
        private val commentInputHeightObserver = Observer<Int> { commentInputHeight ->
            if (listener.playablePositionLiveData.value?.contains(adapterPosition) == true) {
                webView?.commentInputHeight = commentInputHeight
            }
        }
        private val configurationChangedObserver = Observer<Boolean?> {
            it ?: return@Observer
            setResizeMode()
        }
        private val volumeMuteObserver = Observer<Boolean> {
            // Both orientations currently pass the same volume arguments.
            when(itemView.context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    setVolume(
                        Triple(
                            if (!it) 0.0 else 0.0,
                            3,
                            if (it) Pair(0, 0)
                            else Pair(1, AudioManager.FLAG_SHOW_UI)
                        )
                    )
                }
                else -> {
                    setVolume(
                        Triple(
                            0.0,
                            3,
                            if (it) Pair(0, 0)
                            else Pair(1, AudioManager.FLAG_SHOW_UI)
                        )
                    )
                }
            }
        }
        /**
         * Going back deactivates the card, mutes it and releases the player, so the web view is
         * not left reporting an active page.
         */
        private val onBackPressedObserver = Observer<Boolean> {
            if (it == true) {
                webView?.isActive = false
                setVolumeMute()
                releaseVideo()
            }
        }
        private val attachedToWindowObserver = Observer<Boolean> {
            if (it == null) return@Observer
            attachedTask()
        }
        private val detachedToWindowObserver = Observer<Boolean> {
        }
        private val isBackgroundObserver = Observer<Boolean?> {
            // Going to the background sends inactive if needed, then mutes, pauses and releases
            // the video and shows the poster. Returning to the foreground (false) replays
            // attachedTask. A null value does nothing.
            if (it == true) {
                detachWebViewComponent()
                getItem(adapterPosition)?.let { data ->
                    if (webView?.isInitialized == true && webView?.isActive == true) {
                        webView?.onShortsDetailPageInactive(data.srn, adapterPosition)
                    }
                }
                webView?.isActive = false
                setVolumeMute()
                pauseVideo()
                releaseVideo()
                videoView.forEach { it.visibility = View.INVISIBLE }
                poster?.visibility = View.VISIBLE
            } else if (it == false) {
                attachedTask()
            }
        }

        private fun attachedTask() {
            // A holder whose position is past the current item count returns early. A position of
            // -1 still passes this check.
            if (adapterPosition >= itemCount && adapterPosition != -1) return

            // check current visible item
            visiblePositionObserver.onChanged(listener.visiblePositionLiveData.value)
            playablePositionObserver.onChanged(listener.playablePositionLiveData.value)
        }

        private val currentVideoUrls = arrayListOf<String>()

        private fun detachWebViewComponent() {
            webView?.clearFocus()
        }

        init {
            // Observers are added on every ON_START and removed on ON_STOP, so a holder listens
            // only while the owner is started. Each start re-adds the same observer instances.
            listener.owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                    }
                    Lifecycle.Event.ON_START -> {
                        listener.shortsInitializedLiveData.observe(listener.owner, clientInitializedObserver)
                        // The srn-matching initialized observer and the removal observer are
                        // registered only for local event data.
                        if (listener.shortsEventLiveData is IxmeRioShortformLocalEventLiveData) listener.shortsInitializedLiveData.observe(listener.owner, shortsInitializedObserver)
                        if (listener.shortsEventLiveData is IxmeRioShortformLocalEventLiveData) listener.shortsRemoveLiveData.observe(listener.owner, shortsRemovedObserver)
                        listener.shortsPauseLiveData.observe(listener.owner, shortsPauseObserver)
                        listener.shortsMuteLiveData.observe(listener.owner, shortsMuteObserver)
                        listener.shortsSeekToLiveData.observe(listener.owner, shortsSeekToObserver)

                        listener.enableSwipeDownLiveData.observe(listener.owner, enableSwipeDownObserver)
                        listener.showCommentInputLiveData.observe(listener.owner, showCommentInputObserver)
                        listener.commentInputFocusLiveData.observe(listener.owner, focusCommentInputObserver)
                        listener.writeCommentLiveData.observe(listener.owner, writeCommentObserver)

                        // Product data is forwarded only for network event data.
                        if (listener.shortsEventLiveData is IxmeRioShortformNetworkEventLiveData) listener.productDataLiveData.observe(listener.owner, productDataObserver)
                        listener.onEventDataLiveData.observe(listener.owner, onEventDataObserver)
                        listener.bannerDataLiveData.observe(listener.owner, bannerDataObserver)
                        listener.shareDataLiveData.observe(listener.owner, shareDataObserver)
                        listener.shareUrlLiveData.observe(listener.owner, shareUrlObserver)

                        listener.radiusLiveData.observe(listener.owner, radiusObserver)
                        listener.playablePositionLiveData.observe(listener.owner, playablePositionObserver)
                        listener.visiblePositionLiveData.observe(listener.owner, visiblePositionObserver)
                        listener.commentInputValueLiveData.observe(listener.owner, commentObserver)
                        listener.commentInputShownLiveData.observe(listener.owner, shownCommentInputObserver)
                        listener.keyboardHeightLiveData.observe(listener.owner, keyboardHeightObserver)
                        listener.commentInputForceUpLiveData.observe(listener.owner, commentInputHeightObserver)

                        listener.configurationChangedLiveData.observe(listener.owner, configurationChangedObserver)
                        listener.volumeMuteLiveData.observe(listener.owner, volumeMuteObserver)
                        listener.onBackPressed.observe(listener.owner, onBackPressedObserver)
                        listener.attachedToWindowLiveData.observe(listener.owner, attachedToWindowObserver)
                        listener.detachedToWindowLiveData.observe(listener.owner, detachedToWindowObserver)
                        listener.isBackgroundLiveData.observe(listener.owner, isBackgroundObserver)
                    }
                    Lifecycle.Event.ON_RESUME -> {
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                    }
                    Lifecycle.Event.ON_STOP -> {
                        // Removal is unconditional. Removing an observer that was never added has
                        // no effect on LiveData.
                        listener.shortsInitializedLiveData.removeObserver(clientInitializedObserver)
                        listener.shortsInitializedLiveData.removeObserver(shortsInitializedObserver)
                        listener.shortsRemoveLiveData.removeObserver(shortsRemovedObserver)
                        listener.shortsPauseLiveData.removeObserver(shortsPauseObserver)
                        listener.shortsMuteLiveData.removeObserver(shortsMuteObserver)
                        listener.shortsSeekToLiveData.removeObserver(shortsSeekToObserver)

                        listener.enableSwipeDownLiveData.removeObserver(enableSwipeDownObserver)
                        listener.showCommentInputLiveData.removeObserver(showCommentInputObserver)
                        listener.commentInputFocusLiveData.removeObserver(focusCommentInputObserver)
                        listener.writeCommentLiveData.removeObserver(writeCommentObserver)
                        listener.productDataLiveData.removeObserver(productDataObserver)
                        listener.onEventDataLiveData.removeObserver(onEventDataObserver)
                        listener.bannerDataLiveData.removeObserver(bannerDataObserver)
                        listener.shareDataLiveData.removeObserver(shareDataObserver)
                        listener.shareUrlLiveData.removeObserver(shareUrlObserver)

                        listener.radiusLiveData.removeObserver(radiusObserver)
                        listener.playablePositionLiveData.removeObserver(playablePositionObserver)

                        listener.visiblePositionLiveData.removeObserver(visiblePositionObserver)
                        listener.commentInputValueLiveData.removeObserver(commentObserver)
                        listener.commentInputShownLiveData.removeObserver(shownCommentInputObserver)
                        listener.keyboardHeightLiveData.removeObserver(keyboardHeightObserver)
                        listener.commentInputForceUpLiveData.removeObserver(commentInputHeightObserver)

                        listener.configurationChangedLiveData.removeObserver(configurationChangedObserver)
                        listener.volumeMuteLiveData.removeObserver(volumeMuteObserver)
                        listener.onBackPressed.removeObserver(onBackPressedObserver)
                        listener.attachedToWindowLiveData.removeObserver(attachedToWindowObserver)
                        listener.detachedToWindowLiveData.removeObserver(detachedToWindowObserver)
                        listener.isBackgroundLiveData.removeObserver(isBackgroundObserver)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                    }
                    Lifecycle.Event.ON_ANY -> {
                    }
                }
            })
        }
    }
}
