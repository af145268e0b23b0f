/*
 * Binds a home-screen row that shows a horizontal strip of recommendation tabs above a horizontal
 * list of product pairs, and sends analytics for tab and product taps. bindItem picks the products
 * for the selected tab from the lists held by BoriApplication.instance. When that list is empty,
 * it asks MainViewModel for recommendations built from the recently viewed product IDs in the data
 * store. The selected tab is shared through SingletonData.selectedCategoryName: "" or "0" stands
 * for the leading foryou tab, and any other value is a tab's prdNo. A tab tap updates that value,
 * raises isLoading(true) and requests data, while bindProductView lays products out two per row
 * and builds the slot names it passes to sendAnalyticsEvent.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashLogger
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.RecommendHomeItem
import com.ixrerex.boribori.data.model.RecommendMLProductListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.localdb.EventInfo
import com.ixrerex.boribori.databinding.ItemHolderGs090Binding
import com.ixrerex.boribori.databinding.ItemHolderGs090ProductBinding
import com.ixrerex.boribori.databinding.ItemRecommendTabBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.EmptyItemDecoration
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.adapter.BasicListAdapter
import com.ixderex.common.ext.bundleToJson
import com.ixderex.common.ext.dpToPx
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.isNullOrEmpty
import com.ixderex.common.ext.isNullOrEmptyCheck
import com.ixderex.common.ext.toSafe
import com.ixderex.common.ext.toSafeString
import com.ixderex.common.logD
import com.ixderex.common.utils.Util
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the row binding, the two view models used for data requests and wish updates, a click
 * location that is copied into analytics payloads and product page launches, and the isLoading
 * callback that the tab handler raises and bindItem lowers.
 */
