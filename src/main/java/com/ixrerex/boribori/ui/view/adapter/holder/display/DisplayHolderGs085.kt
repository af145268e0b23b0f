/*
 * Binds a corner-list row that shows video content in two possible sections: a single broadcast
 * section (clBroadcast) with a thumbnail, a product summary and an embedded PlayerView, and a
 * horizontal list (clBroadcastList) of short forms driven by Gs085RvAdapter. bindItem caches the
 * corner's detail list, context and storeId, and decides which section is visible. It then fills
 * that section and registers the holder's one PlayerView with PlayerData under the storeId. Later,
 * onPlaybackStatusChanged receives "start" or "stop", asks PlayerData for the main player and
 * posts one of two update methods to the main thread; those rebuild the same views from the cached
 * details, or stop and rewind the player. bindItem must run before any other method, because the
 * lateinit context and the cached details are set there.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlayerModel
import com.ixrerex.boribori.data.model.ShortForms
import com.ixrerex.boribori.data.model.ShortFormsModel
import com.ixrerex.boribori.databinding.ItemHolderGs085Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.Gs085RvAdapter
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.PlayerData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * Keeps per-holder state across rebinds: one lazily created PlayerView, the current list adapter,
 * and at most one scroll listener on rvBroadcastList.
 */
class DisplayHolderGs085(
    val binding: ItemHolderGs085Binding,
    val mainViewModel: MainViewModel,
    val dataStoreViewModel: DataStoreViewModel,
    listFragment: WeakReference<ListFragment>,
    screenName: String?,
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set on every bindItem. attachPlayerView, openCornerLink and the status handlers read this
     * field, so calling them before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Key under which this holder's player is registered in PlayerData, and by which
     * onPlaybackStatusChanged picks the main player.
     */
    private var storeId: String? = null
    /**
     * Replaced by every setupBroadcastList call. The scroll listener reads this field when an
     * event arrives, so it talks to the adapter that is current at that moment.
     */
    private lateinit var listAdapter: Gs085RvAdapter
    /**
     * Remembered so the next setupBroadcastList can remove it before adding a new one, which keeps
     * a single listener on the RecyclerView across rebinds.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private val listFragmentRef: WeakReference<ListFragment> = listFragment
    /**
     * Forwarded to the header binding, the list adapter and every web page this holder opens.
     */
    private val screenName: String? = screenName

    /**
     * Created on the first attachPlayerView and then moved back into clBroadcast on each later
     * attach. The same instance goes into every PlayerModel this holder registers.
     */
    private var playerView: PlayerView? = null
    /**
     * Set to true by a handled "start" event and to false by a "stop" event.
     */
    private var playing = false
    private var attached = false
    /**
     * Detail list of the last bound corner. The status handlers walk it to rebuild the views
     * without the original item. It starts empty, so a status event before bindItem walks nothing
     * and only shows the thumbnail.
     */
    private var details: List<DetailList> = ArrayList()

    /**
     * Works in three passes: cache state and bind the header, choose which of the two sections is
     * visible, then fill each section from the details whose contsTypCd is "12". storeName and
     * firebaseAnalytics only go to the list adapter, and cornerCount is forwarded as
     * setupBroadcastList's position argument.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        cornerItems: List<CornerListModel>,
        item: CornerListModel,
        cornerCount: Int,
        position: Int,
        storeId: String?,
        storeName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Cached before anything else, because attachPlayerView and openCornerLink read the field
        // rather than this parameter.
        this.context = context
        this.storeId = storeId
        // Requires the first corner item to be a CornerGroupList whose cornerContentList has at
        // least one entry; otherwise the cast or the [0] access throws. Only the first content
        // entry's detailList is used.
        details =
            (CornerItemGetter.getCornerItem(item, 0) as CornerGroupList).cornerContentList[0].detailList
        val headerTitle = item.cornerList.cornerTitle
        val cornerName = item.cornerList.dispCornerNm
        val cornerDesc = item.cornerList.cornerDesc
        // cornerMoreUrl is passed to the header as its subtitle.
        val subTitle = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(
            context,
            headerTitle,
            binding.incHeader,
            subTitle,
            true,
            screenName
        )
        // Only details with contsTypCd "12" are treated as video entries, and their count decides
        // which visibility rule applies below.
        val modelList: MutableList<DetailList> = details.filter { it.contsTypCd == "12" }.toMutableList()
        // With two or more video details, each entry's vodTyp turns its own section on, but an
        // entry with any other vodTyp hides both sections, and later entries win. Example: [A, B]
        // shows both sections, [B, A] also shows both, while [A, X] ends with both hidden because
        // X comes last.
        if(modelList.size>1) {
            modelList.forEach { model ->
                when (model.vodTyp) {
                    "A" -> {  // 브로드 캐스트
                        // Type A only turns the broadcast section on here; it never hides the
                        // list.
                        binding.clBroadcast.visibility = View.VISIBLE

                    }

                    "B" -> {  // 브로드 캐스트 리스트
                        binding.clBroadcastList.visibility = View.VISIBLE
                        // In this branch the list gets a 20dp top padding, since the broadcast
                        // section can be visible at the same time. The single-entry branch resets
                        // the padding to 0.
                        binding.clBroadcastList.setPadding(0, Utils.dpToPx(context, 20f), 0, 0)
                    }
                    else -> {

                        // An unknown type clears both sections, undoing anything that earlier
                        // entries in this loop turned on.
                        binding.clBroadcast.visibility = View.GONE
                        binding.clBroadcastList.visibility = View.GONE
                    }
                }
            }

        }else{
            // With zero or one video detail, the first entry of details is checked regardless of
            // its contsTypCd. An empty details list, or a vodTyp other than "A" or "B", leaves
            // both sections with whatever visibility the recycled views already had.
            if(details.isNotEmpty()) {
                when (details[0].vodTyp) {
                    "A" -> {  // 브로드 캐스트
                        binding.clBroadcast.visibility = View.VISIBLE

                        binding.clBroadcastList.visibility = View.GONE
                    }

                    "B" -> {  // 브로드 캐스트 리스트
                        binding.clBroadcast.visibility = View.GONE

                        binding.clBroadcastList.visibility = View.VISIBLE
                        // Resets the padding that an earlier multi-entry bind may have left on
                        // this recycled view.
                        binding.clBroadcastList.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }

        // This pass fills the content. A section can still be hidden here when its short-form data
        // is empty or too short, which overrides the visibility chosen above.
        details.forEachIndexed { _, model ->
            if (model.contsTypCd == "12") {
                when (model.vodTyp) {
                    "A" -> {  // 브로드 캐스트
                        // Every short form writes into the same thumbnail and product views, so
                        // the last form decides what is shown. Each iteration also registers
                        // another PlayerModel that holds the same playerView and re-runs
                        // PlayerData initialization.
                        model.shortForms.let { shortForms ->
                            if (!shortForms.isNullOrEmpty()) {
                                binding.clBroadcast.visibility = View.VISIBLE

                                //  SHOW THUMBNAIL + summary
                                shortForms.forEachIndexed { _, attr ->
                                    attr.video?.screenshotUrl?.let { url ->
                                        binding.ivThumbnail.loadImage(url)
                                    }

                                    // Only the first product of a short form is shown. A null or
                                    // empty product list hides the product block together with its
                                    // gradient.
                                    attr.details?.products.let {
                                        if (!it.isNullOrEmpty()) {
                                            val product = it[0]
                                            binding.llProductInfo.visibility = View.VISIBLE
                                            binding.llGradient.visibility = View.VISIBLE
                                            // A null or empty imageUrl falls back to a drawable
                                            // resource, so the image view is set in both cases and
                                            // does not keep a previous row's image.
                                            if (product.imageUrl.isNullOrEmpty().not()) {
                                                product.imageUrl.let { url ->
                                                    binding.ivProduct.loadImage(url!!)
                                                }
                                            } else {
                                                binding.ivProduct.setImageResource(R.drawable.q4)
                                            }
                                            binding.tvBrandName.text = product.brand
                                            binding.tvProductName.text = product.name
                                            // A null discountPrice sets the text to null, which a
                                            // TextView shows as empty. Otherwise the price is
                                            // formatted by Utils.formatWonLong with the flag
                                            // false.
                                            binding.tvPrice.text =
                                                product.discountPrice?.let { price ->
                                                    Utils.formatWonLong(
                                                        price,
                                                        false
                                                    )
                                                }
                                            // discountRate is turned into a String before parsing,
                                            // so parseIntSafe receives "null" when the rate is
                                            // null. A result of 0 hides the percent badge; any
                                            // other value is handed to TextPrefixBinder together
                                            // with "%".
                                            val percentOff =
                                                Utils.parseIntSafe(product.discountRate.toString())
                                            if (percentOff == 0) {
                                                binding.tvPercent.visibility = View.GONE
                                            } else {
                                                binding.tvPercent.visibility = View.VISIBLE
                                                TextPrefixBinder.bindPrefixedText(
                                                    percentOff, "%", binding.tvPercent
                                                )

                                            }
                                            // The listener captures this product, so a tap opens
                                            // the page of the product currently displayed, through
                                            // onProductClick.
                                            binding.llProductInfo.setOnSingleClickListener {
                                                onProductClick(storeId, context, product, cornerDesc, cornerName, this@DisplayHolderGs085, it)
                                            }

                                        } else {
                                            binding.llProductInfo.visibility = View.GONE
                                            binding.llGradient.visibility = View.GONE
                                        }
                                    }
                                    // Attaching before the PlayerModel is built makes sure
                                    // playerView is non-null for the !! below.
                                    attachPlayerView(model, cornerName, cornerDesc)
                                    // Registers the player under storeId with a weak reference to
                                    // rlThumbnail and the short form's video and screenshot URLs.
                                    // A short form without video passes null for both URLs.
                                    PlayerData.addPlayerList(
                                        PlayerModel(
                                            0,
                                            ViewType.BM_GS_085,
                                            playerView!!,
                                            WeakReference(binding.rlThumbnail),
                                            null,
                                            null,
                                            attr.video?.videoUrl,
                                            attr.video?.screenshotUrl,
                                            storeId,
                                            null
                                        ), storeId
                                    )

                                    // Runs once per short form, right after that form's
                                    // registration.
                                    PlayerData.initializePlayerList(context, storeId)

                                }

                            } else {
                                // A type A detail without short forms hides the broadcast section,
                                // even if the visibility pass showed it.
                                binding.clBroadcast.visibility = View.GONE
                            }
                        }
                    }

                    "B" -> {  // 브로드 캐스트 리스트
                        // The list needs at least four short forms. Fewer, or none, hides the list
                        // section even when the visibility pass showed it.
                        model.shortForms.let { shortForms ->
                            if (!shortForms.isNullOrEmpty() && shortForms.size >= 4) {
                                binding.clBroadcastList.visibility = View.VISIBLE
                                //  SETUP RECYCLER VIEW
                                val listItems: ArrayList<ShortFormsModel> = ArrayList()
                                // Each short form is wrapped with its index and the ordinal of
                                // ViewType.BM_GS_085. For example, five forms get indices 0 to 4.
                                model.shortForms?.forEachIndexed { index, form ->
                                    listItems.add(
                                        ShortFormsModel(
                                            form,
                                            index,
                                            ViewType.BM_GS_085.ordinal
                                        )
                                    )
                                }
                                // Builds a fresh adapter and a fresh scroll listener on every
                                // bind.
                                setupBroadcastList(
                                    listItems,
                                    storeId,
                                    storeName,
                                    firebaseAnalytics,
                                    headerTitle,
                                    cornerName,
                                    cornerDesc, cornerCount
                                )
                            } else {
                                binding.clBroadcastList.visibility = View.GONE
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Moves the holder's single PlayerView into clBroadcast. Removing it first lets a rebind
     * re-add the same view instead of failing on a child that already has a parent. removeView
     * does nothing when the view is not a child yet.
     */
    private fun attachPlayerView(model: DetailList, cornerName: String?, cornerDesc: String?) {
        if (playerView == null) {
            // Built with the cached context, so bindItem must have run first.
            playerView = PlayerView(context)
        }
        binding.clBroadcast.removeView(playerView)
        val p = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        playerView!!.apply {
            // The built-in playback controls are off, so taps go to the click listener set below.
            useController = false
            layoutParams = p
            // A negative translationZ places the player below sibling views in clBroadcast that
            // keep the default Z, so those siblings draw over the video.
            translationZ = -1f
            // Replaces any earlier listener, so a tap opens the connUrl of the detail passed to
            // the latest attach.
            setOnSingleClickListener { openCornerLink(model, cornerName, cornerDesc, it) }
        }
        binding.clBroadcast.addView(playerView)
    }

    /**
     * Builds the horizontal list and the playback rules for its items: a new Gs085RvAdapter per
     * call, a progress indicator set before any scroll, and a scroll listener that starts the
     * completely visible items and stops the rest.
     */
    private fun setupBroadcastList(
        listItems: ArrayList<ShortFormsModel>,
        storeId: String?,
        storeName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        headerTitle: String?,
        cornerName: String?,
        cornerDesc: String?,
        position: Int,
    ) {
        val rv = binding.rvBroadcastList
        // A new adapter replaces the previous one on every call, so per-item state held by the old
        // adapter is not carried over.
        listAdapter = Gs085RvAdapter(
            listItems, dataStoreViewModel, storeId, storeName, firebaseAnalytics, cornerName, cornerDesc,screenName
        )
        // A new LinearLayoutManager on each call lays the list out again from its first item.
        rv.layoutManager =
            LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = listAdapter
        // Before any scroll, the indicator receives the item count and 0. The scroll listener
        // later passes the last completely visible index instead.
        binding.lvProgress.setSelection(listItems.size, 0)
        // Playback is only adjusted once scrolling settles (SCROLL_STATE_IDLE), not on every
        // scroll frame.
        // Each bind replaces the listener added by the previous bind.
        scrollListener?.let { rv.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The cast below assumes the LinearLayoutManager set above. The null check skips
                // the event for a RecyclerView whose layout manager has been cleared.
                if (recyclerView.layoutManager != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When no item is fully visible, both finder calls return
                        // RecyclerView.NO_POSITION (-1). In that case "start" is sent for index -1
                        // and every real index gets "stop".
                        val firstCompletelyVisible =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        val lastCompletelyVisible =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        // Holds one index when a single item is fully visible, and otherwise the
                        // first and last fully visible ones; items between them are not in this
                        // list.
                        val visibleIndices =
                            if (firstCompletelyVisible == lastCompletelyVisible) arrayListOf(
                                firstCompletelyVisible
                            ) else arrayListOf(firstCompletelyVisible, lastCompletelyVisible)
                        // Example with first 1, last 3 and six items: "start" goes to 1, 2 and 3
                        // with [1, 3], then the loop below sends "stop" to 0, 2, 4 and 5. Index 2
                        // therefore receives both events, start first.
                        IntRange(firstCompletelyVisible, lastCompletelyVisible).forEach { range ->
                            listAdapter.updateItemStatus("start", range, visibleIndices)
                        }
                        // repeat runs from 0 until itemCount, so it covers every adapter position.
                        repeat(listAdapter.itemCount) { index ->
                            if (index != firstCompletelyVisible && index != lastCompletelyVisible) {
                                listAdapter.updateItemStatus("stop", index, null)
                            }
                        }
                        // Passes the item count and the last completely visible index to the
                        // progress indicator.
                        binding.lvProgress.setSelection(listItems.size, lastCompletelyVisible)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }
        }
        // The field was assigned just above, so the !! cannot fail here.
        rv.addOnScrollListener(scrollListener!!)
    }

    /**
     * Opens the detail's connUrl in a web activity, together with the corner description and name
     * and the holder's screenName.
     */
    private fun openCornerLink(model: DetailList, cornerName: String?, cornerDesc: String?, view: View?) {
        model.connUrl.let {
            Utils.startWebActivity(context, it, cornerDesc, cornerName, screenName)
        }
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    /**
     * Any event string has the same effect: rlThumbnail becomes visible.
     */
    private fun showThumbnail(event: String) {
        binding.rlThumbnail.visibility = View.VISIBLE
    }

    /**
     * Expects "start" or "stop"; any other string reaches a handler but matches neither of its
     * branches. The work is posted to the main looper, so the view updates run on the UI thread
     * after the current message, even when the caller is on another thread.
     */
    fun onPlaybackStatusChanged(event: String) {
        // false only when storeId is exactly "28678". Any other value, including null, gives true.
        // The flag decides which registered player getMainPlayer returns.
        val mainThread = storeId != "28678"
        val playerModel =
            PlayerData.getMainPlayer(mainThread, storeId)
        // The branch is chosen at dispatch time. A model with a player goes to
        // updateBroadcastWhilePlaying; a missing model or a model without a player goes to
        // updateBroadcastForStatus. Both receive this holder.
        if (playerModel?.player != null) {
            Handler(Looper.getMainLooper()).post { updateBroadcastWhilePlaying(event, playerModel, this) }
        } else {
            Handler(Looper.getMainLooper()).post { updateBroadcastForStatus(event, this, playerModel) }
        }
    }

    /**
     * Updates the broadcast views and player for a "start" or "stop" event.
     */
    private fun updateBroadcastForStatus(
        event: String, holder: DisplayHolderGs085, playerModel: PlayerModel?,
    ) {
        // On "start" the holder is marked playing, and the details are re-bound unless the player
        // is already READY with playWhenReady set. When this method is reached through
        // onPlaybackStatusChanged, the player was null at dispatch, so the rebuild normally runs.
        // The rebuild registers the player again and calls initializePlayerList, just as bindItem
        // does.
        if (event == "start") {        //  START: bind views + player
            holder.playing = true

            val model = playerModel
            //  Skip when the player is already ready and set to play
            if (model?.player == null || model.player?.playbackState != Player.STATE_READY || model.player?.playWhenReady == false) {
                // Uses the same rules as bindItem's content pass: only contsTypCd "12" counts,
                // type A fills clBroadcast from each short form, and type B needs at least four
                // forms for the list.
                holder.details.forEachIndexed { _, detail ->
                    if (detail.contsTypCd == "12") {
                        when (detail.vodTyp) {
                            "A" -> {  // 브로드 캐스트
                                detail.shortForms.let { shortForms ->
                                    if (!shortForms.isNullOrEmpty()) {
                                        holder.binding.clBroadcast.visibility = View.VISIBLE

                                        //  SHOW THUMBNAIL + summary
                                        shortForms.forEachIndexed { _, attr ->
                                            attr.video?.screenshotUrl?.let { url ->
                                                holder.binding.ivThumbnail.loadImage(url)
                                            }

                                            attr.details?.products.let {
                                                if (!it.isNullOrEmpty()) {
                                                    val product = it[0]
                                                    holder.binding.llProductInfo.visibility =
                                                        View.VISIBLE
                                                    holder.binding.llGradient.visibility =
                                                        View.VISIBLE
                                                    if (product.imageUrl.isNullOrEmpty().not()) {
                                                        product.imageUrl.let { url ->
                                                            holder.binding.ivProduct.loadImage(
                                                                url!!
                                                            )
                                                        }
                                                    } else {
                                                        holder.binding.ivProduct.setImageResource(
                                                            R.drawable.q4
                                                        )
                                                    }
                                                    holder.binding.tvBrandName.text =
                                                        product.brand
                                                    holder.binding.tvProductName.text =
                                                        product.name
                                                    holder.binding.tvPrice.text =
                                                        product.discountPrice?.let { price ->
                                                            Utils.formatWonLong(
                                                                price,
                                                                false
                                                            )
                                                        }
                                                    val percentOff = Utils.parseIntSafe(
                                                        product.discountRate.toString()
                                                    )
                                                    if (percentOff == 0) {
                                                        holder.binding.tvPercent.visibility =
                                                            View.GONE
                                                    } else {
                                                        holder.binding.tvPercent.visibility =
                                                            View.VISIBLE
                                                        TextPrefixBinder.bindPrefixedText(
                                                            percentOff,
                                                            "%",
                                                            holder.binding.tvPercent
                                                        )

                                                    }
                                                    // Navigates the same way as onProductClick: the page
                                                    // type comes from the holder's storeId, and the
                                                    // product URL opens with the holder's
                                                    // dataStoreViewModel and screenName.
                                                    holder.binding.llProductInfo.setOnSingleClickListener {
                                                        // ✅ Product URL click → go to products webview
                                                        val menuLinkScrnCd = Utils.getGnbPageType(
                                                            holder.storeId
                                                        )
                                                        Utils.startWebViewWithRef(
                                                            holder.context,
                                                            product.url,
                                                            "cornerDesc",
                                                            "cornerName",
                                                            holder.dataStoreViewModel,
                                                            menuLinkScrnCd,
                                                            "",
                                                            holder.screenName
                                                        )
                                                    }

                                                } else {
                                                    holder.binding.llProductInfo.visibility =
                                                        View.GONE
                                                    holder.binding.llGradient.visibility =
                                                        View.GONE
                                                }
                                            }
                                            // holder is this when the call comes from
                                            // onPlaybackStatusChanged, so attachPlayerView and
                                            // holder work on the same views, and holder.playerView
                                            // is non-null for the PlayerModel below.
                                            attachPlayerView(detail, "cornerName", "cornerDesc")
                                            PlayerData.addPlayerList(
                                                PlayerModel(
                                                    0,
                                                    ViewType.BM_GS_085,
                                                    holder.playerView!!,
                                                    WeakReference(holder.binding.rlThumbnail),
                                                    null,
                                                    null,
                                                    attr.video?.videoUrl,
                                                    attr.video?.screenshotUrl,
                                                    holder.storeId,
                                                    null
                                                ), holder.storeId
                                            )
                                            // Unlike updateBroadcastWhilePlaying, this path
                                            // initializes the player list after each registration.
                                            PlayerData.initializePlayerList(
                                                holder.context, holder.storeId
                                            )

                                        }

                                    } else {
                                        holder.binding.clBroadcast.visibility = View.GONE
                                    }
                                }
                            }

                            "B" -> {  // 브로드 캐스트 리스트
                                // Rebuilds the list with a new adapter and a new scroll listener,
                                // which replaces the listener installed at bind time.
                                detail.shortForms.let { shortForms ->
                                    if (!shortForms.isNullOrEmpty() && shortForms.size >= 4) {
                                        holder.binding.clBroadcastList.visibility = View.VISIBLE
                                        //  SETUP RECYCLER VIEW
                                        val listItems: ArrayList<ShortFormsModel> = ArrayList()
                                        detail.shortForms?.forEachIndexed { index, form ->
                                            listItems.add(
                                                ShortFormsModel(
                                                    form,
                                                    index,
                                                    ViewType.BM_GS_085.ordinal
                                                )
                                            )
                                        }
                                        setupBroadcastList(
                                            listItems = listItems,
                                            storeId = holder.storeId,
                                            storeName = "storeName",
                                            firebaseAnalytics = null,
                                            headerTitle = "title",
                                            cornerName = "cornerName",
                                            cornerDesc = "cornerDesc",
                                            position = position
                                        )
                                    } else {
                                        holder.binding.clBroadcastList.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs once after the whole rebuild, and only when the rebuild ran.
                holder.showThumbnail(event)
            }

        } else if (event == "stop") {
            // The flag is cleared whether or not the player is stopped below.
            holder.playing = false

            //  STOP: stop player, show thumbnail and re-prepare from the start
            if (playerModel?.player != null && playerModel.player?.playbackState == Player.STATE_READY && playerModel.player?.playWhenReady == true) {
                // Only a player that is READY and set to play is stopped. Paused, idle or missing
                // players are left as they are, and the thumbnail is not forced visible for them.
                playerModel.player?.stop()
                holder.showThumbnail(event)
                playerModel.player?.seekTo(0)
                // playWhenReady is cleared before prepare, so the player stays paused once it is
                // READY again.
                playerModel.player?.playWhenReady = false
                playerModel.player?.prepare()
            }
        }
    }

    /**
     * Handles events for a holder whose main player existed at dispatch. A "start" is ignored
     * while the player is playing. Otherwise the holder is marked playing, and unless the player
     * is READY with playWhenReady true, the views are rebuilt and the player re-registered as in
     * bindItem, but without initializePlayerList. Example: a buffering player with isPlaying false
     * triggers the rebuild, while a READY player that is set to play but not playing is only
     * marked as playing.
     */
    private fun updateBroadcastWhilePlaying(
        event: String,
        playerModel: PlayerModel?,
        holder: DisplayHolderGs085,
    ) {
        if (event == "start") {        //  START: bind views + player
            if (playerModel?.player != null && playerModel.player?.isPlaying == false) {
                holder.playing = true

                val model = playerModel
                //  Skip when the player is already ready and set to play
                if (model?.player == null || model.player?.playbackState != Player.STATE_READY || model.player?.playWhenReady == false) {
                    // Walks the cached details with the same type rules as bindItem's content
                    // pass.
                    holder.details.forEachIndexed { _, detail ->
                        if (detail.contsTypCd == "12") {
                            when (detail.vodTyp) {
                                "A" -> {  // 브로드 캐스트
                                    detail.shortForms.let { shortForms ->
                                        if (!shortForms.isNullOrEmpty()) {
                                            holder.binding.clBroadcast.visibility = View.VISIBLE

                                            //  SHOW THUMBNAIL + summary
                                            shortForms.forEachIndexed { _, attr ->
                                                attr.video?.screenshotUrl?.let { url ->
                                                    holder.binding.ivThumbnail.loadImage(url)
                                                }

                                                attr.details?.products.let {
                                                    if (!it.isNullOrEmpty()) {
                                                        val product = it[0]
                                                        holder.binding.llProductInfo.visibility =
                                                            View.VISIBLE
                                                        holder.binding.llGradient.visibility =
                                                            View.VISIBLE
                                                        if (product.imageUrl.isNullOrEmpty()
                                                                .not()
                                                        ) {
                                                            product.imageUrl.let { url ->
                                                                holder.binding.ivProduct.loadImage(
                                                                    url!!
                                                                )
                                                            }
                                                        } else {
                                                            holder.binding.ivProduct.setImageResource(
                                                                R.drawable.q4
                                                            )
                                                        }
                                                        holder.binding.tvBrandName.text =
                                                            product.brand
                                                        holder.binding.tvProductName.text =
                                                            product.name
                                                        holder.binding.tvPrice.text =
                                                            product.discountPrice?.let { price ->
                                                                Utils.formatWonLong(
                                                                    price,
                                                                    false
                                                                )
                                                            }
                                                        val percentOff =
                                                            Utils.parseIntSafe(
                                                                product.discountRate.toString()
                                                            )
                                                        if (percentOff == 0) {
                                                            holder.binding.tvPercent.visibility =
                                                                View.GONE
                                                        } else {
                                                            holder.binding.tvPercent.visibility =
                                                                View.VISIBLE
                                                            TextPrefixBinder.bindPrefixedText(
                                                                percentOff,
                                                                "%",
                                                                holder.binding.tvPercent
                                                            )

                                                        }
                                                        // Matches the product click handler in
                                                        // updateBroadcastForStatus.
                                                        holder.binding.llProductInfo.setOnSingleClickListener {
                                                            // ✅ Product URL click → go to products webview
                                                            val menuLinkScrnCd =
                                                                Utils.getGnbPageType(
                                                                    holder.storeId
                                                                )
                                                            Utils.startWebViewWithRef(
                                                                holder.context,
                                                                product.url,
                                                                "cornerDesc",
                                                                "cornerName",
                                                                holder.dataStoreViewModel,
                                                                menuLinkScrnCd,
                                                                "",
                                                                holder.screenName
                                                            )
                                                        }

                                                    } else {
                                                        holder.binding.llProductInfo.visibility =
                                                            View.GONE
                                                        holder.binding.llGradient.visibility =
                                                            View.GONE
                                                    }
                                                }
                                                // Moves the same PlayerView back into clBroadcast
                                                // before it is registered again.
                                                attachPlayerView(
                                                    detail,
                                                    "cornerName",
                                                    "cornerDesc"
                                                )
                                                // Registers the player without calling
                                                // initializePlayerList afterwards.
                                                PlayerData.addPlayerList(
                                                    PlayerModel(
                                                        0,
                                                        ViewType.BM_GS_085,
                                                        holder.playerView!!,
                                                        WeakReference(holder.binding.rlThumbnail),
                                                        null,
                                                        null,
                                                        attr.video?.videoUrl,
                                                        attr.video?.screenshotUrl,
                                                        holder.storeId,
                                                        null
                                                    ), holder.storeId
                                                )

                                            }

                                        } else {
                                            holder.binding.clBroadcast.visibility = View.GONE
                                        }
                                    }
                                }

                                "B" -> {  // 브로드 캐스트 리스트
                                    // Type B needs at least four short forms here too; otherwise
                                    // the list section is hidden.
                                    detail.shortForms.let { shortForms ->
                                        if (!shortForms.isNullOrEmpty() && shortForms.size >= 4) {
                                            holder.binding.clBroadcastList.visibility =
                                                View.VISIBLE
                                            //  SETUP RECYCLER VIEW
                                            val listItems: ArrayList<ShortFormsModel> = ArrayList()
                                            detail.shortForms?.forEachIndexed { index, form ->
                                                listItems.add(
                                                    ShortFormsModel(
                                                        form,
                                                        index,
                                                        ViewType.BM_GS_085.ordinal
                                                    )
                                                )
                                            }
                                            setupBroadcastList(
                                                listItems = listItems,
                                                storeId = holder.storeId,
                                                storeName = "storeName",
                                                firebaseAnalytics = null,
                                                headerTitle = "title",
                                                cornerName = "cornerName",
                                                cornerDesc = "cornerDesc",
                                                position = position
                                            )
                                        } else {
                                            holder.binding.clBroadcastList.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Runs only when the rebuild ran. A player already READY and set to play keeps
                    // the current view state.
                    holder.showThumbnail(event)
                }
            }

        } else if (event == "stop") {
            // Stop handling is the same as in updateBroadcastForStatus: a READY player that is set
            // to play is stopped, the thumbnail is shown, the player is rewound to 0 and then
            // prepared with playWhenReady false.
            holder.playing = false

            //  STOP: stop player, show thumbnail and re-prepare from the start
            if (playerModel?.player != null && playerModel.player?.playbackState == Player.STATE_READY && playerModel.player?.playWhenReady == true) {
                playerModel.player?.stop()
                holder.showThumbnail(event)
                playerModel.player?.seekTo(0)
                playerModel.player?.playWhenReady = false
                playerModel.player?.prepare()
            }
        }
    }

    /**
     * Needs no holder state except dataStoreViewModel and screenName, which it reads from the
     * holder argument; all other values are passed in explicitly by the bind-time listener.
     */
    companion object {
        /** Product URL click: opens the short-form's product page. */
        @JvmStatic
        fun onProductClick(storeId: String?, context: Context, product: ShortForms.ShortFormDetails.ShortFormProduct, cornerDesc: String?, cornerName: String?, holder: DisplayHolderGs085, view: View) {
            // The page type comes from storeId. The product URL then opens with the given corner
            // description and name, the holder's dataStoreViewModel and screenName, and an empty
            // string.
            val menuLinkScrnCd = Utils.getGnbPageType(storeId)
            Utils.startWebViewWithRef(context, product.url, cornerDesc, cornerName, holder.dataStoreViewModel, menuLinkScrnCd, "", holder.screenName)
        }
    }
}
