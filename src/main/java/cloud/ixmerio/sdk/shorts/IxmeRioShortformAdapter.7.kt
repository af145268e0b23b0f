package cloud.ixmerio.sdk.shorts

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import kotlin.Pair

internal class IxmeRioShortformAdapter : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(IxmeRioShortformDiff()) {

    val listener: IxmeRioShortformAdapterListener = IxmeRioShortformAdapterListener()
    private val isBackgroundLiveData = MutableLiveData(false)

    private fun CustomTextureVideoView.setConfigurationChanged(slsr: Size, f: () -> Unit) {
        // An empty size is ignored, so f runs only when a layout change is actually posted.
        if (slsr.emptyCheck()) return

        // Two-branch resize: if the source ratio differs from videoRatio, height becomes width ×
        // (height/width), e.g. a 1080×1920 source on a 720 px wide view gets 720 × 1920/1080 =
        // 1280 px. Otherwise the view is reset to fill the parent only when its own on-screen
        // ratio still differs from videoRatio; if both ratios already match, nothing is posted and
        // f is not called.
        if (videoRatio != (slsr.width / slsr.height.toDouble())) {
            // Posted so that width is read after the pending layout pass; reading it synchronously
            // could give 0 and a zero height.
            post {
                layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    ((width) * (slsr.height / slsr.width.toDouble())).toInt()
                ).apply { gravity = Gravity.CENTER }
                // Called inside the posted block so the callback sees the new layout params, not
                // the old ones.
                f()

            }
        } else if (width / height.toDouble() != videoRatio) {
            post {
                layoutParams =
                    FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                        .apply { gravity = Gravity.CENTER }
                f()
            }
        }
    }

    internal interface ViewDetector {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    internal interface Binder {
        fun onBind(data: IxmeRioShortformData)
    }

    internal interface Recycler {
        fun onRecycled()
    }

    abstract inner class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ViewDetector, Binder, Recycler {

        /**
         * Every observeForever here must be matched by a removeObserver in
         * onViewDetachedFromWindow; the observers are per-holder fields, so a missing removal
         * keeps the holder reachable from the shared listener and it keeps reacting to other
         * positions.
         */
        override fun onViewAttachedToWindow() {
            // Videos are hidden and their animations cleared on both attach and detach, so a
            // recycled holder never shows a frame from its previous binding.
            videoView.forEach {
                it.isInvisible = true
            }
            videoView.forEach {
                it.clearAnimation()
            }
            /**
             * webView 초기화
             */
            initWebViewComponent()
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
            webView?.observeForever()
            /**
             * listener 초기화
             */
            listener.radiusLiveData.observeForever(radiusObserver)
            listener.playablePositionLiveData.observeForever(playablePositionObserver)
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

            // The adapter-wide background flag is shared by all holders; each attached holder
            // pauses or resumes itself from it.
            isBackgroundLiveData.observeForever(isBackgroundObserver)
        }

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
         * binding 될 때, xml의 slsRadiusLayout의 radius를 지정해주는 변수
         */
        protected val slsRadiusLayout: IxmeRioShortformRadiusLayout?
            get() = itemView.findViewById(R.id.sls_number_radius_layout)

        /**
         * Defaults to false for every new holder.
         */
        protected var isSelected: Boolean = false

        private val clientInitializedObserver =
            Observer<IxmeRioShortformInitializedData> { it.run { webView?.setInitializeData(this) } }
        private val shortsInitializedObserver =
            Observer<IxmeRioShortformMetaData> { it.run { onShortsInitialized(this) } }
        private val shortsRemovedObserver =
            Observer<IxmeRioShortformMetaData> { it.run { onShortsRemoved(this) } }
        private val shortsPauseObserver = Observer<IxmeRioShortformReceiveSetVideoPause>
        { it.run { setVideoPause(body.shouldPause) } }
        private val shortsMuteObserver = Observer<IxmeRioShortformReceiveSetVideoMute>
        { it.run { setVideoMute(body.isMuteVideo) } }
        private val shortsSeekToObserver = Observer<IxmeRioShortformReceiveSetVideoSeekTime>
        { it.run { setVideoSeekTime(bindingAdapterPosition, body.seekTime) } }
        private val enableSwipeDownObserver =
            Observer<Boolean> { it.run { listener.onSwipeDownEnabled(this) } }
        private val showCommentInputObserver =
            Observer<Boolean> { it.run { listener.onShowCommentInput(this) } }
        private val focusCommentInputObserver =
            Observer<Boolean> { it.run { listener.onFocusCommentInput(this) } }
        private val writeCommentObserver =
            Observer<Boolean> { it.run { listener.onWriteComment(this) } }
        private val productDataObserver = Observer<Pair<IxmeRioShortformIdentifier, IxmeRioShortformProductData>> {
            // Product and banner events are broadcast with an identifier; only the holder whose
            // radius layout carries the same identifier forwards them, and a holder without that
            // layout ignores them all.
            it?.run {
                if (first.equals(slsRadiusLayout?.identifier)) listener.onReceiveProductData(second)
            }
        }

        private val bannerDataObserver = Observer<Pair<IxmeRioShortformIdentifier, String>> {
            it?.run {
                if (first.equals(slsRadiusLayout?.identifier)) listener.onReceiveBannerData(second)
            }
        }

        private val onEventDataObserver =
            Observer<IxmeRioShortformOnEventData> { listener.onReceiveOnEventData(it) }
        private val shareDataObserver = Observer<Pair<Context, IxmeRioShortformShareData>> {
            // The Context half of the pair is dropped; only the payload reaches the listener.
            it?.run { listener.onReceiveShareData(second) }
        }
        private val shareUrlObserver = Observer<Pair<Context, String>> {
            it?.run { listener.onReceiveShareUrl(second) }

        }

        /**
         * The list holds the positions allowed to play; any holder outside it pauses and rewinds
         * to 0, so returning to it starts from the beginning.
         */
        private val playablePositionObserver = Observer<List<Int>> {
            if (BuildConfig.DEBUG) logV("#sam🚀${itemView.hashCode()} playable:$it")
            val me = bindingAdapterPosition
            /**
             * 스크롤을 했을때 my, previous, next만 남긴다.
             */
            if (it.contains(me)) {
                playVideo()
            } else {
                pauseVideo()
                seekTo(0)
            }

        }
        private val visiblePositionObserver = Observer<List<Int>> {
            // Only the web layer is told whether this position is visible; playback is driven by
            // playablePositionLiveData.
            webView?.setPlayablePosition(it.contains(bindingAdapterPosition))
        }
        private val isBackgroundObserver = Observer<Boolean> {
            if (it) {
                pauseVideo()
            } else if (listener.playablePositionLiveData.value?.any { it1 -> it1 == bindingAdapterPosition } == true) {
                playVideo()
            }
        }
        private val commentObserver = Observer<String> {
            // Comment text goes only to the first visible position, so exactly one holder receives
            // typed input; an empty or null list sends it nowhere.
            if (bindingAdapterPosition == listener.visiblePositionLiveData.value?.firstOrNull()) {
                webView?.setCommentChange(it)
            }
        }
        private val shownCommentInputObserver =
            Observer<Boolean> { webView?.bridgeInterface?.onShownCommentInput(it) }
        private val keyboardHeightObserver = Observer<Int> { webView?.setKeyboardHeight(it) }
        private val commentInputHeightObserver =
            Observer<Int> { webView?.setCommentInputHeight(it) }
        private val volumeMuteObserver = Observer<Boolean> { setVideoMute(it) }
        private val onBackPressedObserver =
            Observer<Boolean> { webView?.onBackPressed() }
        private val configurationChangedObserver = Observer<Boolean>
        { webView?.onConfigurationChanged() }
        private val attachedToWindowObserver = Observer<Boolean> {
            // Logging only; these observers are subscribed so attach and detach events can be
            // traced per holder in debug builds.
            if (BuildConfig.DEBUG) logD(objects = arrayOf("attachedToWindowObserver", itemView.hashCode())) }
        private val detachedToWindowObserver = Observer<Boolean> {
            if (BuildConfig.DEBUG) logD(objects = arrayOf("detachedToWindowObserver", itemView.hashCode())) }
        private val radiusObserver = Observer<Float> { slsRadiusLayout?.setRadius(it) }

        protected abstract fun onShortsInitialized(metaData: IxmeRioShortformMetaData)
        protected abstract fun onShortsRemoved(metaData: IxmeRioShortformMetaData)
        protected abstract fun setVideoMute(mute: Boolean)
        protected abstract fun setVideoPause(pause: Boolean)
        /**
         * position is passed as the bindingAdapterPosition at the time of the bridge event.
         */
        protected abstract fun setVideoSeekTime(position: Int, time: Int)
        abstract fun playVideo()
        abstract fun pauseVideo()
        abstract fun releaseVideo()
        /**
         * Time is a Long here, unlike setVideoSeekTime, which takes an Int.
         */
        abstract fun seekTo(time: Long)
    }
}
