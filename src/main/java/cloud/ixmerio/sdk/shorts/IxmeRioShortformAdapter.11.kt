package cloud.ixmerio.sdk.shorts

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.common.extension.wordBreak
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.shorts.extension.dot

internal class IxmeRioShortformAdapter(private val listener: IxmeRioShortformAdapterListener): ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object

    /**
     * Horizontal card that adds a first-product thumbnail and a product count badge on top of the
     * shared horizontal player holder.
     */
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
            // The product thumbnail gets an 18dp corner radius, converted to pixels for this
            // device's density.
            productThumbnail.setCornerRounded(18.toDp(itemView.context))

            // The product count badge is only toggled when there is more than one product
            visibleProductCountObserver = Observer { visibleProductCount ->
                val data = getItem(adapterPosition)
                val productsCount = data?.shortsDetail?.productCount ?: 0L
                // With zero or one product the badge keeps whatever visibility onBind gave it, and
                // the shared flag cannot show it.
                if (productsCount <= 1L) return@Observer
                this.productCount.isVisible = visibleProductCount
            }
        }

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            // Only the first product is passed for the card; productCount falls back to 0 when the
            // detail is missing.
            val product = data.shortsDetail?.products?.firstOrNull()
            val productCount = data.shortsDetail?.productCount ?: 0L
            setCardType2View(product, productCount, this.productCount, productThumbnail)
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // observeForever has no lifecycle owner, so this registration lasts until the matching
            // removeObserver in onViewDetachedFromWindow; the attach and detach calls must stay
            // paired, or the LiveData keeps a reference to a detached holder.
            listener.visibleProductCountLiveData.observeForever(visibleProductCountObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleProductCountLiveData.removeObserver(visibleProductCountObserver)
        }
    }

    /**
     * Implemented by holders that must release resources when RecyclerView recycles them.
     */
    interface Recycler {
        fun onRecycled()
    }

    /**
     * Shared binding and live-setting observers for vertical cards; subclasses differ only in
     * which layout ids they look up.
     */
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

            // The card is rounded at 12dp and the brand thumbnail at 10dp, both converted for the
            // current density.
            cardParent.setCornerRounded(12.toDp(itemView.context))

            this.userThumbnail.setCornerRounded(10.toDp(itemView.context))


            visibleViewCountObserver = Observer { visibleCount ->
                this.userCountParent.visibility = if (visibleCount)  View.VISIBLE else View.GONE
            }
            visibleTitleObserver = Observer { visibleTitle ->
                val title = getItem(adapterPosition)?.shortsDetail?.title
                // An item with no title keeps the INVISIBLE state set in onBind, so the title flag
                // cannot reveal an empty text view.
                if (title.isNullOrEmpty()) return@Observer
                this.title.visibility = if (visibleTitle) View.VISIBLE else View.GONE
            }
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

            // A missing view count is shown as 0.
            userCount.text = dot(data.activity?.viewCount ?: 0, itemView.context)
            if (!data.shortsDetail?.title.isNullOrEmpty()) {
                title.isVisible = true
                title.text = data.shortsDetail?.title?.wordBreak()
            }else{
                // INVISIBLE rather than GONE keeps the title's space, so cards with and without a
                // title keep the same layout.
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
            // The brand name is shown or hidden by whether a logo URL exists, not by whether a
            // name exists.
            if (!brandLogo.isNullOrEmpty()) {
                userName.isVisible = true
                userName.text = brandName
            }else{
                userName.isVisible = false
            }

            cardParent.setOnClickListener {
                // One session id is created per click and passed both to the click callback and to
                // the detail screen's landing data, so both refer to the same session.
                val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
                listener.onClickListener.invoke(data, adapterPosition, sessionId)
                IxmeRioShortformDetailTypeNormalActivity.startActivity(
                    it.context,
                    data = settingData.toLadingData(data.shortsId, sessionId, false),
                    handler = listener.handler,
                    isShuffle = listener.isShuffleLiveData.value ?: false,
                    referrer = listener.referrerLiveData.value,
                )
            }
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // All four observers are registered with observeForever on attach and removed on
            // detach, so only holders currently on screen react to these shared settings; a newly
            // attached holder receives the current value at once.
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

}
