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

internal class IxmeRioShortformAdapter(private val listener: IxmeRioShortformAdapterListener) :
    ListAdapter<IxmeRioShortformData, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<IxmeRioShortformData>() {
        override fun areItemsTheSame(
            oldItem: IxmeRioShortformData,
            newItem: IxmeRioShortformData
        ): Boolean {
            // Identity is full equality of the data object, so an item whose fields change counts
            // as removed plus inserted rather than updated.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: IxmeRioShortformData,
            newItem: IxmeRioShortformData
        ): Boolean {
            // Contents are always reported equal, so DiffUtil never issues a change for an item it
            // considers the same.
            return true
        }
    }) {

    var customViewType: IxmeRioShortform.ViewType? = null
    var startPositionMs: Long = 0
    internal var ixmerioSessionId: String? = null
    internal var currentMutedWhenStart: Boolean = false
    private var shortsCollectionId: String? = null
    private var hashTags: List<String>? = null
    private var tagSearchOperator: IxmeRioShortformTagSearchOperator? = null
    private var brands: List<String>? = null
    private var skus: List<String>? = null
    private var safeAreaData: IxmeRioShortformSafeArea? = null
    private var currentSrn: String? = null
    private var previousSrn: String? = null
    private val isBackgroundLiveData = MutableLiveData(false)

    // The observer is registered on the listener owner's lifecycle for the adapter's whole life.
    // isBackgroundLiveData is true between ON_STOP and the next ON_START, and false initially.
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
        /**
         * Delay in milliseconds, i.e. 500 ms.
         */
        private const val CONST_INITIALIZE_DELAY_DURATION = 500L
    }


    interface ViewDetector {
        fun onViewAttachedToWindow()
        fun onViewDetachedFromWindow()
    }

    interface Binder {
        fun onBind(item: IxmeRioShortformData)
    }

    interface Recycler {
        fun onRecycled()
    }

    /**
     * CardType 에 따른 View Setting
     * 플레이어 동작 및 공통 변수 관리
     */
    abstract inner class BasePlayerViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        private lateinit var poster: ImageView
        private var progressBar: View? = null
        private var playerView: IxmeRioExoPlayer? = null
        private var youtubeView: IxmeRioShortformYoutubeView? = null
        private lateinit var youtubeParent: ViewGroup
        private lateinit var exoPlayerListener: ExoPlayerListener
        private lateinit var visiblePositionObserver: Observer<List<Int>>
        private lateinit var isBackgroundObserver: Observer<Boolean>

        private var type: IxmeRioShortformCardType? = null
        private var data: IxmeRioShortformData? = null

        //Class lifecycle
        private var playJob: Job? = null
        private var progressBarJob: Job? = null


    }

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

    // Left empty on purpose. RecyclerView routes binding through the three-argument overload
    // below, so real binding work belongs there.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //no-op
    }

    // Only this payload-aware overload binds. Calls that carry a non-empty payload list are
    // partial updates and return without rebinding, so holders keep their current player state.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Any non-empty payload skips onBind entirely. Adding payload-based partial updates would
        // need handling here, because they are otherwise ignored.
        if (payloads.isNotEmpty()) return
        if (holder is Binder) {
            val item = getItem(position)
            holder.onBind(item)
        }
    }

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
                // The referrer is cut to its first 1024 characters so a long value cannot bloat
                // the URL. A null referrer adds no parameter at all.
                val referrer = listener.referrerLiveData.value
                if (referrer != null) {
                    it.appendQueryParameter("referrer", referrer.take(1024))
                } else {
                    it
                }
            }
    }

    // Builds the JSON sent as the "payload" query parameter. Keys from custom are written last, so
    // they overwrite any built-in key with the same name. A null value removes that key, following
    // org.json put semantics.
    private fun shortformJSONObject(
        context: Context,
        data: IxmeRioShortformData,
        position: Int,
        custom: Map<String, Any?>
    ): JSONObject {
        // versionName may be null. Putting null into the JSONObject then drops the "appVersion"
        // key rather than writing a null.
        val appVersion = context.getPackageInfo().versionName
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

    private fun showWebViewComponent(
        webView: IxmeRioShortformWebView?,
        data: IxmeRioShortformData,
        position: Int
    ) {
        // A null view makes this a no-op, so callers may pass views that were never created.
        if (webView == null) return
        runCatching {
            // When no detail URL is configured, the view is cleared and the method returns; muting
            // is not applied in that case.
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
            // Mute state is applied after loadUrl, using the value captured when the adapter
            // started.
            webView.setMuted(this.currentMutedWhenStart)
        }.onFailure {
            webView.clearView()
            return
        }
    }

    private fun showYoutubeComponent(
        webView: IxmeRioShortformYoutubeView?,
        data: IxmeRioShortformData,
        position: Int
    ) {
        if (webView == null) return
        // Only cards that convert to YouTube data are kept. The first one supplies "youtubeId".
        // With no cards or no match, the id is null and is dropped from the payload.
        val extractYoutubeData: ArrayList<IxmeRioShortformCardYoutubeData>? = data.cards?.mapNotNull {
            it.toYoutube()
        }?.let {
            ArrayList(it)
        }
        runCatching {
            // Same fallback as the web view: a missing youtubeUrl clears the view and stops.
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

    // Empty items get the EMPTY ordinal. All other items return the default type, and
    // onCreateViewHolder compares only against the EMPTY ordinal, so that default must never equal
    // it.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isEmpty()) {
            IxmeRioShortform.ViewType.EMPTY.ordinal
        } else {
            super.getItemViewType(position)
        }
    }

    // Bundles the query filters set through the setters below. Safe area is not part of this data.
    internal fun getSettingData(): IxmeRioShortformRequiredSettingData {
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
        // Any view type other than EMPTY is built from customViewType when set, otherwise from
        // listener.type. The whole list therefore shares one layout apart from empty placeholders.
        return if (viewType == IxmeRioShortform.ViewType.EMPTY.ordinal) {
            viewHolder(IxmeRioShortform.ViewType.EMPTY, parent)
        } else {
            // customViewType takes precedence over the listener's type for every non-empty item.
            customViewType?.let { viewHolder(it, parent) } ?: viewHolder(listener.type, parent)
        }
    }

    // Attach, detach and recycle callbacks are forwarded only to holders that implement the
    // matching interface. Other holders ignore them.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ViewDetector) {
            holder.onViewAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ViewDetector) {
            holder.onViewDetachedFromWindow()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Recycler) {
            holder.onRecycled()
        }
    }
}
