package cloud.ixmerio.sdk.shorts

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

class IxmeRioShortformAdapter(
    private val listener: IxmeRioShortformAdapterListener
) : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * Both callbacks return false, so every submitList treats all rows as removed and
         * reinserted, rebinding each holder even when the data is unchanged.
         */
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

    /**
     * Each preset maps to the layout inflated for its holder; Vertical1 pairs with
     * VerticalType1HolderPlayer and Vertical2 with VerticalType2HolderPlayer.
     */
    enum class ShortformPresetType(val layout: Int) {
        Vertical1(R.layout.holder_shorts_vertical_1),
        Vertical2(R.layout.holder_shorts_vertical_2),
    }

    /**
     * Holders receive attach and detach calls through this interface so they can start and stop
     * work tied to being on screen.
     */
    interface ViewDetector {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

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
            // Only the first product is shown; with no products or no shortsDetail, null is passed
            // and the card helper handles the empty case.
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
            // Rounding is set once here because the corner radius does not depend on bound data;
            // 18 is converted to pixels for the current display density.
            productThumbnail.setCornerRounded(18.toDp(itemView.context))
        }

        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            setCardType2View(
                data.shortsDetail?.products?.firstOrNull(),
                data.shortsDetail?.productCount ?: 0L,
                productCount = productCount,
                thumbnail = productThumbnail
            )
        }

        // Only shows or hides the product count when there is more than one product
        private val visibleProductCountObserver = Observer<Boolean> {
            // getItem on a stale or NO_POSITION adapterPosition can fail when the observer fires
            // during a rebind or removal, so the position is read fresh on each emission.
            val currentData = getItem(adapterPosition)
            val pcc = currentData?.shortsDetail?.productCount ?: 0L
            // A single product never shows a count, so emissions are ignored when there are zero
            // or one products and the view keeps whatever setCardType2View set.
            if (pcc <= 1L) return@Observer
            productCount.isVisible = it
        }

        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            // observeForever has no lifecycle owner, so this registration lives until the matching
            // removeObserver on detach; skipping that call leaks the holder through the LiveData.
            listener.getVisibleProductCountLiveData().observeForever(visibleProductCountObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.getVisibleProductCountLiveData().removeObserver(visibleProductCountObserver)
        }
    }
}
