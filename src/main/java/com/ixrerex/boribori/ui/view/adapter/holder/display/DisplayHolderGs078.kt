/*
 * Binds a paged block of best products per category inside a list. It shows a row of category tabs
 * and, for the group titled 패션, a second row of sub-category tabs. bindItem reads the shared
 * category lists from BoriApplication and the selection state in SingletonData: lastIndex for the
 * main tab, scrollIndex for the sub-tab and indexList for saved pager pages. When the selected
 * category has no detail list yet it asks MainViewModel to fetch one; otherwise it splits the
 * products into pages and hands them to setupProductPager. Tab clicks update SingletonData, reset
 * the saved page and report a category code through OnGs078TabClickListener, and the more button
 * opens MainFullActivity with the current selection as an extra.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestProductDataTagListModel
import com.ixrerex.boribori.data.model.CategoryBestProductList
import com.ixrerex.boribori.data.model.CategoryBestProductListModel
import com.ixrerex.boribori.data.model.GroupCategoryItem
import com.ixrerex.boribori.data.model.GroupSubCategoryItem
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs078Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.toSafe
import com.ixderex.common.ext.visible

import java.lang.ref.WeakReference

/**
 * Holder that keeps its tab views across binds. Tabs are created only while their containers are
 * empty, so tabBindings and bestSubTabViews stay aligned, by index, with the children of llTab and
 * llBestTab. The fragment reference is only passed on to the pager adapter.
 */
