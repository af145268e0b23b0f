package cloud.ixmerio.sdk.shorts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloud.ixmerio.sdk.common.extension.setCornerRounded
import cloud.ixmerio.sdk.common.extension.toDp
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData

/**
 * Adapter for the shortform feed. Cards 0 to 2 are picked by each item's cardType, and one extra
 * trailing row is always an EmptyViewHolder that hosts a web view.
 */
class IxmeRioShortformAdapter : ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_CARD0 = 0
        const val VIEW_TYPE_CARD1 = 1
        const val VIEW_TYPE_CARD2 = 2
        const val VIEW_TYPE_DETAIL = 3
        const val VIEW_TYPE_DETAIL_EMPTY = 4
        const val VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW = 5

        /**
         * Scale-type payload keys. The partial bind below only acts on
         * VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW, so these fall through to a full rebind there.
         */
        const val PAYLOAD_SCALETYPE_FIT = "FIT"
        const val PAYLOAD_SCALETYPE_FILL = "FILL"
    }

    interface IxmeRioShortformAdapterListener {
        val visibleProductCountLiveData: LiveData<Boolean>
        fun prepareIxmeRioShortformFragment()
        fun onIxmeRioAction(action: IxmeRioAction)
        fun showWebViewComponent(webView: WebView?, data: IxmeRioShortformData, position: Int)
        fun getSharedViewPool(): RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    val listener: IxmeRioShortformAdapterListener

    /**
     * The lifecycle owner is not stored. Card type 2 observes with observeForever and pairs it
     * with attach and detach instead.
     */
    constructor(lifeCycleOwner: LifecycleOwner, listener: IxmeRioShortformAdapterListener) {
        this.listener = listener

    }

    private fun showWebViewComponent(
        webView: IxmeRioShortformWebView?,
        data: IxmeRioShortformData,
        position: Int
    ) {
        listener.showWebViewComponent(webView, data, position)
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * While the listener is initialized, one row more than the list size is reported. That extra
     * last row is the empty web view row. For example, 5 items give an item count of 6.
     */
    override fun getItemCount(): Int {
        return if (listener.isInitialized()) return super.getItemCount().plus(1) else super.getItemCount()
    }

    /**
     * The last position is the extra row, so it never reaches getItem. Before the listener is
     * initialized, every row is rendered as empty.
     */
    override fun getItemViewType(position: Int): Int {
        if (!listener.isInitialized() || position == itemCount - 1)
            return VIEW_TYPE_DETAIL_EMPTY

        // Only "0", "1" and "2" are accepted. Any other card type, null included, throws, so data
        // must be filtered before submitList.
        return when (getItem(position)?.cardType) {
            "0" -> VIEW_TYPE_CARD0
            "1" -> VIEW_TYPE_CARD1
            "2" -> VIEW_TYPE_CARD2
            "3", null -> throw IllegalArgumentException("wrong card type = ${getItem(position)?.cardType}")
            else -> throw IllegalArgumentException("wrong card type = ${getItem(position)?.cardType}")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_CARD0 -> CardType0HolderPlayer(inflate(parent, R.layout.holder_shorts_card0))
            VIEW_TYPE_CARD1 -> CardType1HolderPlayer(inflate(parent, R.layout.holder_shorts_card1))
            VIEW_TYPE_CARD2 -> CardType2HolderPlayer(inflate(parent, R.layout.holder_shorts_card2))
            VIEW_TYPE_DETAIL -> DetailTypeHolderPlayer(
                inflate(
                    parent,
                    R.layout.holder_shorts_detail
                )
            )

            VIEW_TYPE_DETAIL_EMPTY -> EmptyViewHolder(inflate(parent, R.layout.holder_shorts_empty))
            else -> throw IllegalArgumentException("wrong view type = $viewType")
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches holder views itself. The parent is still
     * passed so layout params from the XML are kept.
     */
    private fun inflate(parent: ViewGroup, resId: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(resId, parent, false)
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty row has nothing to bind. Its content comes from the web view set up on attach.
        if (holder is EmptyViewHolder) return
        getItem(position)?.let {
            (holder as? BaseViewHolder)?.onBind(it)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. An Int equal to VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW
        // refreshes the web view without rebinding. Any other payload, or none, does a full bind.
        if (holder is EmptyViewHolder || payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads[0].let {
                when (it) {
                    VIEW_TYPE_PAYLOAD_SHOW_WEB_VIEW -> {
                        // This casts without a check, so the show-web-view payload must only be
                        // sent to positions whose holder is a BaseViewHolder.
                        getItem(position)?.let { data ->
                            (holder as BaseViewHolder).showWebViewComponent(data)
                        }
                    }

                    else -> {
                        onBindViewHolder(holder, position)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is EmptyViewHolder) return
        (holder as BaseViewHolder).onRecycled()

    }

    /**
     * The base attach hook runs first, then the player is created. The player is only created
     * while the view is on screen, which bounds how many players exist at once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is EmptyViewHolder) return
        (holder as BaseViewHolder).onViewAttachedToWindow()
        if (holder is BasePlayerViewHolder) {
            holder.initVideoPlayer()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is EmptyViewHolder) return
        (holder as BaseViewHolder).onViewDetachedFromWindow()
        // Playback is paused before the player is released, so a detached row stops playing before
        // its resources are freed. The next attach calls initVideoPlayer again.
        if (holder is BasePlayerViewHolder) {
            holder.pauseVideo()
            holder.releaseVideo()
        }
    }


    inner class CardType0HolderPlayer : CardBasePlayerViewHolder {

        constructor(itemView: View) : super(
            itemView,
            videoParent = itemView.findViewById(R.id.holderShortsCard0VideoParent),
            videoPoster = itemView.findViewById(R.id.holderShortsCard0VideoIxmeRioPoster),
            videoView = itemView.findViewById(R.id.holderShortsCard0VideoIxmeRioVideo),
            youtubeView = itemView.findViewById(R.id.holderShortsCard0VideoIxmeRioYoutubeParent),
            userViewCountParent = itemView.findViewById(R.id.holderShortsCard0VideoUserCountParent),
            userViewCount = itemView.findViewById(R.id.holderShortsCard0VideoUserCount),
            videoTitle = itemView.findViewById(R.id.holderShortsCard0VideoTitle),
            videoDescription = itemView.findViewById(R.id.holderShortsCard0VideoDescription),
            userParent = itemView.findViewById(R.id.holderShortsCard0VideoUserParent),
            userThumbnail = itemView.findViewById(R.id.holderShortsCard0VideoUserThumbnail),
            userName = itemView.findViewById(R.id.holderShortsCard0VideoUserName)
        )

    }

    /**
     * Card type 1 shows only the first product of shortsDetail.
     */
    inner class CardType1HolderPlayer : CardBasePlayerViewHolder {

        private val productParent: View
        private val productThumbnail: ImageView
        private val productBrand: TextView
        private val productName: TextView
        private val productDiscount: TextView
        private val productPrice: TextView

        constructor(itemView: View) : super(
            itemView,
            videoParent = itemView.findViewById(R.id.holderShortsCard1VideoParent),
            videoPoster = itemView.findViewById(R.id.holderShortsCard1VideoIxmeRioPoster),
            videoView = itemView.findViewById(R.id.holderShortsCard1VideoIxmeRioVideo),
            youtubeView = itemView.findViewById(R.id.holderShortsCard1VideoIxmeRioYoutubeParent),
            userViewCountParent = itemView.findViewById(R.id.holderShortsCard1VideoUserCountParent),
            userViewCount = itemView.findViewById(R.id.holderShortsCard1VideoUserCount),
            videoTitle = itemView.findViewById(R.id.holderShortsCard1VideoTitle),
            videoDescription = itemView.findViewById(R.id.holderShortsCard1VideoDescription),
            userParent = itemView.findViewById(R.id.holderShortsCard1VideoUserParent),
            userThumbnail = itemView.findViewById(R.id.holderShortsCard1VideoUserThumbnail),
            userName = itemView.findViewById(R.id.holderShortsCard1VideoUserName)
        ) {
            // These views are looked up in the constructor body because the superclass constructor
            // already consumed the shared view ids.
            productParent = itemView.findViewById(R.id.holderShortsCard1VideoProductParent)
            productThumbnail =
                itemView.findViewById(R.id.holderShortsCard1VideoProductThumbnail)
            productBrand = itemView.findViewById(R.id.holderShortsCard1VideoProductBrand)
            productName = itemView.findViewById(R.id.holderShortsCard1VideoProductDescription)
            productDiscount = itemView.findViewById(R.id.holderShortsCard1VideoProductDiscount)
            productPrice = itemView.findViewById(R.id.holderShortsCard1VideoProductPrice)
        }

        /**
         * The base bind fills video, title and user fields. setCardType1View then fills the
         * product block and receives null when there are no products.
         */
        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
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

    inner class CardType2HolderPlayer : CardBasePlayerViewHolder {

        private val productThumbnail: ImageView
        private val productCount: TextView

        /**
         * The product count badge is shown or hidden from shared LiveData only when the item has
         * more than one product. With 0 or 1 products, the badge keeps whatever onBind set.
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
            videoParent = itemView.findViewById(R.id.holderShortsCard2VideoParent),
            videoPoster = itemView.findViewById(R.id.holderShortsCard2VideoIxmeRioPoster),
            videoView = itemView.findViewById(R.id.holderShortsCard2VideoIxmeRioVideo),
            youtubeView = itemView.findViewById(R.id.holderShortsCard2VideoIxmeRioYoutubeParent),
            userViewCountParent = itemView.findViewById(R.id.holderShortsCard2VideoUserCountParent),
            userViewCount = itemView.findViewById(R.id.holderShortsCard2VideoUserCount),
            videoTitle = itemView.findViewById(R.id.holderShortsCard2VideoTitle),
            videoDescription = itemView.findViewById(R.id.holderShortsCard2VideoDescription),
            userParent = itemView.findViewById(R.id.holderShortsCard2VideoUserParent),
            userThumbnail = itemView.findViewById(R.id.holderShortsCard2VideoUserThumbnail),
            userName = itemView.findViewById(R.id.holderShortsCard2VideoUserName)
        ) {
            productThumbnail =
                itemView.findViewById(R.id.holderShortsCard2VideoProductThumbnail)
            productCount = itemView.findViewById(R.id.holderShortsCard2VideoProductCount)
            itemView.context.let {
                // This is a 20 dp corner radius converted to pixels for this context's density.
                productThumbnail.setCornerRounded(20.toDp(it))
            }
        }


        override fun onBind(data: IxmeRioShortformData) {
            super.onBind(data)
            setCardType2View(
                data.shortsDetail?.products?.firstOrNull(),
                data.shortsDetail?.productCount ?: 0,
                productCount,
                productThumbnail
            )
        }

        /**
         * observeForever has no lifecycle, so each registration here is balanced by removeObserver
         * on detach to avoid leaking holders.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            listener.visibleProductCountLiveData.observeForever(visibleProductCountObserver)
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            listener.visibleProductCountLiveData.removeObserver(visibleProductCountObserver)
        }

    }


    /**
     * Detail holder: a player with a web view overlay that is rebuilt on every attach.
     */
    inner class DetailTypeHolderPlayer : BasePlayerViewHolder {
        private val webViewParent: ViewGroup
        override var webView: IxmeRioShortformWebView? = null

        constructor(itemView: View) : super(
            itemView = itemView,
            videoParent = itemView.findViewById(R.id.holderShortsDetailVideoParent),
            videoPoster = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioPoster),
            videoView = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioVideo),
            youtubeView = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioYoutubeParent),
            progressBar = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioProgressBar)
        ) {
            webViewParent = itemView.findViewById(R.id.holderShortsDetailVideoIxmeRioWebViewParent)
        }

        override fun onViewAttachedToWindow() {
            // A new web view is created whenever the current one is not a child. This covers the
            // first attach and any attach after detach, because detach destroyed and removed the
            // previous one.
            if (webViewParent.indexOfChild(webView) < 0) {
                webView = IxmeRioShortformWebView(itemView.context)
                    .apply {
                    // A value of -1 is MATCH_PARENT, so the web view fills its parent in both
                    // directions.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
                webViewParent.addView(webView)
            }
            // If no item is found, this returns before super.onViewAttachedToWindow, so the base
            // attach hook is skipped for that attach.
            val item = (getItem(adapterPosition)) ?: return
            // The listener receives the web view and position to load content into it.
            showWebViewComponent(webView, item, adapterPosition)
            super.onViewAttachedToWindow()
        }

        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            // The web view is destroyed before it is removed, and the reference is kept. The
            // indexOfChild check on the next attach then creates a fresh instance.
            webView?.destroy()
            if (webViewParent.indexOfChild(webView) >= 0)
                webViewParent.removeView(webView)
        }

    }

    /**
     * The trailing row has no player. Every playback member is a no-op, and the web view parent
     * also serves as videoParent for the base class.
     */
    inner class EmptyViewHolder(
        itemView: View,
        private val webViewParent: ViewGroup = itemView.findViewById(R.id.holderShortEmptyVideoIxmeRioWebViewParent)
    ) : BaseViewHolder(itemView = itemView, videoParent = webViewParent, progressBar = null) {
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

        /**
         * This always returns false, so playback control treats the row as idle.
         */
        override fun isPlaying(): Boolean = false

        override fun onBind(data: IxmeRioShortformData) {
        }

        override fun onRecycled() {
        }

        /**
         * This has the same create, add and hand-off sequence as DetailTypeHolderPlayer. It keeps
         * one live web view per attached row and builds a new one after each detach.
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
            // The web view is destroyed and then detached, so no web view outlives the row being
            // on screen.
            webView?.destroy()
            if (webViewParent.indexOfChild(webView) >= 0)
                webViewParent.removeView(webView)
        }
    }

}
