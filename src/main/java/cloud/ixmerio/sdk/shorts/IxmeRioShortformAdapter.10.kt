package cloud.ixmerio.sdk.shorts

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.common.extension.wordBreak
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import cloud.ixmerio.sdk.shorts.extension.dot
import com.bumptech.glide.RequestBuilder

private val diffCallback = object : DiffUtil.ItemCallback<IxmeRioShortformData>() {
    override fun areContentsTheSame(oldItem: IxmeRioShortformData, newItem: IxmeRioShortformData): Boolean = oldItem == newItem

    // Items count as the same entry when their contentType matches. Full equality in
    // areContentsTheSame then decides whether the row is rebound.
    override fun areItemsTheSame(oldItem: IxmeRioShortformData, newItem: IxmeRioShortformData): Boolean = oldItem.contentType == newItem.contentType
}

class IxmeRioShortformAdapter(
    private val listener: IxmeRioShortformAdapterListener
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(diffCallback) {

    abstract inner class HorizontalBasePlayerViewHolder(itemView: View, cardParent: View, poster: ImageView, video: IxmeRioExoPlayer, youtubeParent: ViewGroup, private val userCountParent: View, private val userCount: TextView, private val detailParent: ConstraintLayout, private val title: TextView, private val userParent: View, private val userThumbnail: ImageView, private val userName: TextView) : BasePlayerViewHolder(itemView, cardParent, poster, video, youtubeParent, null) {
        init {
            // Corner radii are converted from dp with this holder's context, so they scale with
            // screen density.
            cardParent.setCornerRounded(12.toDp(itemView.context))
            userThumbnail.setCornerRounded(10.toDp(itemView.context))
        }

        private val visibleViewCountObserver  = Observer<Boolean> { isVisible->
            userCountParent.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // Minimum detail heights for each combination of title and brand visibility
        private val heightTitleVisibleAndBrandVisible = 62.toDp(itemView.context).toInt()
        private val heightTitleVisibleAndBrandGone = 38.toDp(itemView.context).toInt()
        private val heightTitleGoneAndBrandVisible = 24.toDp(itemView.context).toInt()
        /**
         * A minimum height of zero lets the detail area collapse to its content when both title
         * and brand are hidden.
         */
        private var heightTitleGoneAndBrandGone = 0
        /**
         * Reads the item at adapterPosition each time the value changes, so it follows whatever
         * this holder is bound to now. The title and visibility are only touched when that item
         * has a non-empty title. Otherwise the INVISIBLE state set in onBind stays as it is.
         */
        private val visibleTitleObserver = Observer<Boolean> { isVisible->
            getItem(adapterPosition)?.let {
                if(it.shortsDetail?.title.isNullOrEmpty().not()){
                    title.visibility = if (isVisible) View.VISIBLE else View.GONE
                    val isBrandVisible = listener.visibleBrandLiveData.value == true
                    // Uses the brand flag's current value to choose one of the four minimum
                    // heights. For example, title hidden and brand shown gives 24dp. The brand
                    // observer below does the same lookup with the roles swapped, so both arrive
                    // at the same height whichever fires last.
                    detailParent.minHeight = if (isVisible) {
                        if (isBrandVisible) heightTitleVisibleAndBrandVisible else heightTitleVisibleAndBrandGone
                    } else {
                        if (isBrandVisible) heightTitleGoneAndBrandVisible else heightTitleGoneAndBrandGone
                    }
                }
            }
        }

        private val visibleBrandObserver = Observer<Boolean> { isVisible->
            getItem(adapterPosition)?.let {
                // Only items with a brand object get their user row toggled and their height
                // recomputed. Items without one keep the layout set in onBind.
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
            // observeForever is not tied to a lifecycle, so every observer registered here has to
            // be removed in onViewDetachedFromWindow. Otherwise detached holders would keep
            // reacting to updates. LiveData sends the current value as soon as an observer is
            // added, so an attached holder picks up the present settings right away.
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
        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            // A missing activity or view count is shown as 0.
            userCount.text = (data.activity?.viewCount ?: 0).dot(itemView.context)
            if(data.shortsDetail?.title.isNullOrEmpty().not()){
                title.visibility = View.VISIBLE
                title.text = data.shortsDetail?.title?.wordBreak()
            } else {
                // INVISIBLE rather than GONE keeps the title's space in the layout when there is
                // no title.
                title.visibility = View.INVISIBLE
            }
            val normalUserImageUrl = data.shortsDetail?.brand?.imageUrl
            // Without an image URL the placeholder drawable is still loaded into the thumbnail,
            // even though the thumbnail is hidden. This replaces any image left over from an
            // earlier bind of a recycled view.
            val requestBuilder: RequestBuilder<Drawable> = if (!normalUserImageUrl.isNullOrEmpty()) {
                userThumbnail.visibility = View.VISIBLE
                listener.requestManager.load(normalUserImageUrl).dontAnimate().optionalCenterCrop().error(R.drawable.ic_short_form_user_placeholder_ixmerio)
            } else {
                userThumbnail.visibility = View.GONE
                listener.requestManager.load(R.drawable.ic_short_form_user_placeholder_ixmerio).dontAnimate()
            }
            requestBuilder.into(userThumbnail)
            val brandMobileName = data.shortsDetail?.brand?.name?.wordBreak()
            // The brand name is shown only when there is an image URL, so a brand with a name but
            // no image shows neither.
            if(normalUserImageUrl.isNullOrEmpty()){
                userName.visibility = View.GONE
            } else {
                userName.visibility = View.VISIBLE
                userName.text = brandMobileName
            }
            cardParent.setOnClickListener{
                // One session id goes to both the listener callback and the detail screen, which
                // lets the two be matched up.
                val sessionId = IxmeRioCommon.makeIxmerioSeesionId()
                // adapterPosition is read when the click happens, not when the item was bound, so
                // it reflects the position at that moment.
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
                    referrerLiveData = listener.referrerLiveData.value
                )
            }


        }

    }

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
            // Only the first product is shown on this card. With a null or empty product list,
            // null is passed to setCardType1View.
            val product = data.shortsDetail?.products?.let { products ->
                products.firstOrNull()
            }

            setCardType1View(
                product = product,
                parent = productParent,
                textProductNumber = null,
                textProductName = productName,
                textProductDiscount = productDiscount,
                textProductPrice = productPrice,
                imageThumbnail = productThumbnail
            )
        }

    }

    companion object {
    }
}