class DisplayHolderGs090(
    private var binding: ItemHolderGs090Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private var onMoreClickListener: ClickInterface.OnMoreClickListener,
    private val clickLocation: String?,
    private val isLoading: (Boolean) -> Unit
) : BaseViewHolder<RecommendMLProductListModel>(binding) {


    /**
     * Set on each bindItem call and read by sendAnalyticsEvent and bindProductView, so neither may
     * run before the first bind; reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context


    /**
     * Taken from item.cornerDesc; used as the slot name of the tab view event and as the list name
     * in EventInfo.
     */
    private var listName: String? = null

    private var listTitle: String? = null

    /**
     * Taken from item.title; an empty title is sent to analytics as null rather than as an empty
     * string.
     */
    private var contentTitle: String? = null


    /**
     * Recreated by initTab on every bind that shows tabs; sendAnalyticsEvent reads its
     * currentList, so it relies on initTab having run.
     */
    private lateinit var tabAdapter: BasicListAdapter<RecommendHomeItem, ItemRecommendTabBinding>
    /**
     * Created once per holder; each row holds one or two products, and later binds only submit new
     * rows to it.
     */
    private lateinit var productAdapter: BasicListAdapter<List<RecommendHomeItem>, ItemHolderGs090ProductBinding>
    /**
     * Binding of the tab currently drawn as selected, kept so that a tap on another tab can switch
     * this one's background off. A recycled binding can later show a different tab, which is why
     * the tap handler also compares prdNo and not only this reference.
     */
    private var selectedTabBinding: ItemRecommendTabBinding? = null
    /**
     * The model from the latest bind; product click handlers read cornerDesc, cornerName and title
     * from this property at tap time, so they always use the most recent model.
     */
    private lateinit var item: RecommendMLProductListModel

    /**
     * Products for the selected tab. An empty list triggers a recommendation request, and six or
     * more show the product list; sendAnalyticsEvent sends their prdNo values as the product list.
     */
    var recommendItems: List<RecommendHomeItem> = emptyList()

    override fun setHighlighted(highlighted: Boolean) {
    }


    /**
     * Builds the tab list with the foryou entry first, a default RecommendHomeItem that the tab
     * binder draws as foryou because its prdNo is checked for null, followed by the
     * application-wide home items.
     */
    fun buildTabItems(): List<RecommendHomeItem> {
        val list = mutableListOf<RecommendHomeItem>()

        // Read fresh on every call, so tab indexes that callers compute follow the current
        // contents of the application-wide list.
        val homeList = BoriApplication.instance.recommendHomeItems

        if (!homeList.isNullOrEmptyCheck()) {

            // add foryou item
            list.add(RecommendHomeItem())

            // add item
            if (homeList!!.size > 1) {
                // Home items are added only when there are at least two; for example, 5 home items
                // give 6 tabs, while a single home item leaves just the foryou tab.
                list.addAll(homeList)
            }
        }

        // no home list: a single empty tab
        homeList.isNullOrEmpty {
            list.add(RecommendHomeItem())
        }

        return list
    }

    /**
     * Builds a new tab adapter whose row binder draws each tab's selected state from
     * SingletonData.selectedCategoryName and installs the tap handler; bindItem, not this method,
     * attaches it to the RecyclerView.
     */
    fun initTab() {
        tabAdapter = BasicListAdapter(
            ItemRecommendTabBinding::inflate,
            { item: RecommendHomeItem, position: Int ->
                    val itemBinding = this
                itemBinding.run {
                    // A null prdNo marks the foryou tab, which shows text instead of an image.
                    if (item.prdNo == null) {

                        // Only a non-empty name other than "0" turns foryou off; both "" and "0"
                        // draw it as selected and record its binding.
                        if (SingletonData.selectedCategoryName != "") {
                            if (SingletonData.selectedCategoryName != "0") {
                                clRoot.setBackgroundResource(R.drawable.bg_recommend_tab_off)
                            } else {
                                selectedTabBinding = this
                                clRoot.setBackgroundResource(R.drawable.bg_recommend_tab_on)
                            }
                        } else {
                            selectedTabBinding = this
                            clRoot.setBackgroundResource(R.drawable.bg_recommend_tab_on)
                        }

                        ivTab.gone()
                        ivDim.gone()
                        tvForyou.visible()
                    }
                    if (item.prdNo != null) {
                        // Image tabs compare the stored name with their prdNo as text; for
                        // example, prdNo 12345 is drawn as selected when the name is "12345".
                        if (SingletonData.selectedCategoryName == item.prdNo.toSafe().toString()) {
                            selectedTabBinding = this
                            clRoot.setBackgroundResource(R.drawable.bg_recommend_tab_on)

                        } else {
                            clRoot.setBackgroundResource(R.drawable.bg_recommend_tab_off)

                        }
                        ivTab.loadImage(item.appPrdImgUrl.toSafe())
                        tvForyou.gone()
                        ivTab.visible()
                        ivDim.visible()
                    }

                    flTab.setOnSingleClickListener {
                        // clicking the already selected tab does nothing
                        if (selectedTabBinding == this@run) {
                            if (item.prdNo.toSafe().toString() == SingletonData.selectedCategoryName) {
                                return@setOnSingleClickListener
                            }
                        }
                        // Cleared in bind once items for the selected tab arrive.
                        isLoading(true)

                        // Clearing displayed makes the next bindItem swap the tab adapter while
                        // keeping the strip's scroll position, instead of setting the adapter
                        // plainly.
                        SingletonData.displayed = false
                        // Order matters here: the previous tab is switched off before
                        // selectedTabBinding is replaced further down.
                        selectedTabBinding?.clRoot?.setBackgroundResource(R.drawable.bg_recommend_tab_off)
                        // This string is what bindItem and bindProductView later compare tab prdNo
                        // values against.
                        SingletonData.selectedCategoryName = item.prdNo.toSafe().toString()

                        clRoot.setBackgroundResource(R.drawable.bg_recommend_tab_on)
                        selectedTabBinding = this@run

                        // foryou tap: builds a recommendation request from the recently viewed
                        // products, then logs a tab view event. The event uses position "0", which
                        // keeps content_type out of the bundle and makes the md lookup use the key
                        // "0".
                        if (item.prdNo == null) {
                            val recentProductList =
                                dataStoreViewModel.getString("key_recent_product_list")

                            val type = DisplayHolderGs090TabRecentProductsType().type
                            val recentList: List<Any?> =
                                if (recentProductList != null && recentProductList.isNotEmpty()) {
                                    // Gson parses the stored JSON array with the token type from
                                    // DisplayHolderGs090TabRecentProductsType; a missing or empty
                                    // string yields no products.
                                    Gson().fromJson<List<Any?>>(recentProductList, type)!!
                                } else {
                                    emptyList()
                                }
                            // JSONArray wraps map entries as JSONObject, so the loop below sees
                            // either a JSONObject or a String holding JSON.
                            val foryouJsonArr = JSONArray(recentList)

                            val foryouArr =
                                (0 until foryouJsonArr.length()).map { j ->
                                    val json = when (val value = foryouJsonArr[j]) {
                                        is JSONObject -> value
                                        is String -> JSONObject(value)
                                        else -> null
                                    }

                                    // getInt throws JSONException when productID is missing or not
                                    // numeric. Entries of any other type yield null and become 0
                                    // when the list is padded. The result always has exactly ten
                                    // slots: IDs after the tenth are dropped, and missing ones
                                    // become 0. For example, [101, 202, 303] becomes those three
                                    // followed by seven zeros.
                                    json?.getInt("productID")
                                }.let { list ->
                                    (0..9).map { i ->
                                        list.getOrNull(i) ?: 0
                                    }.toList()
                                }.toList()

                            val productArrStr = foryouArr.map { it.toSafeString() }
                            // Removing "0" leaves only real IDs, so the example above sends
                            // ["101", "202", "303"]; a stored ID that is itself 0 is dropped as
                            // well.
                            val productArrStr2 = productArrStr.filter { it != "0" }
                            mainViewModel.getRecommendHome(
                                productArrStr2,
                                Utils.getUserDataOrEmpty(dataStoreViewModel).memNo.toSafe(),
                            )

                            // The slot name is listName, position "0" marks a tab view, and the
                            // one-based tab position goes in as the click index; for example, the
                            // foryou tab at adapter position 0 is sent as 1.
                            sendAnalyticsEvent(
                                "view_content_tab",
                                listName.toSafe(),
                                "0",
                                position + 1,
                                EventInfo(
                                    if ("" == contentTitle) null else contentTitle,
                                    "",
                                    listName,
                                    (index + 1).toString(),
                                    (position + 1).toString(),
                                    "",
                                    label,
                                    clickLocation,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                            )
                        }

                        // Image tab tap: stores an EventInfo on mainViewModel, then requests
                        // similar items for the tab's prdNo.
                        if (item.prdNo != null) {
                            mainViewModel.eventInfo = EventInfo(
                                if ("" == contentTitle) null else contentTitle,
                                "",
                                listName,
                                (index + 1).toString(),
                                (position + 1).toString(),
                                "",
                                label,
                                clickLocation,
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                            mainViewModel.getSimilarItem(item.prdNo.toSafe().toString())

                            // The cache in BoriApplication.instance is checked by prdNo, but MD
                            // products are fetched by the tab's dpCtgrNo1, and only when that
                            // cache is empty.
                            if (BoriApplication.instance
                                    .getRecommendItemsByPrdNo(item.prdNo.toSafe()
                                        .toString()).isEmpty()
                            ) {
                                mainViewModel.fetchRecommendMDProduct(item.dpCtgrNo1.toSafe())
                            }
                        }
                    }
                }
            })
    }

    /**
     * Binds the row. It stores the model's texts and runs the base bind, then picks the selected
     * tab's products. It then either requests data, shows the tabs and products, hides only the
     * products, or hides the whole row.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        resultsNonNull: List<RecommendMLProductListModel>,
        item: RecommendMLProductListModel,
        position: Int,
        justFirstOneItem: Int,

        category: String?,
        label: String?,
        analytics: FirebaseAnalytics?,
    ) {
        this.context = context
        this.item = item
        this.listTitle = item.cornerName
        this.listName = item.cornerDesc
        this.contentTitle = item.title

        bind(context, category, label, position, analytics)

        // "0" and "" both select the foryou list; any other value is looked up as a prdNo key.
        recommendItems = when (SingletonData.selectedCategoryName) {
            "0", "" -> {
                BoriApplication.instance.recommendHomeItems
            }

            else -> {
                BoriApplication.instance
                    .getRecommendItemsByPrdNo(SingletonData.selectedCategoryName)
            }
        }

        // An empty list means the selected tab has no products yet. The request is always built
        // from recent products, whichever tab is selected, and the views are left as they are.
        if (recommendItems.isEmpty()) {
            val recentProductList =
                dataStoreViewModel.getString("key_recent_product_list")

            val type = DisplayHolderGs090RecentProductsType().type
            val recentList: List<Any?> =
                if (recentProductList != null && recentProductList.isNotEmpty()) {
                    Gson().fromJson<List<Any?>>(recentProductList, type)!!
                } else {
                    emptyList()
                }
            val recentProductArr = JSONArray(recentList)

            // recently viewed products
            val productArr =
                (0 until recentProductArr.length()).map { j ->
                    val json = when (val value = recentProductArr[j]) {
                        is JSONObject -> value
                        is String -> JSONObject(value)
                        else -> null
                    }

                    // Uses the same extraction as the foryou tap: at most ten productID values,
                    // padded with 0 and then filtered so that only real IDs are sent.
                    json?.getInt("productID")
                }.let { list ->
                    (0..9).map { i ->
                        list.getOrNull(i) ?: 0
                    }.toList()
                }.toList()
            val productArrStr = productArr.map { it.toSafeString() }
            val productArrStr2 = productArrStr.filter { it != "0" }
            mainViewModel.getRecommendHome(
                productArrStr2,
                Utils.getUserDataOrEmpty(dataStoreViewModel).memNo.toSafe(),
            )

        } else {
            // Below six items the product list is hidden (or the whole row, if there are no tabs).
            isLoading(false)
            // Six is the minimum for showing products. For example, 5 items with tabs available
            // hide only rvProduct, while 30 items show 24 products in 12 rows.
            if (recommendItems.size >= 6) {
                val moreUrl = item.moreUrl
                val title = item.title
                Utils.bindHeaderTitle(
                    context,
                    title,
                    binding.incHeader,
                    moreUrl,
                    false,
                    clickLocation,
                )

                // tab
                isLoading(false)
                val rvTab = binding.rvTab
                // A new tab adapter is built on every bind, so the tap handlers always capture
                // this bind's state.
                initTab()
                // First bind for this RecyclerView: sets up the animator, spacing and horizontal
                // layout.
                if (rvTab.adapter == null) {
                    // With no item animator, tabs that are rebound for a selection change redraw
                    // in place without change animations.
                    rvTab.itemAnimator = null
                    // removeItemDecorationAt throws IndexOutOfBoundsException when no decoration
                    // is attached; runCatching swallows that, so repeated binds do not stack
                    // spacing.
                    runCatching { rvTab.removeItemDecorationAt(0) }
                    rvTab.addItemDecoration(EmptyItemDecoration(rvTab.dpToPx(6f), true))
                    rvTab.adapter = tabAdapter
                    rvTab.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                } else {
                    val layoutManager = rvTab.layoutManager
                    if (layoutManager != null) {
                        // When displayed is set, the adapter is replaced plainly and the flag is
                        // reset, so the following binds keep the scroll position through
                        // swapAdapter.
                        if (SingletonData.displayed) {
                            rvTab.adapter = tabAdapter
                            SingletonData.displayed = false
                        } else {
                            // keep the scroll position while swapping the adapter
                            val state = layoutManager.onSaveInstanceState()
                            binding.rvTab.swapAdapter(tabAdapter, false)
                            rvTab.layoutManager!!.onRestoreInstanceState(state)
                        }
                    }
                }
                // The decoration is replaced again whichever branch ran above, leaving one
                // EmptyItemDecoration attached.
                runCatching { rvTab.removeItemDecorationAt(0) }
                rvTab.addItemDecoration(EmptyItemDecoration(rvTab.dpToPx(6f), true))
                // Each bind submits a freshly built tab list that reflects the current
                // application-wide home items.
                tabAdapter.submitList(buildTabItems())

                rvTab.invalidateItemDecorations()

                if (
                    SingletonData.selectedCategoryName == ""
                    || SingletonData.selectedCategoryName == "0"
                ) {
                    // With foryou selected, every tab is rebound, so each background is redrawn
                    // from the stored name even when the new tab list matches the old one.
                    tabAdapter.notifyDataSetChanged()
                }
                binding.clGS090.visibility = View.VISIBLE

                // Later binds only replace the rows. The existing row binder keeps the category,
                // label, analytics and position captured on the first bind, while item is read
                // from the property each time.
                if (this::productAdapter.isInitialized) {
                    // take(24).chunked(2) gives at most 12 rows of two; for example, 7 items give
                    // 4 rows, and the last row holds one product.
                    productAdapter.submitList(recommendItems.take(24).chunked(2))
                    binding.rvProduct.visible()
                    return
                }

                // Row binder: each row is a list of one or two products. i is the slot within the
                // row and index is the row's adapter position; they reach bindProductView as its
                // position and index.
                productAdapter = BasicListAdapter(
                    ItemHolderGs090ProductBinding::inflate,
                    { subItems, index ->
                    val productItemBinding = this

                        subItems.forEachIndexed { i, subItem ->
                            try {
                                bindProductView(
                                    subItem,
                                    productItemBinding,

                                    category,
                                    label,
                                    analytics,
                                    i,
                                    position,
                                    subItems.size,
                                    index
                                )
                            } catch (e: Exception) {
                                // A failure in one slot is printed and does not stop the other
                                // slot from binding.
                                e.printStackTrace()
                            }
                        }
                    })

                // The product list is set up like the tab strip: no animator, one 6dp spacing
                // decoration and a horizontal layout.
                val recyclerView2 = binding.rvProduct
                recyclerView2.itemAnimator = null
                runCatching { recyclerView2.removeItemDecorationAt(0) }
                recyclerView2.addItemDecoration(EmptyItemDecoration(recyclerView2.dpToPx(6f), true))
                recyclerView2.adapter = productAdapter
                recyclerView2.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                productAdapter.submitList(recommendItems.take(24).chunked(2))
                binding.rvProduct.visible()
            } else if (buildTabItems().isNotEmpty()) {
                binding.rvProduct.gone()
            } else {
                logD("binding.clGS090.visibility = View.GONE")
                binding.clGS090.visibility = View.GONE
            }
        }
    }

    /**
     * Sends the event both to Firebase (when analytics is set) and through
     * Utils.sendMlClickEvent. Any exception is logged and not rethrown, so a failure here never
     * blocks the click that triggered it.
     */
    fun sendAnalyticsEvent(
        event: String,
        category: String,
        position: String,
        label: Int,
        eventInfo: EventInfo
    ) {
        try {
            // category fills content_slot_name, position is the product number or "0", and label
            // is the one-based click index.
            val bundle = Bundle().apply {
                // partner_id falls back to a fixed default when mnmCode is null or empty.
                putString(
                    "partner_id",
                    BoriApplication.instance.mnmCode
                        .let { if (it == null || it == "") "b_hybrid_m" else it })
                putString("platform_type", "Mobile_Android")
                putString("content_title", if ("" == contentTitle) null else contentTitle)
                putString("content_slot_name", category)
                // content_slot_index uses the holder's index plus one, not the product slot.
                putString("content_slot_index", (index + 1).toString())
                // position is "0" for the foryou tab view and a product number for product clicks,
                // so only product clicks carry content_type.
                if (position != "0") {
                    putString("content_type", context.getString(R.string.gs090_content_type))
                }
                putString("click_index", label.toString())
                putString("click_location", clickLocation)
                putString("click_label", this@DisplayHolderGs090.label)
            }
            logD(bundle.bundleToJson().toString())

            // Skipped when no FirebaseAnalytics instance is set; the ML click event below is sent
            // either way.
            analytics?.logEvent(event, bundle)

            // Send Bori event
            val cateList = mutableListOf("foryou")
            // These are the selected tab's products, taken from recommendItems.
            val foryouProduct = recommendItems.map { it.prdNo.toString() }.toMutableList()
            // For a tab view ("0"), the md items stored under key "0" are used; for product
            // clicks, those of the selected tab are used.
            val recProduct =
                BoriApplication.instance
                    .getRecommendItemsByPrdNo(if (position == "0") position else SingletonData.selectedCategoryName)
                    .filter { it.type == "md" }
                    .map { it.prdNo.toString() }.toMutableList()
            // cateList ends up as "foryou" followed by each image tab's prdNo, skipping tabs whose
            // prdNo is null or 0.
            cateList.addAll(tabAdapter.currentList.filter { it.prdNo.toSafe(0L) != 0L }
                .map { it.prdNo.toString() })
            // The final category argument maps "" and "0" to "foryou" and passes any other tab
            // prdNo unchanged.
            Utils.sendMlClickEvent(
                context,
                event,
                if ("" == contentTitle) null else contentTitle,
                category,
                (index + 1).toString(),
                label.toString(),
                clickLocation,
                this@DisplayHolderGs090.label,
                dataStoreViewModel,
                mainViewModel,
                BoriApplication.instance.linkKey,
                BoriApplication.instance.environment,
                cateList,
                foryouProduct,
                recProduct,
                SingletonData.selectedCategoryName.let { if (it != "") if (it == "0") "foryou" else it else "foryou" }, eventInfo
            )
        } catch (e: Exception) {
            CrashLogger.logException(
                "DisplayHolderGs090 FirebaseAnalytics Exception", e,
            )
        }
    }

    /**
     * Binds one product into slot 0 or 1 of a row. Here position is the slot within the pair,
     * index is the row, and justFirstOneItem carries the holder's position. isFirst is true only
     * for the first product of the first row.
     */
    @SuppressLint("SetTextI18n")
    fun bindProductView(
        _item: RecommendHomeItem,
        productItemBinding: ItemHolderGs090ProductBinding,

        category: String?,
        label: String?,
        analytics: FirebaseAnalytics?,
        position: Int,
        justFirstOneItem: Int,
        itemCount: Int,
        index: Int,
    ) {
        val isFirst = index == 0 && position == 0
        when (position) {
            0 -> {
                // image size
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                // The image side is one third of the screen width after the 42dp margin, minus
                // 17px. For example, a 1080px screen whose margin converts to 126px gives 954 / 3
                // - 17 = 301px.
                val marginInfo = screenWidth - Util.changeDPtoPx(context, 42)
                val result = (marginInfo / 3) - 17

                productItemBinding.ivProduct1.layoutParams = productItemBinding.ivProduct1.layoutParams.apply {
                    width = result
                    height = result
                }

                productItemBinding.ivDim1.layoutParams = productItemBinding.ivDim1.layoutParams.apply {
                    width = result
                    height = result
                }
                // The tag type comes from the seed of the matching application-wide entry when
                // that seed is non-empty; otherwise the product's own type is used.
                val recommend = BoriApplication.instance.recommendHomeItems
                    .find { it.prdNo == _item.prdNo }

                val type2 = (recommend?.seed ?: "").toSafe()

                productItemBinding.run {
                    llFlag1.visible()
                    // the flag is shown only when a tab other than foryou is selected
                    val tabIndex =
                        buildTabItems().indexOfFirst {
                            it.prdNo.toSafe()
                                .toString() == SingletonData.selectedCategoryName
                        }
                    // tabIndex > 0 means an image tab is selected. foryou sits at 0 and a name
                    // matching no tab gives -1, so in both cases the flag is hidden.
                    if (tabIndex > 0) {
                        val noRecommend = type2.isEmpty()
                        // wish, recent and basket tags show only on the very first product, md
                        // tags show on every product, and other types hide the flag.
                        when {
                            (if (noRecommend) _item.type else type2) == "wish" -> {
                                tvProductType1.visible()
                                tvProductType1.text = "\uad00\uc2ec \uc788\ub294"
                                llFlag1.setBackgroundResource(R.drawable.bg_gs090_flag)
                                ivProductIcon1.visible()
                                ivProductIcon1.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_gs090_wish
                                    )
                                )
                                if (isFirst) llFlag1.visible() else llFlag1.gone()
                            }

                            (if (noRecommend) _item.type else type2) == "md" -> {
                                tvProductType1.visible()
                                tvProductType1.text = "MD\ucd94\ucc9c"
                                llFlag1.setBackgroundResource(R.drawable.bg_gs090_flag_md)
                                ivProductIcon1.gone()
                                llFlag1.visible()
                            }

                            (if (noRecommend) _item.type else type2) == "recent" -> {
                                tvProductType1.visible()
                                tvProductType1.text = "\ub0b4\uac00 \ubcf8"
                                llFlag1.setBackgroundResource(R.drawable.bg_gs090_flag)
                                ivProductIcon1.visible()
                                ivProductIcon1.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_gs090_recent
                                    )
                                )
                                if (isFirst) llFlag1.visible() else llFlag1.gone()
                            }

                            (if (noRecommend) _item.type else type2) == "basket" -> {
                                tvProductType1.visible()
                                tvProductType1.text = "\ucd5c\uadfc \ub2f4\uc740"
                                llFlag1.setBackgroundResource(R.drawable.bg_gs090_flag)
                                ivProductIcon1.visible()
                                ivProductIcon1.setImageDrawable(

                                    ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_gs090_basket
                                    )

                                )
                                if (isFirst) llFlag1.visible() else llFlag1.gone()
                            }

                            else -> {
                                llFlag1.gone()
                            }
                        }

                    } else {
                        // foryou
                        llFlag1.gone()
                    }

                    // A null image URL leaves whatever image the recycled view last held.
                    _item.appPrdImgUrl?.let { url ->
                        ivProduct1.loadImage(url)
                    }
                    tvBrandName1.text = _item.brandNm
                    tvProductName1.text = _item.prdNm

                    // Price text uses the app discount price when it is positive and selPrc
                    // otherwise, then passes through appendTilde with prdType; a null dcPrcApp
                    // sets the text to null even when selPrc is set.
                    tvPrice1.text =
                        _item.dcPrcApp?.let { dcPrice ->
                            (if (dcPrice > 0)
                                Utils.formatWonLong(
                                    dcPrice, false
                                )
                            else
                                Utils.formatWonLong(
                                    _item.selPrc.toSafe(),
                                    false
                                ))?.let {
                                Utils.appendTilde(it, _item.prdType.toSafe())
                            }
                        }
                    // At 0 the percent is hidden; otherwise bindPrefixedText renders the value
                    // with "%".
                    val percentInt = Utils.parseIntSafe(_item.totRateApp.toString())
                    if (percentInt == 0) {
                        tvPercent1.visibility = View.GONE
                    } else {
                        tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            percentInt,
                            "%",
                            tvPercent1)
                    }

                    // The wish request carries prdNo converted to Int.
                    ivLike1.setOnClickListener {
                        mainViewModel.putWishesResponse(
                            Wish(_item.prdNo.toSafe().toInt())
                        )
                    }

                    tvRanking1.visibility = View.GONE

                    // Opens the product page first and then logs the click; an analytics failure
                    // is reported and does not undo the navigation.
                    clProduct1.setOnSingleClickListener {
                        Utils.startWebViewWithRef(
                            context,
                            _item.appPrdDtlUrl,
                            item.cornerDesc,
                            item.cornerName,
                            dataStoreViewModel,
                            Utils.getGnbPageType(category),
                            "",
                            clickLocation
                        )

                        try {
                            // tabPosition is the one-based position of the selected tab and
                            // defaults to 1 when no tab matches; for example, the third tab gives
                            // 3.
                            val tabPosition = (buildTabItems().indexOfFirst { tab ->
                                tab.prdNo.toSafe().toString() == SingletonData.selectedCategoryName
                            }.takeIf { it >= 0 } ?: 0) + 1

                            // Slot 0 of a row gives clickIndex index * 2 + 1. For example, row 3
                            // gives 7, and with the third tab selected the slot name becomes
                            // cornerDesc followed by "_ML_tab3_pd7".
                            val clickIndex = (index * 2) + (0 + 1)
                            val slotName: String =
                                item.cornerDesc + "_ML_tab" +
                                        tabPosition +
                                        "_pd" + clickIndex
                            // For products, position is the prdNo text, so the bundle includes
                            // content_type, and justFirstOneItem + 1 is sent as the list index.
                            sendAnalyticsEvent(
                                "select_content",
                                slotName,
                                _item.prdNo.toString(),
                                clickIndex,
                                EventInfo(
                                    if ("" == item.title) null else item.title,
                                    context.getString(R.string.gs090_content_type),
                                    slotName,
                                    (justFirstOneItem + 1).toString(),
                                    clickIndex.toString(),
                                    "",
                                    label,
                                    clickLocation,
                                    "",
                                    "",
                                    _item.prdNo.toString(),
                                    _item.prdNm,
                                    ""
                                )
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderGs090 FirebaseAnalytics Exception",
                                e
                            )
                        }
                    }
                }

            }
            1 -> {
                // Slot 1 is made visible first because a previous one-product row bound to this
                // view may have hidden it.
                productItemBinding.clProduct2.visibility = View.VISIBLE
                // image size
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val marginInfo = screenWidth - Util.changeDPtoPx(context, 42)
                val result = (marginInfo / 3) - 17

                productItemBinding.ivProduct2.layoutParams = productItemBinding.ivProduct2.layoutParams.apply {
                    width = result
                    height = result
                }

                productItemBinding.ivDim2.layoutParams = productItemBinding.ivDim2.layoutParams.apply {
                    width = result
                    height = result
                }

                _item.appPrdImgUrl?.let { url ->
                    productItemBinding.ivProduct2.loadImage(url)
                }
                val recommend = BoriApplication.instance.recommendHomeItems
                    .find { it.prdNo == _item.prdNo }

                val type2 = (recommend?.seed.toSafe() ?: "")
                productItemBinding.run {

                    llFlag2.visible()
                    // the flag is shown only when a tab other than foryou is selected
                    val tabIndex =
                        buildTabItems().indexOfFirst {
                            it.prdNo.toSafe()
                                .toString() == SingletonData.selectedCategoryName
                        }
                    // Slot 1 shows only the md tag; wish, recent and basket types hide its flag.
                    if (tabIndex > 0) {
                        val noRecommend = type2.isEmpty()

                        when {
                            (if (noRecommend) _item.type else type2) == "md" -> {
                                tvProductType2.visible()
                                tvProductType2.text = "MD\ucd94\ucc9c"
                                llFlag2.setBackgroundResource(R.drawable.bg_gs090_flag_md)
                                ivProductIcon2.gone()
                                llFlag2.visible()
                            }

                            else -> {
                                llFlag2.gone()
                            }
                        }
                    } else {
                        llFlag2.gone()
                    }
                    tvBrandName2.text = _item.brandNm
                    tvProductName2.text = _item.prdNm
                    tvPrice2.text =
                        _item.dcPrcApp?.let { dcPrice ->
                            (if (dcPrice > 0)
                                Utils.formatWonLong(
                                    dcPrice, false
                                )
                            else
                                Utils.formatWonLong(
                                    _item.selPrc.toSafe(),
                                    false
                                ))?.let {
                                Utils.appendTilde(it, _item.prdType.toSafe())
                            }
                        }

                    // Here totRateApp passes through toSafe before it is turned into text and
                    // parsed.
                    val percentInt = Utils.parseIntSafe(_item.totRateApp.toSafe().toString())
                    if (percentInt == 0) {
                        tvPercent2.visibility = View.GONE
                    } else {
                        tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(
                            percentInt,

                            "%",
                            tvPercent2)
                    }

                    ivLike2.setOnClickListener {
                        mainViewModel.putWishesResponse(Wish(_item.prdNo.toSafe().toInt()))
                    }

                    tvRanking2.visibility = View.GONE

                    clProduct2.setOnSingleClickListener {
                        Utils.startWebViewWithRef(
                            context,
                            _item.appPrdDtlUrl,
                            item.cornerDesc,
                            item.cornerName,
                            dataStoreViewModel,
                            Utils.getGnbPageType(category),
                            "",
                            clickLocation
                        )
                        try {
                            val tabPosition = (buildTabItems().indexOfFirst { tab ->
                                tab.prdNo.toSafe()
                                    .toString() == SingletonData.selectedCategoryName
                            }.takeIf { it >= 0 } ?: 0) + 1

                            // Second slot of a row: for example, row 3 gives clickIndex 8.
                            val clickIndex = (index * 2) + (1 + 1)
                            val slotName: String =
                                item.cornerDesc + "_ML_tab" +
                                        tabPosition +
                                        "_pd" + clickIndex
                            sendAnalyticsEvent(
                                "select_content",
                                slotName,
                                _item.prdNo.toString(),
                                clickIndex,
                                EventInfo(
                                    if ("" == item.title) null else item.title,
                                    context.getString(R.string.gs090_content_type),
                                    slotName,
                                    (justFirstOneItem + 1).toString(),
                                    clickIndex.toString(),
                                    "",
                                    label,
                                    clickLocation,
                                    "",
                                    "",
                                    _item.prdNo.toString(),
                                    _item.prdNm,
                                    ""
                                )
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayHolderGs090 FirebaseAnalytics Exception",
                                e
                            )
                        }
                    }
                }
            }
        }

        // a single product in the pair hides the second slot
        if (itemCount < 2) {
            productItemBinding.clProduct2.visibility = View.GONE
        }
    }
}