class DisplayHolderGs078(
    var binding: ItemHolderGs078Binding,
    var onGs078TabClickListener: OnGs078TabClickListener,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>, val screenName: String?
) : BaseViewHolder<CategoryBestProductListModel>(binding) {

    override fun setHighlighted(isHighlighted: Boolean) {
        // 아무 작업도 하지 않음
    }

    /**
     * Assigned at the start of bindItem; addTab and addBestSubTab read it, so they may only run
     * after that assignment.
     */
    lateinit var context: Context
    /**
     * Replaced with a new adapter on every bind that reaches the product pager; it stays
     * uninitialized while only loading or empty states have been bound.
     */
    lateinit var pagerAdapter: DisplayVpAdapter
    var isBound = false
    /**
     * Index of the main tab styled as selected by addTab and by its click handler; it starts at 0,
     * while bindItem styles tabs by SingletonData.lastIndex instead.
     */
    var selectedTabIndex = 0
    /**
     * Kept so the next call to setupProductPager can detach the listener that the previous call
     * added.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    var categoryList: ArrayList<CategoryBestProductList>? =
        null
    /**
     * Adapter position of the last bind; together with tabKey it keys the saved pager page that
     * tab clicks reset.
     */
    var itemPosition = 0
    /**
     * One snap helper per holder, reused across binds so it is attached to the RecyclerView only
     * once.
     */
    var snapHelper = PagerSnapHelper()

    /**
     * Parallel to the children of llTab in insertion order: index i is the tab for group category
     * i.
     */
    private var tabBindings = mutableListOf<LayoutRoundSubTabBinding>()
    private var bestSubTabViews = mutableListOf<TextView>()


    /**
     * Key of the last bind, with null turned into an empty string. Tab click handlers use it to
     * clear the saved page, and it matches the key the pager stores under whenever the bind key is
     * non-null.
     */
    var tabKey = ""
    /**
     * Chooses one of three states. Categories are present but the selected entry is not loaded
     * (fetch), categories are present and loaded (show pages), or there are no categories (empty
     * view or hidden block). Both filled states expect SingletonData.lastIndex to be a valid index
     * into categoryList, tabBindings and the group category list.
     */
    override fun bindItem(
        context: Context,
        items: List<CategoryBestProductListModel>,
        item: CategoryBestProductListModel,
        position: Int,
        mode: Int,
        key: String?,
        screen: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        tabKey = key ?: ""
        itemPosition = position

        // Read afresh on every bind from the application singleton rather than from item, so the
        // state shown follows whatever that list holds at bind time.
        categoryList = BoriApplication.getInstance().categoryBestProducts
        val groupCategoryList =
            BoriApplication.getInstance().getGroupCategoryList2()

        binding.apply {
            if (!categoryList.isNullOrEmpty()) {
                // A null detail list for the selected category means its products are not loaded
                // yet. The tabs are still built, then the products are requested instead of a
                // pager being shown.
                if (categoryList!![SingletonData.lastIndex].detailList == null) {
                    val title = item.title
                    val moreUrl = item.moreUrl

                    Utils.bindHeaderTitle(context, title, incHeader, moreUrl, false, screenName)

                    // The childCount check creates the tabs once per holder; later binds only
                    // restyle the existing tabs.
                    if (binding.llTab.childCount <= 0 && groupCategoryList != null) {
                        groupCategoryList.forEachIndexed { index: Int, item ->
                            addTab(
                                item,
                                groupCategoryList.size,
                                index
                            )
                        }
                    }
                    if (binding.llBestTab.childCount <= 0) {
                        // Sub-tabs always come from the last group titled 패션, whichever main tab
                        // is selected; their row is hidden below unless that tab is selected.
                        val subCategoryList = BoriApplication.getInstance()
                            .getGroupCategoryList2()?.lastOrNull {
                                it.groupTitle == "패션"
                            }?.groupSubCategoryList
                        subCategoryList?.forEachIndexed { index: Int, item ->
                            addBestSubTab(
                                item,
                                subCategoryList.size,
                                index
                            )
                        }
                    }
                    if (tabBindings.isNotEmpty()) {
                        tabBindings.forEachIndexed { index: Int, item: LayoutRoundSubTabBinding ->
                            if (SingletonData.lastIndex == index) {
                                applyTabStyle(item, true)
                            } else {
                                applyTabStyle(item, false)
                            }
                        }
                        // Only the tab whose displayed text is 패션 shows the sub-tab row; the
                        // comparison uses the tab text, not the group code.
                        if (tabBindings[SingletonData.lastIndex].tvTab.text == "패션") {
                            binding.hScrollBestTab.visibility = View.VISIBLE
                            binding.llBestTab.visibility = View.VISIBLE
                        } else {
                            binding.hScrollBestTab.visibility = View.GONE
                            binding.llBestTab.visibility = View.GONE
                        }
                    }
                    if (bestSubTabViews.isNotEmpty()) {
                        bestSubTabViews.forEachIndexed { index: Int, item: TextView ->
                            if (SingletonData.lastIndex == index) {
                                applyTextViewStyle(item, true)
                            } else {
                                applyTextViewStyle(item, false)
                            }
                        }
                    }
                    val firstCategoryCode: String? =
                        groupCategoryList?.get(SingletonData.lastIndex)?.groupCode
                    // An empty group code fetches all categories. A null code, or a null group
                    // list, sends no request at all.
                    if ("" == firstCategoryCode) {
                        mainViewModel.fetchAllCategoryBestProductGs078Response()
                    } else groupCategoryList?.get(SingletonData.lastIndex)?.groupCode?.let {
                        mainViewModel.fetchCategoryBestProductGs078Response(
                            it
                        )
                    }

                    // The more button is hidden while products are still being requested.
                    incMoreButton.gone()
                    llGs078.visibility = View.VISIBLE
                } else {
                    val title = item.title
                    val cornerName = item.cornerName
                    val cornerDesc = item.cornerDesc
                    val moreUrl = item.moreUrl

                    Utils.bindHeaderTitle(context, title, incHeader, moreUrl, false, screenName)

                    if (binding.llTab.childCount <= 0 && groupCategoryList != null) {
                        groupCategoryList.forEachIndexed { index: Int, item ->
                            addTab(
                                item,
                                groupCategoryList.size,
                                index
                            )
                        }
                    }
                    if (binding.llBestTab.childCount <= 0) {
                        val subCategoryList = BoriApplication.getInstance()
                            .getGroupCategoryList2()?.lastOrNull {
                                it.groupTitle == "패션"
                            }?.groupSubCategoryList
                        subCategoryList?.forEachIndexed { index: Int, item ->
                            addBestSubTab(
                                item,
                                subCategoryList.size,
                                index
                            )
                        }
                    }
                    if (tabBindings.isNotEmpty()) {
                        tabBindings.forEachIndexed { index: Int, item: LayoutRoundSubTabBinding ->
                            if (SingletonData.lastIndex == index) {
                                applyTabStyle(item, true)
                            } else {
                                applyTabStyle(item, false)
                            }
                        }
                        if (tabBindings[SingletonData.lastIndex].tvTab.text == "패션") {
                            binding.hScrollBestTab.visibility = View.VISIBLE
                            binding.llBestTab.visibility = View.VISIBLE
                        } else {
                            binding.hScrollBestTab.visibility = View.GONE
                            binding.llBestTab.visibility = View.GONE
                        }
                    }
                    if (bestSubTabViews.isNotEmpty()) {
                        // Here sub-tabs are styled by scrollIndex, the index set by the last
                        // sub-tab click; a main tab click resets it to 0.
                        bestSubTabViews.forEachIndexed { index: Int, item: TextView ->
                            if (SingletonData.scrollIndex == index) {
                                applyTextViewStyle(item, true)
                            } else {
                                applyTextViewStyle(item, false)
                            }
                        }
                    }

                    // Holds pages of up to six products each. For example, 14 products give pages
                    // of 6, 6 and 2, so the pager gets three pages.
                    val filteredList = ArrayList<BaseModel>()
                    val detailList: List<Hits>? = categoryList!![SingletonData.lastIndex].detailList
                    if ((detailList?.size).toSafe() > 0) {
                        llErrorEmpty.gone()
                        rvProduct.visible()
                        lvProgress.visible()
                        // 상품을 6개씩 묶어 한 페이지로 구성
                        for (chunk in Utils.chunkList(detailList.orEmpty(), 6)) {
                            // If the group list is null no page is added, and the pager is set up
                            // with an empty list.
                            if (groupCategoryList != null) {
                                filteredList.add(
                                    BestProductDataTagListModel(
                                        chunk,
                                        groupCategoryList[SingletonData.lastIndex].groupTitle,
                                        ViewType.BM_GS_078.ordinal
                                    )
                                )
                            }
                        }
                        setupProductPager(filteredList, key, screen, analytics, title, cornerName, cornerDesc, position)
                        llGs078.visibility = View.VISIBLE
                    } else {
                        // With an empty or null detail list the empty view replaces the pager, and
                        // the product list and its indicator are hidden.
                        llErrorEmpty.visible()
                        rvProduct.gone()
                        lvProgress.gone()
                    }

                    incMoreButton.visible()
                    incMoreButton.tvMore.text = String.format(
                        context.getString(R.string.more_format),
                        context.getString(R.string.more_label)
                    )
                    // The click passes the group list captured at this bind, so the analytics
                    // label and the extra use the titles from that moment.
                    incMoreButton.llMore.setOnSingleClickListener {
                        onMoreClicked(
                            item,
                            context,
                            position,
                            groupCategoryList,
                            analytics,
                            screen,
                            this@DisplayHolderGs078,
                            it
                        )
                    }
                }
            } else {
                // With no categories, the empty view is shown only when SingletonData.listLoaded
                // is set; otherwise the whole block is hidden.
                if (SingletonData.listLoaded) {
                    rvProduct.gone()
                    llErrorEmpty.visible()
                    lvProgress.gone()
                    // Tabs are built only while the category list has entries; a first bind with
                    // an empty list has no tab at SingletonData.lastIndex and hides the sub-tabs.
                    if (tabBindings.getOrNull(SingletonData.lastIndex)?.tvTab?.text == "패션") {
                        binding.hScrollBestTab.visibility = View.VISIBLE
                        binding.llBestTab.visibility = View.VISIBLE
                    } else {
                        binding.hScrollBestTab.visibility = View.GONE
                        binding.llBestTab.visibility = View.GONE
                    }
                } else {
                    binding.llGs078.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Creates one sub-tab label in code rather than from a layout. Its text size is converted from
     * 12dp to pixels, so it follows screen density but not the user's font scale.
     */
    private fun addBestSubTab(item: GroupSubCategoryItem, size: Int, position: Int) {
        val bestSubTab = TextView(context)
        bestSubTab.text = item.groupSubTitle?.let { Utils.removeBrTags(it) }
        bestSubTab.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            Utils.dpToPx(bestSubTab.context, 12f).toFloat()
        )
        bestSubTab.setPadding(
            Utils.dpToPx(bestSubTab.context, 10f),
            Utils.dpToPx(bestSubTab.context, 12f),
            Utils.dpToPx(bestSubTab.context, 10f),
            Utils.dpToPx(bestSubTab.context, 12f)
        )
        bestSubTab.layoutParams =
            Utils.createSpacedLayoutParams(bestSubTab.context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, size, position, 10f, 0f)
        bestSubTabViews.add(bestSubTab)
        binding.llBestTab.addView(bestSubTab)
        bestSubTab.setOnClickListener {
            // Clears the saved pager page for this block so the new sub-category starts at its
            // first page.
            with(Utils) { SingletonData.indexList.setIndexListItem(tabKey, itemPosition, 0) }

            // Only the index is stored here; the sub-tab styles change on the next bindItem, which
            // styles them by scrollIndex.
            SingletonData.scrollIndex = position

            val gs078SubCategoryCode = item.groupSubCode
            // A null sub code skips the listener call, keeping only the state changes above. For
            // example, an empty sub code with lastIndex 2 reports the group code of category 2, or
            // an empty string if that code is null.
            if (gs078SubCategoryCode != null) {
                // 하위 코드가 비어 있으면 선택된 상위 카테고리 코드로 조회
                val lastIndexCategoryCode = if (gs078SubCategoryCode.isEmpty()) BoriApplication.getInstance()
                    .getGroupCategoryList2()?.get(SingletonData.lastIndex)?.groupCode.toSafe() else gs078SubCategoryCode
                onGs078TabClickListener.let {
                    it.onTabClick(lastIndexCategoryCode)
                }
            }
        }

    }

    /**
     * Inflates one main tab without a parent, so the root gets default params when it is added to
     * llTab; the spacing is applied to tvTab instead.
     */
    private fun addTab(item: GroupCategoryItem, size: Int, position: Int) {
        val binding = LayoutRoundSubTabBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        )
        binding.tvTab.text = item.groupTitle
        // The initial style follows selectedTabIndex; in both filled states bindItem restyles
        // every tab by SingletonData.lastIndex right after creation.
        if (selectedTabIndex == position) {
            applyTabStyle(binding, true)
        } else {
            applyTabStyle(binding, false)
        }
        binding.tvTab.layoutParams = Utils.createSpacedLayoutParams(
            context, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, size, position, 18f, 6f
        )
        binding.tvTab.setOnClickListener {
            // Updates both the local and the shared selection. It resets the sub-tab index to 0,
            // so the first sub-tab counts as selected for the new category.
            selectedTabIndex = position
            with(Utils) { SingletonData.indexList.setIndexListItem(tabKey, itemPosition, 0) }
            SingletonData.scrollIndex = 0
            SingletonData.lastIndex = position

            // A null group code still updates the selection and the styles, but reports no code to
            // the listener.
            item.groupCode?.let {
                onGs078TabClickListener.let { listener ->
                    listener.onTabClick(
                        it
                    )
                }
            }
            // Only the main tab styles are refreshed here; the visibility of the sub-tab row is
            // set by bindItem.
            if (tabBindings.isNotEmpty()) {
                tabBindings.forEachIndexed { index: Int, item: LayoutRoundSubTabBinding ->
                    if (selectedTabIndex == index) {
                        applyTabStyle(item, true)
                    } else {
                        applyTabStyle(item, false)
                    }
                }
            }
        }
        tabBindings.add(binding)
        // this.binding is required because the local binding declared above shadows the holder's
        // property.
        this.binding.llTab.addView(binding.root)
    }

    /**
     * Builds a new adapter for the pages and restores the page saved in SingletonData.indexList
     * under key and index, defaulting to page 0.
     */
    private fun setupProductPager(
        filteredList: ArrayList<BaseModel>,
        key: String?,
        screen: String?,
        analytics: FirebaseAnalytics?,
        title: String?,
        cornerName: String?,
        cornerDesc: String?,
        index: Int
    ) {
        pagerAdapter = DisplayVpAdapter(
            filteredList,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            this.listFragment,
            key,
            screen,

            analytics,
            title,
            cornerName,
            cornerDesc,
            index,
            this.screenName
        )
        binding.rvProduct.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = pagerAdapter
            // Attaching sets the RecyclerView's fling listener, so this check keeps later binds
            // from attaching the helper again.
            if (onFlingListener == null) {
                snapHelper.attachToRecyclerView(this)
            }

            // The page indicator is shown only when there is more than one page; for example, 5
            // products make a single page and hide it.
            binding.lvProgress.visibility =
                if (filteredList.size > 1) View.VISIBLE else View.GONE

            val savedPosition: Int? = with(Utils) { SingletonData.indexList.getIndexListItem(key, index) }

            scrollToPosition(savedPosition ?: 0)
            // The indicator receives the page count and the restored page, so it matches the
            // position scrolled to above.
            binding.lvProgress.setSelection(filteredList.size, savedPosition ?: 0)
            // The page is saved only once scrolling settles, so the value stored is the snapped
            // page and not an intermediate one.
            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { removeOnScrollListener(it) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                        // If no view can be snapped, page 0 is stored.
                        val snapView = snapHelper.findSnapView(recyclerView.layoutManager)
                        val lastPosition = snapView?.let {
                            recyclerView.layoutManager?.getPosition(it)
                        } ?: 0
                        // A NO_POSITION result is not saved and does not move the indicator.
                        if (RecyclerView.NO_POSITION != lastPosition) {

                            with(Utils) { SingletonData.indexList.setIndexListItem(key, index, lastPosition) }
                            binding.lvProgress.setSelection(
                                filteredList.size,
                                lastPosition
                            )
                        }
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * Both states use the same font and font padding; selection shows only in the text color and
     * background. The returned root is not used by the callers in this class.
     */
    private fun applyTabStyle(binding: LayoutRoundSubTabBinding, selected: Boolean): View {
        binding.apply {
            if (selected) {
                tvTab.includeFontPadding = false
                tvTab.typeface = ResourcesCompat.getFont(
                    tvTab.context,
                    R.font.d2coding
                )
                tvTab.setTextColor(ContextCompat.getColor(tvTab.context, R.color.colorWhite))
                tvTab.setBackgroundResource(R.drawable.bg_round_gradient3)
            } else {
                tvTab.includeFontPadding = false
                tvTab.typeface = ResourcesCompat.getFont(
                    tvTab.context,
                    R.font.d2coding
                )
                tvTab.setTextColor(
                    ContextCompat.getColor(
                        tvTab.context,
                        R.color.colorEditTextTitle
                    )
                )
                tvTab.setBackgroundResource(R.drawable.bg_round_outline)
            }
        }
        return binding.root
    }

    /**
     * Sub-tab selection changes only the font and the text color; unlike main tabs, no background
     * is set.
     */
    private fun applyTextViewStyle(textView: TextView, selected: Boolean): View {
        textView.apply {
            if (selected) {
                typeface = ResourcesCompat.getFont(
                    textView.context,
                    R.font.dgb3
                )
                includeFontPadding = false
                setTextColor(ContextCompat.getColor(textView.context, R.color.colorEditTextTitle))
            } else {
                typeface = ResourcesCompat.getFont(
                    textView.context,
                    R.font.d2coding
                )
                includeFontPadding = false
                setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.color_a6a6a6
                    )
                )
            }
        }
        return textView
    }

    companion object {
        /**
         * Logs the more click, then opens MainFullActivity on the best tab with the current
         * category selection.
         */
        fun onMoreClicked(
            value: CategoryBestProductListModel,
            context: Context,
            position: Int,
            item: List<GroupCategoryItem?>?,
            analytics: FirebaseAnalytics?,
            screenName: String?,
            gs078Holder: DisplayHolderGs078,
            view: View
        ) {
            // Any exception from the tagging call is caught and reported to CrashReporter, so it
            // does not stop the navigation below.
            try {
                // The event label joins cornerDesc with a one-based tab number; for example,
                // lastIndex 2 gives cornerDesc followed by _tab3_more1. An empty title is sent as
                // null, and the list position is also made one-based.
                Utils.sendGA4LocalDBProductCategoryTagging(
                    analytics,
                    if ("" == value.title) null else value.title,
                    context.getString(R.string.view_all),
                    value.cornerDesc + "_tab" + ( SingletonData.lastIndex + 1 ) + "_more1",
                    position + 1,
                    1,
                    item?.get(SingletonData.lastIndex)?.groupTitle ?: "",
                    null, null,
                    context.getString(R.string.category),
                    screenName,
                    context,
                    gs078Holder.dataStoreViewModel,
                    gs078Holder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs078 more FirebaseAnalytics Exception", e)
            }

            Intent(context, MainFullActivity::class.java).also {
                // The extra is lastIndex alone, or lastIndex and scrollIndex joined by an
                // underscore when the selected group is 패션 and a sub-tab after the first is
                // chosen. For example, lastIndex 1 with scrollIndex 3 gives 1_3, while scrollIndex
                // 0 gives 1.
                val best = if (item?.get(SingletonData.lastIndex)?.groupTitle == "패션") {
                    if (SingletonData.scrollIndex > 0)
                        "${SingletonData.lastIndex}_${SingletonData.scrollIndex}"
                    else "${SingletonData.lastIndex}"
                } else "${SingletonData.lastIndex}"

                it.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")
                it.putExtra("SIGNAL_BEST_CATEGORY", best)

                context.startActivity(it)
            }
        }
    }

    /**
     * Receives the category code from a main or sub-tab click; the holder itself only updates the
     * shared state and the styles.
     */
    interface OnGs078TabClickListener {
        fun onTabClick(code: String)
    }
}
