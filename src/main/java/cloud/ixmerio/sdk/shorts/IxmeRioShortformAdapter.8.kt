package cloud.ixmerio.sdk.shorts

import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.common.extension.wordBreak
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.network.response.IxmeRioShortformProductData
import cloud.ixmerio.sdk.shorts.extension.currency
import cloud.ixmerio.sdk.shorts.extension.dot
import cloud.ixmerio.sdk.shorts.extension.percent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class IxmeRioShortformAdapter(
    private val listener: IxmeRioShortformAdapterListener,
    diffCallback: DiffUtil.ItemCallback<IxmeRioShortformData>
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        const val ViewType_Card = 0
        const val ViewType_Card_Product1 = 1
        const val ViewType_Card_Product2 = 2
        const val ViewType_Detail_Normal = 3
        const val ViewType_Detail_SideBySide_Top = 4
        const val ViewType_Detail_SideBySide_Bottom = 5
        const val ViewType_Detail_Finite_Top = 6
        const val ViewType_Detail_Finite_Bottom = 7
    }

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

    abstract inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ViewDetector, Binder, Recycler {
        var checkedVideoDurationJob: Job? = null
        abstract fun setWebView(webView: IxmeRioShortformWebView?)
        abstract fun getWebView(): IxmeRioShortformWebView?

        abstract fun setVideoUnmute()
        abstract fun setVideoMute()
        abstract fun setResizeMode()

        /**
         * Drops the web view reference and stops the duration job so a recycled holder does not
         * keep reporting for the item it showed before.
         */
        override fun onRecycled() {
            setWebView(null)
            checkedVideoDurationJob?.cancel()
        }

        override fun onBind(data: IxmeRioShortformData) {
        }

        fun startCheckedVideoDuration() {
            if (getWebView() == null) return
            // Skips the check when the holder's position is past the end of the current list,
            // which can happen after a submit shrinks it; NO_POSITION is let through here and left
            // to the getItem call below.
            if (adapterPosition >= itemCount && adapterPosition != RecyclerView.NO_POSITION) return
            val item = getItem(adapterPosition) ?: return
            getWebView()?.onVideoTimeUpdated(
                IxmeRioShortformMessageOnVideoTimeUpdated(item.srn, getVideoUrl(), getCurrentPosition() / 1000)
            )
            // The job runs on the owner's lifecycle scope, so it ends with the owner even if the
            // holder is never recycled; onRecycled and deleteWebView cancel it earlier.
            checkedVideoDurationJob = listener.owner.lifecycleScope.launch(
                block = IxmeRioShortformAdapterBaseViewHolderStartCheckedVideoDurationClosure(this, item)
            )
        }
        abstract fun getCurrentPosition(): Double
        abstract fun getVideoUrl(): String

        fun setCardType1View(product: IxmeRioShortformProductData?, productParent: View, productBrand: TextView?,
                             productName: TextView, productDiscount: TextView, productPrice: TextView,
                             productThumbnail: ImageView) {
            if (product == null) {
                productParent.visibility = View.GONE
            } else {
                productParent.visibility = View.VISIBLE
            }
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
            productDiscount.text = product?.discountRate?.let { percent(it, itemView.context) } ?: ""
            // The discount is shown only when it is non-zero and prices are allowed; a rate of 0.0
            // still gets text but stays hidden.
            if (product?.discountRate == null || product.discountRate == 0.0 || !product.showPrice) {
                productDiscount.visibility = View.GONE
            } else {
                productDiscount.visibility = View.VISIBLE
            }
            productPrice.text = product?.discountPrice?.let { currency(it, itemView.context, product.currency) } ?: ""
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
            // Glide only runs when an image URL exists, so the view is reset here by hand: cleared
            // when there is no product, and set to the placeholder when the product has no image,
            // so a recycled view never keeps another item's picture.
            if (product == null) {
                productThumbnail.setImageResource(0)
            } else {
                if (product.imageUrl == null) {
                    productThumbnail.setImageResource(ResourceIds.drawable.ic_short_form_rect_ffffff_ixmerio)
                }
            }
        }


        fun setCardType2View(product: IxmeRioShortformProductData?, count: Long, productCount: TextView,
                             productThumbnail: ImageView) {
            // The count badge appears only for more than one product, and caps its text: 5 shows
            // "5", 100 or more shows "99+".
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

    abstract inner class BasePlayerViewHolder(itemView: View, internal val cardParent: View,
                                              private val poster: ImageView,
                                              private val video: IxmeRioExoPlayer,
                                              private val youtubeParent: ViewGroup,
                                              private val cardDimmed: ImageView?) :
        BaseViewHolder(itemView) {

        open fun onVideoEnded() {}
        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            cardDimmed?.visibility = View.GONE
            poster.visibility = View.GONE
            youtubeParent.visibility = View.GONE
            data.thumbnailUrl?.let { url ->
                poster.visibility = View.VISIBLE
                listener.requestManager
                    .load(url)
                    .optionalCenterCrop()
                    .into(poster)
            }
            // Only one player holder owns the shared web view at a time: the previous holder's web
            // view is torn down before this holder becomes current, so a detached holder never
            // keeps a live page.
            listener.currentPlayerViewHolder?.deleteWebView()
            listener.currentPlayerViewHolder = this
            // The player is stopped before new media is set, so the previous item's stream is not
            // still playing when the new one is prepared.
            video.stop()
            // Binding requires a video URL; a null value throws here.
            video.setMedia(data.videoUrl!!)
            video.prepare()
            video.play()
            // The shared YouTube player view can have only one parent, so the container is emptied
            // before it is added; the layout-free removal avoids a relayout pass during binding.
            youtubeParent.removeAllViewsInLayout()
            youtubeParent.addView(listener.youtubePlayerView)
        }

        override fun getCurrentPosition(): Double = video.getCurrentSeconds()
        override fun setVideoMute() = video.setVolume(0f)
        override fun setVideoUnmute() = video.setVolume(1f)
        override fun setResizeMode() = video.setResizeModeFixedWidth()
        override fun getVideoUrl(): String = (video.getMedia() as? IxmeRioExoPlayer.IxmeRioMedia.URL)?.url ?: ""

        protected fun deleteWebView() {
            getWebView()?.apply {
                // The ready tag is cleared first so code reading it does not treat the page as
                // usable while it is being torn down.
                setTag(ResourceIds.id.keyWebReady, null)
                (parent as? ViewGroup)?.removeView(this)
                removeAllViewsInLayout()
                // Loading a blank page and stopping loads before destroy halts media and scripts
                // of the old page; the clients are replaced so no callback reaches the old
                // handlers after destroy.
                loadUrl("about:blank")
                stopLoading()
                webChromeClient = null
                webViewClient = WebViewClient()
                destroy()

            }
            setWebView(null)
            checkedVideoDurationJob?.cancel()
        }


    }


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
        private var webView: IxmeRioShortformWebView? = null
        private val visibleViewCountObserver = Observer<Boolean> {
            userCountParent.isVisible = it
        }

        private val visibleTitleObserver = Observer<Boolean> {
            // The global visibility flags never reveal a field this item has no content for; an
            // empty title stays hidden whatever the flag says.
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
        init {
            itemView.context.run {
                cardParent.setCornerRounded(16.toDp(this))
                userThumbnail.setCornerRounded(14.toDp(this))
            }

        }

        override fun setWebView(webView: IxmeRioShortformWebView?) {
            this.webView = webView
        }

        override fun getWebView(): IxmeRioShortformWebView? = webView

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            userCount.text = dot(data.activity?.viewCount ?: 0, itemView.context)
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

            val profileUrl = data.shortsDetail?.brand?.imageUrl
            if (profileUrl.isNullOrEmpty()) {
                // Both branches return a request that is loaded into the thumbnail below; without
                // a profile URL the placeholder is still loaded so the hidden view drops any
                // earlier image.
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
            // The user name follows the profile image URL, not the name itself, so a brand with a
            // name but no image shows no name.
            if (profileUrl.isNullOrEmpty()) {
                userName.isVisible = false
            } else {
                userName.isVisible = true
                userName.text = data.shortsDetail?.brand?.name?.wordBreak()
            }
            cardParent.setOnClickListener {
                // One session id is made per click and shared by the click callback and the opened
                // detail screen, so both report the same session.
                val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
                listener.onClickListener(data, adapterPosition, sessionId)
                IxmeRioShortformDetailTypeNormalActivity.startActivity(
                    context = it.context, landingData = settingData.toLadingData(
                        id = data.shortsId,
                        sessionId = sessionId,
                        playAudio = false
                    ), customActionsListener = listener.handler,
                    showCart = listener.isShuffleLiveData.value == true,
                    referrer = listener.referrerLiveData.value
                )
            }
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()

            // These observers use observeForever, so they do not follow a lifecycle; each
            // registration here is paired with a removal on detach, otherwise the holder would
            // leak and keep updating off-screen views.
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

}
