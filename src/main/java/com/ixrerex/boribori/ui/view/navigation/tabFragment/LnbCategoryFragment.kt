/*
 * Shows a navigation menu with two vertical lists: a tab list of category and banner headers, and
 * a detail list of the same entries that the user scrolls through. The three source lists reach
 * the fragment as JSON strings in its arguments, are parsed back in onViewCreated, and are then
 * pushed into both adapters in the same order, so a tab index and a detail position refer to the
 * same entry. Taps on a tab scroll the detail list to that entry. Scrolling the detail list picks
 * the tab whose offset in SingletonData.integerList is closest to the current scroll position.
 * Entry clicks either switch a main tab through EventBus or an Intent, or open a web page, and
 * both paths are then reported to analytics.
 */
package com.ixrerex.boribori.ui.view.navigation.tabFragment

import android.content.Intent
import com.ixrerex.boribori.ui.view.base.BaseFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.ExceptionLogger
import com.ixrerex.boribori.data.model.CategoryItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.FragmentLnbCategoryBinding
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.navigation.adapter.CategoryRvAdapter
import com.ixrerex.boribori.ui.view.navigation.adapter.CategoryTabRvAdapter
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.getBundleListData
import com.ixrerex.boribori.util.invisible
import com.ixrerex.boribori.util.putBundleString
import com.ixrerex.boribori.util.scrollTo
import com.ixrerex.boribori.util.visible
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.ext.bundleToJson
import com.ixderex.common.ext.toSafe
import com.ixderex.common.logD
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class LnbCategoryFragment : Hilt_LnbCategoryFragment<FragmentLnbCategoryBinding>(FragmentLnbCategoryBinding::inflate) {
    companion object {
        /**
         * These key strings are shared by newInstance and onViewCreated, and onSaveInstanceState
         * writes the same two list keys as literals.
         */
        const val GNB_LIST_KEY = "gnbList"
        const val BANNER_LIST_KEY = "bannerList"
        const val CATEGORY_LIST_KEY = "categoryList"

        /**
         * Each list is serialized with an explicit TypeToken so Gson keeps the element type. A
         * null list writes no key at all, and onViewCreated then reads that list back as null.
         */
        fun newInstance(
            categoryList: ArrayList<LnbItem>?,
            bannerList: ArrayList<LnbItem>?,
            gnbList: ArrayList<GnbList>?,
            navigationListener: NavigationListener? = null
        ): LnbCategoryFragment {
            return LnbCategoryFragment().apply {
                val args = Bundle().apply {
                    categoryList?.let { list ->
                        val gson = Gson().toJson(list, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                        // JSON longer than 200 characters is not placed in the Bundle. The full
                        // text goes through putBundleString, and only a short marker stays under
                        // the key, for getBundleListData to read back.
                        if (gson.length > 200) {
                            putBundleString(CATEGORY_LIST_KEY, "pref:$gson")
                            // The marker is "pref:" followed by the key name, for example
                            // "pref:categoryList", and not the JSON itself.
                            putString(CATEGORY_LIST_KEY, "pref:$CATEGORY_LIST_KEY")
                        } else {
                            putString(CATEGORY_LIST_KEY, gson)
                        }
                    }
                    bannerList?.let { list ->
                        val gson = Gson().toJson(list, object : TypeToken<ArrayList<LnbItem>>() {}.type)
                        if (gson.length > 200) {
                            putBundleString(BANNER_LIST_KEY, "pref:$gson")
                            putString(BANNER_LIST_KEY, "pref:$BANNER_LIST_KEY")
                        } else {
                            putString(BANNER_LIST_KEY, gson)
                        }
                    }
                    gnbList?.let { list ->
                        val gson = Gson().toJson(list, object : TypeToken<ArrayList<GnbList>>() {}.type)
                        if (gson.length > 200) {
                            putBundleString(GNB_LIST_KEY, "pref:$gson")
                            putString(GNB_LIST_KEY, "pref:$GNB_LIST_KEY")
                        } else {
                            putString(GNB_LIST_KEY, gson)
                        }
                    }
                }
                arguments = args
                // The listener is held only in this field, not in the arguments, so an instance
                // built without newInstance has it null, and every call on it is skipped.
                this.navigationListener = navigationListener
            }
        }
    }
    private var categoryList: ArrayList<LnbItem>? = null
    private var bannerList: ArrayList<LnbItem>? = null
    private var gnbList: ArrayList<GnbList>? = null
    internal var navigationListener: NavigationListener? = null
    internal lateinit var categoryTabRvAdapter: CategoryTabRvAdapter
    private lateinit var categoryListAdapter: CategoryRvAdapter
    private var analytics: FirebaseAnalytics? = null
    private val mainViewModel: MainViewModel by viewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()
    /**
     * Position in the tab list that is currently highlighted. Both the click handler and
     * alignDetailList read it and update it.
     */
    internal var selectedTabIndex = 0
    /**
     * Running sum of the vertical scroll deltas of the detail list, used as its absolute pixel
     * offset.
     */
    internal var detailScrollY = 0
    /**
     * Running sum of the tab list's scroll deltas, used by selectTab to tell whether the chosen
     * tab lies off screen.
     */
    internal var tabScrollY = 0
    /**
     * While true, detail-list scrolling does not move the tab selection, so a tab-driven scroll
     * does not fight with alignDetailList.
     */
    internal var manualScroll = false
    /**
     * Working copy of categoryList, used both for the adapters and for the size check against
     * SingletonData.integerList.
     */
    private val categoryItems = mutableListOf<LnbItem>()


    /**
     * Stores the category and banner lists with the same 200-character rule as newInstance, so
     * onViewCreated can rebuild them when no arguments supply them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        categoryList?.let { list ->
            val gson = Gson().toJson(list)
            if (gson.length > 200) {
                val key = "categoryList"
                putBundleString(key, "pref:$gson")
                outState.putString(key, "pref:$key")
            } else {
                outState.putString("categoryList", gson)
            }
        }
        bannerList?.let { list ->
            val gson = Gson().toJson(list)
            if (gson.length > 200) {
                val key = "bannerList"
                putBundleString(key, "pref:$gson")
                outState.putString(key, "pref:$key")
            } else {
                outState.putString("bannerList", gson)
            }
        }
    }

    /**
     * The getter builds a new lambda on each read. Three fixed titles lead to in-app tabs when
     * gnbList holds the matching category number. If gnbList is null, those three titles do
     * nothing but log. Every other title opens its link in a web activity.
     */
    val categoryClickListener: (CategoryItem, Int) -> Unit
        get() = { categoryItem, position ->
            val mainActivity = BoriApplication.instance.mainActivity
            when (categoryItem.getTitleValue()) {
                "\uc544\uc6b8\ub81b\uad00" -> gnbList?.let { list ->
                    if (list.any { it.dispCtgrNo == "28680" }) {
                        // When a main activity is already registered, the tab switch is signalled
                        // through EventBus. Otherwise MainActivity is started with the same signal
                        // as the SIGNAL_TAB_MOVE extra.
                        if (mainActivity != null) {
                            EventBus.getDefault().post("SIGNAL_OUTLET")
                        } else {
                            val intent = Intent(requireActivity(), MainActivity::class.java)
                            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_OUTLET")
                            startActivity(intent)
                        }
                        // Lets the host close or react to the menu after an in-app tab switch.
                        // This is not called on the web fallback.
                        navigationListener?.onNavigationRequested()
                    } else {
                        // When the category number is absent from gnbList, the entry's own link
                        // URL is opened instead.
                        Utils.startWebActivity(requireContext(), categoryItem.getLinkUrlValue(), "", "")
                    }
                }
                "\uc120\ubb3c\uad00" -> gnbList?.let { list ->
                    if (list.any { it.dispCtgrNo == "28679" }) {
                        if (mainActivity != null) {
                            EventBus.getDefault().post("SIGNAL_GIFT")
                        } else {
                            val intent = Intent(requireActivity(), MainActivity::class.java)
                            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_GIFT")
                            startActivity(intent)
                        }
                        navigationListener?.onNavigationRequested()
                    } else {
                        Utils.startWebActivity(requireContext(), categoryItem.getLinkUrlValue(), "", "")
                    }
                }
                "\uba85\ud488\uad00" -> gnbList?.let { list ->
                    if (list.any { it.dispCtgrNo == "28708" }) {
                        if (mainActivity != null) {
                            EventBus.getDefault().post("SIGNAL_LUXURY")
                        } else {
                            val intent = Intent(requireActivity(), MainActivity::class.java)
                            intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_LUXURY")
                            startActivity(intent)
                        }
                        navigationListener?.onNavigationRequested()
                    } else {
                        Utils.startWebActivity(requireContext(), categoryItem.getLinkUrlValue(), "", "")
                    }
                }
                else -> Utils.startWebActivity(requireContext(), categoryItem.getLinkUrlValue(), "", "")
            }
            try {
                // Each of the two reporting steps has its own try block, so a failure in one still
                // lets the other run.
                val bundle = Bundle()
                bundle.putString("click_location", "Hamburger")
                // The reported index is 1-based. A click at position 0 on a title T gives the
                // label "T_cate_1" and the index "1".
                val index = position + 1
                bundle.putString("click_label", "${categoryItem.getTitleValue()}_cate_$index")
                bundle.putString("click_index", index.toString())
                val partnerId = BoriApplication.instance.mnmCode
                // A null or empty mnmCode falls back to the fixed partner id.
                bundle.putString("partner_id", if (partnerId == null || partnerId == "") "b_hybrid_m" else partnerId)
                bundle.putString("platform_type", "Mobile_Android")
                logD("sendGA: ${bundle.bundleToJson()} \n item: $categoryItem")
                analytics?.logEvent("click_navigation", bundle)
            } catch (e: Exception) {
                ExceptionLogger.log(e, "LnbCategoryFragment setBannerList Exception", e)
            }
            try {
                Utils.sendClickEvent(
                    requireActivity(), "click_navigation", "", "", "", "", "float",
                    categoryItem.getTitleValue(), (position + 1).toString(), "", "", "", "", "", "",
                    dataStoreViewModel, mainViewModel,
                    BoriApplication.instance.linkKey, BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                ExceptionLogger.log(e, "LnbCategoryFragment setLocalDBClickEvent FirebaseAnalytics Exception", e)
            }
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics instance must exist before setupRecyclerViews, because both adapters
        // receive it in their constructors.
        analytics = FirebaseAnalytics.getInstance(requireContext())
        // Arguments take priority. Saved state is consulted only when both the category list and
        // the banner list are still null afterwards.
        if (arguments != null) {
            this.categoryList = arguments?.getBundleListData<ArrayList<LnbItem>>(CATEGORY_LIST_KEY)
            this.bannerList = arguments?.getBundleListData<ArrayList<LnbItem>>(BANNER_LIST_KEY)
            this.gnbList = arguments?.getBundleListData<ArrayList<GnbList>>(GNB_LIST_KEY)
        }
        // The gnbList is also read from saved state here, under GNB_LIST_KEY.
        if (savedInstanceState != null && categoryList == null && bannerList == null) {
            this.categoryList = savedInstanceState.getBundleListData<ArrayList<LnbItem>>(CATEGORY_LIST_KEY)
            this.bannerList = savedInstanceState.getBundleListData<ArrayList<LnbItem>>(BANNER_LIST_KEY)
            this.gnbList = savedInstanceState.getBundleListData<ArrayList<GnbList>>(GNB_LIST_KEY)
        }
        val isNullSavedInstanceState = savedInstanceState==null
        val isNullArguments = arguments
        logD("ldh", "onViewCreated. savedInstanceState is Null: $isNullSavedInstanceState,arguments is Null: $isNullArguments, categoryList: $categoryList,\n bannerList: $bannerList")
        setupRecyclerViews()
    }

    private fun setupViews() {
        setupRecyclerViews()
    }


    /**
     * Builds both lists, fills the detail list, and then fills the tab list either right away or
     * after a full pass over the detail list. It also wires tab clicks and the scroll tracking
     * that keeps the two lists in step.
     */
    private fun setupRecyclerViews() {
        categoryTabRvAdapter = CategoryTabRvAdapter(mainViewModel, dataStoreViewModel, analytics)
        binding.rvCategory.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = categoryTabRvAdapter
            // With no item animator, notifyDataSetChanged on a selection change redraws rows
            // without animation.
            itemAnimator = null
            // A large view cache keeps up to 100 tab rows bound off screen.
            setItemViewCacheSize(100)
        }
        categoryListAdapter = CategoryRvAdapter(analytics, mainViewModel, dataStoreViewModel, categoryClickListener)
        binding.rvDetailCategory.apply {
            val linear = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
                // Prefetches up to 30 rows when the detail list is nested in another scrolling
                // layout.
                initialPrefetchItemCount = 30
            }
            layoutManager = linear
            adapter = categoryListAdapter
            itemAnimator = null
            setItemViewCacheSize(10)
        }
        // Clearing first keeps entries from doubling if this method runs again on the same
        // instance.
        categoryItems.clear()
        categoryList?.let { categoryItems.addAll(it) }
        // Categories come first and banners follow, the same order used for the tab list, so index
        // n means the same entry in both lists.
        categoryListAdapter.addItems(categoryItems)
        categoryListAdapter.addItems(bannerList ?: arrayListOf())
        // 항목 위치값이 이미 있으면 탭 목록을 바로 채우고, 없으면 상세 목록을 먼저 끝까지 훑는다
        if (SingletonData.integerList.isNotEmpty() && SingletonData.integerList.size >= categoryItems.size.toSafe()) {
            val lnbItemList = arrayListOf<LnbItem>().apply {
                addAll(categoryItems)
                addAll(bannerList ?: arrayListOf())
            }
            categoryTabRvAdapter.replaceItems(lnbItemList)
        } else {
            // Shows a progress indicator that the last step of scrollToLastItem turns off.
            activity?.let { BoriApplication.instance.progressON(it) }
            scrollToLastItem(binding.rvDetailCategory)
        }
        categoryTabRvAdapter.setOnItemClickListener(object : CategoryTabRvAdapter.OnItemClickListener {
            override fun onItemClick(item: LnbItem, position: Int) {
                logSendAnalytics(position, item)
                // Marks the scroll as tab-driven until the detail list goes idle.
                manualScroll = true
                selectedTabIndex = position
                categoryTabRvAdapter.setSelectedPosition(position)
                categoryTabRvAdapter.notifyDataSetChanged()
                binding.rvCategory.scrollToPosition(position)
                // Posting delays the detail scroll until after the tab list has handled its own
                // update.
                binding.rvDetailCategory.post {
                    binding.rvDetailCategory.scrollTo(selectedTabIndex)
                }
            }
        })
        // Total number of entries (categories plus banners), used as the upper bound for the tab
        // index in alignDetailList.
        val maxCategoryCount = categoryItems.size + (bannerList?.size ?: 0)
        binding.rvCategory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds up deltas so tabScrollY tracks the tab list's offset. Calls from
                // scrollTabListSmooth are counted here too.
                tabScrollY += dy
            }
        })
        binding.rvDetailCategory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Idle ends a tab-driven scroll, so user drags realign the tabs again.
                    manualScroll = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                detailScrollY += dy
                if (!manualScroll) {
                    // A negative dy means the list content is moving toward the top, and
                    // alignDetailList then aims one tab earlier.
                    alignDetailList(detailScrollY, maxCategoryCount, dy < 0)
                }
            }
        })
    }

    /**
     * Hides the list and moves it to each position in turn, one post per step, so every item is
     * laid out once. It then returns to the top, shows the list, hides the progress indicator, and
     * fills the tab list.
     */
    fun scrollToLastItem(recyclerView: RecyclerView) {
        recyclerView.invisible()
        val adapter = recyclerView.adapter ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = adapter.itemCount

        // 모든 항목을 한 번씩 지나간 뒤 맨 위로 돌아와 탭 목록을 채운다
        fun stepScroll(position: Int) {
            // Once the position passes the last item, the walk ends. With an empty adapter this is
            // reached at the first step.
            if (position >= itemCount) {
                layoutManager.scrollToPositionWithOffset(0, 0)
                recyclerView.visible()
                activity?.let { BoriApplication.instance.progressOFF(it) }
                val lnbItemList = arrayListOf<LnbItem>().apply {
                    addAll(categoryItems)
                    addAll(bannerList ?: arrayListOf())
                }
                categoryTabRvAdapter.replaceItems(lnbItemList)
                return
            }
            layoutManager.scrollToPositionWithOffset(position, 0)
            // Each step waits about 1 ms on the message queue, so a list of n items takes at least
            // n frames of posts.
            recyclerView.postDelayed({ stepScroll(position + 1) }, 1L)
        }

        // Starts after the current layout pass, so the layout manager already has the adapter's
        // item count.
        recyclerView.post {
            stepScroll(0)
        }
    }

    /**
     * Adds a probe distance to the detail scroll offset and picks the nearest tab offset in
     * SingletonData.integerList. If selectTab then changes the tab, the tab list scrolls to
     * follow.
     */
    internal fun alignDetailList(scrollY: Int, maxCategoryCount: Int, isUpDragging: Boolean) {

        val firstItemHeight = Utils.dpToPx(requireContext(), 52f)
        val offset = when {
            // The probe sits one row past the selected tab, or one row before it when moving up.
            // An index above the total is clamped to total + 1. For example, index 3 with total 10
            // and not moving up gives an offset of 4.
            selectedTabIndex > maxCategoryCount -> maxCategoryCount.inc()
            isUpDragging -> selectedTabIndex.dec()
            else -> selectedTabIndex.inc()
        }

        // If dpToPx returns 156 px for 52 dp, an offset of 4 gives a probe of 624 px, which is
        // added to scrollY.
        val centerIndex = offset * firstItemHeight

        val fullScrollY = scrollY + centerIndex
        // integerList must be sorted ascending for the binary search to work.
        val rvCategoryIndex = findClosestIndex(fullScrollY, SingletonData.integerList.toList())

        // 탭이 변경될 때만 UI 업데이트
        if (selectedTabIndex != rvCategoryIndex) {
            selectTab(rvCategoryIndex, maxCategoryCount, firstItemHeight)
        }
    }


    /**
     * Returns the exact index on a match, or else the first element greater than the value,
     * clamped to the last index. For the list [0, 100, 250]: 120 gives 2, 300 gives 2, and 100
     * gives 1. An empty list gives -1.
     */
    private fun findClosestIndex(value: Int, list: List<Int>): Int {
        return list.binarySearch(value).let { index ->
            if (index < 0) {
                // binarySearch encodes a miss as -(insertionPoint) - 1, so -3 decodes to insertion
                // point 2.
                val insertionPoint = -index - 1
                if (insertionPoint >= list.size) list.size - 1 else insertionPoint
            } else {
                index
            }
        }
    }

    /**
     * Runs the scroll on the UI thread. The scrollBy call fires onScrolled on the tab list, which
     * keeps tabScrollY in step.
     */
    private fun scrollTabListSmooth(y: Int) {
        requireActivity().runOnUiThread {
            binding.rvCategory.scrollBy(0, y)
        }
    }

    /**
     * Reports a tab click with a 1-based index and an "_anchor_" label built from the entry's
     * group title. It uses the same partner fallback as categoryClickListener.
     */
    internal fun logSendAnalytics(idx: Int, item: LnbItem) {
        val newIndex = idx.inc()
        val bundle = Bundle().apply {
            putString("click_location", "Hamburger")
            putString("click_label", item.groupTitle + "_anchor_$newIndex")
            putString("click_index", newIndex.toString())
            val partnerId = BoriApplication.instance.mnmCode
            putString("partner_id", if (partnerId == null || partnerId == "") "b_hybrid_m" else partnerId)
            putString("platform_type", "Mobile_Android")
        }
        logD("sendGA: ${bundle.bundleToJson()} \n item: $item")
        analytics?.logEvent("click_navigation", bundle)
    }


    /**
     * Updates the highlight and then nudges the tab list by the pixel gap needed to bring the
     * chosen row into the tracked window.
     */
    private fun selectTab(newIndex: Int, maxCategoryCount: Int, cellHeight: Int) {
        logD("newIndex: $newIndex, maxCategoryCount: $maxCategoryCount, cellHeight: $cellHeight")

        selectedTabIndex = newIndex
        categoryTabRvAdapter.setSelectedPosition(selectedTabIndex)
        binding.rvCategory.post {
            // Index 0 is skipped here. Reaching the top is left to the pixel correction below.
            if (selectedTabIndex > 0) {
                binding.rvCategory.smoothScrollToPosition(selectedTabIndex)
            }
        }
        categoryTabRvAdapter.notifyDataSetChanged()
        // The window's bottom edge is the tab offset plus cellHeight × the total count. For
        // example, with a 156 px cell, tabScrollY 0 and total 10, the edge is 1560. Tab 12 starts
        // at 1872, so the list scrolls by 312.
        val scrollHeight = (tabScrollY + cellHeight * maxCategoryCount)
        var edgeCategory = (selectedTabIndex * cellHeight)
        // If the row lies above the window (for example tab 2 at 312 with tabScrollY 500), the
        // list scrolls by the negative gap of -188.
        if (scrollHeight < edgeCategory) {
            scrollTabListSmooth(edgeCategory - scrollHeight)
        } else if (tabScrollY > edgeCategory) {
            scrollTabListSmooth(edgeCategory - tabScrollY)
        }
    }

    /**
     * Implemented by the host to learn that an in-app tab switch was requested from this menu.
     */
    interface NavigationListener {
        fun onNavigationRequested()
    }
}
