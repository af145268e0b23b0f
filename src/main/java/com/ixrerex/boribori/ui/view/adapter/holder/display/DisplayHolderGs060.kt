/*
 * Shows a section of brand tabs above a horizontal, snapping product pager, where each page holds
 * one brand's hit products. bindItem uses the section key to pick one of four application-level
 * brand lists, and one SingletonData counter as the selected index. When that brand's products are
 * not loaded, it hides the section, asks MainViewModel to fetch them and observes the shared
 * popularProductByTemplateResult. The result is written into the brand entry before
 * loadBrandProducts builds the header, pager and tabs. Tab clicks and pager snaps both write the
 * new index back to the key's counter, restyle the tabs and fetch a brand whose products are still
 * missing.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandProductListModel
import com.ixrerex.boribori.data.model.BestHitProductListModel
import com.ixrerex.boribori.data.model.BrandInfoList
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs060Binding
import com.ixrerex.boribori.databinding.LayoutRoundSubTabBinding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.LogHelper
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * A reused holder keeps its tabs, pager adapter, observer and scroll listener across binds. A
 * non-empty tabBindings marks the section as already built, so later binds and results only
 * refresh the adapter instead of building again.
 */
class DisplayHolderGs060(
    internal var binding: ItemHolderGs060Binding,
    internal var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val source: String?
) : BaseViewHolder<BestBrandProductListModel>(binding) {
    /**
     * Set at the start of bindItem; addTab and the header binding read it, so bindItem must run
     * before any of them.
     */
    lateinit var context: Context
    /**
     * Assigned only by setupPager, which runs before any tab is added in the same build, so code
     * reached only when tabBindings is non-empty can use it.
     */
    internal lateinit var pagerAdapter: DisplayVpAdapter
    var hasLoaded = false
    /**
     * Mirrors the SingletonData counter chosen by the section key; it is read from that counter on
     * bind and written back to it on tab clicks and snaps.
     */
    internal var selectedIndex = 0
    /**
     * Refers to the application-level list chosen in bindItem. The observer later swaps that
     * application list for a copy, but the copy holds the same entry objects, so a detailList set
     * there is seen here too.
     */
    internal var brandInfoList: ArrayList<BrandInfoList>? = null
    /**
     * One snap helper per holder, so the scroll listener can ask it which page is centred.
     */
    internal var snapHelper = PagerSnapHelper()
    /**
     * Kept so the next setupPager can remove it before adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Titles are appended on each build, but tabs are created from them only while llTab has no
     * children.
     */
    private var tabTitles: MutableList<String> = mutableListOf()
    /**
     * Stored by bindItem so onTabClick, which gets no key, writes to the same counter.
     */
    private var sectionKey: String? = null
    /**
     * Kept so a later bind can remove it from the shared LiveData before observing again.
     */
    private var productObserver: androidx.lifecycle.Observer<NetworkResult<*>>? = null
    /**
     * Filled in tab order, so list index i is the tab at index i, which is also the pager position
     * and brand index used elsewhere.
     */
    internal var tabBindings = ArrayList<LayoutRoundSubTabBinding>()

    /**
     * Inflates a tab with no parent, then appends its root to llTab and its binding to
     * tabBindings, keeping both in the same order.
     */
    private fun addTab(title: String, size: Int, index: Int) {
        val tabBinding = LayoutRoundSubTabBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        tabBinding.tvTab.text = title
        // Layout params come from Utils, computed from the tab count and this tab's index together
        // with the two float arguments as passed.
        tabBinding.tvTab.layoutParams = Utils.createSpacedLayoutParams(
            context,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            size,
            index,
            20f,
            6f
        )
        // Each listener captures the count and index from the time of creation.
        tabBinding.tvTab.setOnClickListener {
            onTabClick(size, index, it)
        }
        tabBindings.add(tabBinding)
        binding.llTab.addView(tabBinding.root)
    }

    /**
     * Selects a tab in response to a click. It moves the pager and progress to the same index and
     * fetches that brand if its products are missing.
     */
    private fun onTabClick(size: Int, index: Int, view: View?) {
        // No tabs means the section is not built yet, so a click then does nothing.
        if (tabBindings.isNotEmpty()) {
            selectedIndex = index
            // Uses the same key-to-counter mapping as bindItem, so a later rebind restores this
            // tab.
            when (sectionKey) {
                "28708" -> SingletonData.pageIndex = selectedIndex
                "28680" -> SingletonData.levelCount = selectedIndex
                "28679" -> SingletonData.stepCount = selectedIndex
                else -> SingletonData.limit = selectedIndex
            }
            // getOrNull makes an index beyond the brand list a no-op. A fetch is sent only when
            // the entry has no products yet.
            brandInfoList?.getOrNull(index)?.let { info ->
                if (info.detailList == null) {
                    info.brandCd?.let { brandCd -> mainViewModel.fetchBestBrandProductGs060Response(brandCd) }
                }
            }
            // Every tab is restyled, so exactly the clicked one ends up active.
            tabBindings.forEachIndexed { i, tabBinding ->
                if (index == i) {
                    tabBinding.styleTab(true)
                } else {
                    tabBinding.styleTab(false)
                }
            }
            // Both the progress view and the pager get the same index, so they stay in step with
            // the tabs.
            binding.lvProgress.setSelection(size, index)
            binding.rvProduct.scrollToPosition(index)
        }

    }

    /**
     * Reached on every bind. It either starts a fetch and waits for its result, builds the section
     * for the first time, or only refreshes an existing adapter, depending on whether the selected
     * brand has products and whether tabs exist.
     */
    override fun bindItem(context: Context, items: List<BestBrandProductListModel>, item: BestBrandProductListModel, position: Int, extra: Int, key: String?, eventName: String?, mFirebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        this.sectionKey = key

        // Determine which SingletonData bucket and selected index to use based on provided key
        when (key) {
            "28708" -> {
                brandInfoList = BoriApplication.instance.brandInfosExtra
                selectedIndex = SingletonData.pageIndex
            }
            "28680" -> {
                brandInfoList = BoriApplication.instance.brandInfos
                selectedIndex = SingletonData.levelCount
            }
            "28679" -> {
                brandInfoList = BoriApplication.instance.brandInfosAlt
                selectedIndex = SingletonData.stepCount
            }
            else -> {
                brandInfoList = BoriApplication.instance.brandInfosPromo
                selectedIndex = SingletonData.limit
            }
        }
        // Defensive check: if brandInfoList is null or empty, hide view (no data to show)
        val currentList = brandInfoList
        if (currentList == null) {
            binding.llGs060.visibility = View.GONE
            return
        }
        if (currentList.isEmpty()) {
            binding.llGs060.visibility = View.GONE
            return
        }

        // The selected index comes from the key's counter, so after a rebind the check applies to
        // the brand last shown. The section stays hidden until that brand's products arrive.
        if (currentList[selectedIndex].detailList == null) {
            binding.llGs060.visibility = View.GONE
            // An entry without brandCd returns here with the section hidden, and no fetch or
            // observer is set up.
            val brandCd: String = currentList[selectedIndex].brandCd ?: return
            mainViewModel.fetchBestBrandProductGs060Response(brandCd)
            // Any observer added by an earlier bind of this holder is removed first, so only one
            // observer of this holder receives each result.
            productObserver?.let { mainViewModel.popularProductByTemplateResult.removeObserver(it) }
            // The observer is tied to item.lifecycleOwner, so LiveData stops delivering to it when
            // that owner is destroyed.
            mainViewModel.popularProductByTemplateResult.observe(
                item.lifecycleOwner,
                androidx.lifecycle.Observer { result: NetworkResult<*> ->
                    when (result) {
                        is NetworkResult.Success -> {
                            val data = result.data
                            // A success without data is ignored, leaving the section as it was.
                            if (data != null) {
                                LogHelper.logInfo("bestBrandProductGs060Response SUCCESS, responseData: ", data, "DisplayHolderGs060")
                                // The shared result may answer another section's request or be an
                                // earlier brand's kept result, so each key writes the hit list into
                                // the entry of the brand its products name, in its own
                                // application-level brand list (none when it lacks the brand); a
                                // result with no products names none and goes to the index held by
                                // the key's own SingletonData counter, so the key here must match
                                // the key that chose brandInfoList above.
                                fun entryFor(list: List<BrandInfoList>?, index: Int): BrandInfoList? {
                                    // For example, with brands [A, B, C] and counter 0, a first
                                    // hit naming B selects B's entry. A result with no hits falls
                                    // back to A, the counter's index. A hit naming Z, absent from
                                    // the list, selects nothing, so nothing is written.
                                    val brandCd = (data as PopularProductResponse).data?.result?.hitsData?.hitList?.firstOrNull()?.source?.brandCd ?: return list?.get(index)
                                    return list?.find { it.brandCd == brandCd }
                                }
                                // The four branches run the same steps, differing only in which
                                // application list and which counter they use.
                                when (key) {
                                    "28708" -> {
                                        val brandInfoList = BoriApplication.instance.brandInfosExtra
                                        // When the response has no hit list, detailList is set to
                                        // null and the brand still counts as not loaded.
                                        entryFor(brandInfoList, SingletonData.pageIndex)?.detailList = (data as PopularProductResponse).data?.result?.hitsData?.hitList
                                        // This is a shallow copy: a new list object holding the
                                        // same BrandInfoList entries.
                                        val newList = arrayListOf<BrandInfoList>()
                                        if (brandInfoList != null) {
                                            for (i in brandInfoList) {
                                                newList.add(i)
                                            }
                                        }
                                        // Assigns the copy back, so later reads of brandInfosExtra
                                        // get a different list object holding the same entries.
                                        BoriApplication.instance.brandInfosExtra = newList
                                        // Builds the section if no tabs exist yet; otherwise it
                                        // only refreshes the pager adapter.
                                        loadBrandProducts(item, key, eventName, mFirebaseAnalytics, position)
                                    }
                                    "28679" -> {
                                        val brandInfoList = BoriApplication.instance.brandInfosAlt
                                        entryFor(brandInfoList, SingletonData.stepCount)?.detailList = (data as PopularProductResponse).data?.result?.hitsData?.hitList
                                        val newList = arrayListOf<BrandInfoList>()
                                        if (brandInfoList != null) {
                                            for (i in brandInfoList) {
                                                newList.add(i)
                                            }
                                        }
                                        BoriApplication.instance.brandInfosAlt = newList
                                        loadBrandProducts(item, key, eventName, mFirebaseAnalytics, position)                           }
                                    "28680" -> {
                                        val brandInfoList = BoriApplication.instance.brandInfos
                                        entryFor(brandInfoList, SingletonData.levelCount)?.detailList = (data as PopularProductResponse).data?.result?.hitsData?.hitList
                                        val newList = arrayListOf<BrandInfoList>()
                                        if (brandInfoList != null) {
                                            for (i in brandInfoList) {
                                                newList.add(i)
                                            }
                                        }
                                        // Like the other keys, "28680" stores the updated list
                                        // and then calls loadBrandProducts.
                                        BoriApplication.instance.brandInfos = newList
                                        loadBrandProducts(item, key, eventName, mFirebaseAnalytics, position)
                                    }
                                    else -> {
                                        // Any key other than the three above, including null, uses
                                        // brandInfosPromo and the limit counter.
                                        val brandInfoList = BoriApplication.instance.brandInfosPromo
                                        entryFor(brandInfoList, SingletonData.limit)?.detailList = (data as PopularProductResponse).data?.result?.hitsData?.hitList
                                        val newList = arrayListOf<BrandInfoList>()
                                        if (brandInfoList != null) {
                                            for (i in brandInfoList) {
                                                newList.add(i)
                                            }
                                        }
                                        BoriApplication.instance.brandInfosPromo = newList
                                        loadBrandProducts(item, key, eventName, mFirebaseAnalytics, position)                        }
                                }
                            }
                        }
                        is NetworkResult.Error -> {
                            // Errors are only logged, so the section stays hidden until a later
                            // success.
                            LogHelper.logInfo("bestBrandProductGs060Response ERROR = ", result.message, "DisplayHolderGs060")
                        }
                        else -> {
                            // Any other result state is only logged, with no change to the view.
                            LogHelper.logInfo("bestBrandProductGs060Response else = ", result.message, "DisplayHolderGs060")
                        }
                    }
                }.also { productObserver = it }
            )
        } else {
            // If we already have detailList but tabs not yet initialized, set up adapter; otherwise just refresh
            if (tabBindings.isEmpty()) {
                // Runs the same build as loadBrandProducts, here because the selected brand
                // already has products.
                val title = item.title
                val name = item.cornerName
                val desc = item.cornerDesc
                val url = item.moreUrl
                Utils.bindHeaderTitle(context, title, binding.incHeader, url, false, source)

                item.brandInfo?.let { infoList ->
                    if (infoList.isNotEmpty()) {
                        val list = arrayListOf<BaseModel>()
                        // Pages come from item.brandInfo, one per entry in its order, whether or
                        // not that entry's products are loaded.
                        item.brandInfo?.forEach { info ->
                            list.add(
                                BestHitProductListModel(
                                    info.detailList,
                                    info.brandImage,
                                    info.brandUrl,
                                    info.mainNmKr,
                                    ViewType.BM_GS_060.ordinal)
                            )
                        }
                        // Tabs
                        item.brandInfo?.forEach { brandInfo ->
                            brandInfo.mainNmKr?.let { tabTitles.add(it) }
                        }

                        // An empty page list skips setupPager, so pagerAdapter stays unassigned
                        // and no tabs follow.
                        if (list.size > 0) {
                            setupPager(list, key, eventName, mFirebaseAnalytics, position, title, name, desc)
                        }
                        // Guards against adding a second row of tabs to a reused llTab.
                        if (binding.llTab.childCount <= 0) {
                            tabTitles.forEachIndexed { index, tabTitle ->
                                addTab(tabTitle, tabTitles.size, index)
                            }
                        }

                        // The stored selected index picks the active tab, so a restored counter
                        // shows the same tab as before.
                        if (tabBindings.isNotEmpty()) {
                            tabBindings.forEachIndexed { i, tabBinding ->
                                if (selectedIndex == i) {
                                    tabBinding.styleTab(true)
                                } else {
                                    tabBinding.styleTab(false)
                                }
                            }
                        }
                    }
                }

                // Shown even when brandInfo is null or empty, in which case only the header was
                // bound.
                binding.llGs060.visibility = View.VISIBLE
            } else {
                // Already built, so the adapter is only told that its data changed, for example
                // after a brand's detailList was filled.
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Highlighting has no effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {}

    /**
     * Creates a new adapter for the given pages and attaches it with a horizontal layout and page
     * snapping. It also installs the scroll listener that keeps tabs, counter and progress in step
     * with the page the user settles on.
     */
    private fun setupPager(
        list: ArrayList<BaseModel>,
        key: String?,
        eventName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?,
        parentPos: Int,
        title: String?,
        name: String?,
        desc: String?
    ) {
        // A new DisplayVpAdapter is created on each call, replacing any earlier one in
        // pagerAdapter.
        binding.rvProduct.let { pager ->
            pagerAdapter = DisplayVpAdapter(
                list,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                key,
                eventName,
                mFirebaseAnalytics,
                title,
                name,
                desc,
                parentPos,
                source
            )

            pager.apply {
                layoutManager = LinearLayoutManager(pager.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = pagerAdapter
            }
            // Attaching again to the same RecyclerView does nothing, so repeated builds of this
            // holder reuse the one snap helper.
            snapHelper.attachToRecyclerView(pager)

            if (list.size > 0) {
                // The progress view starts at index 0 of the page count, regardless of
                // selectedIndex.
                binding.lvProgress.setSelection(list.size, 0)
            }
            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { pager.removeOnScrollListener(it) }
            // Captures the key passed in here, not sectionKey, to choose which counter a snap
            // writes.
            scrollListener = object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Acts only once scrolling stops, after the snap has settled on a page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val previousSelectedIndex = selectedIndex
                        recyclerView.layoutManager?.let {
                            // The snap helper reports the page it would snap to, whose adapter
                            // position becomes the new selection.
                            val centerView = snapHelper.findSnapView(it)
                            selectedIndex = recyclerView.layoutManager!!.getPosition(centerView!!)
                            // Settling on the same page as before changes nothing, so a tap-free
                            // return to the current page causes no refetch.
                            if (previousSelectedIndex != selectedIndex) {
                                when (key) {
                                    "28708" -> SingletonData.pageIndex = selectedIndex
                                    "28680" -> SingletonData.levelCount = selectedIndex
                                    "28679" -> SingletonData.stepCount = selectedIndex
                                    else -> SingletonData.limit = selectedIndex
                                }
                                if (tabBindings.isNotEmpty()) {
                                    tabBindings.forEachIndexed { i, tabBinding ->
                                        if (selectedIndex == i) {
                                            tabBinding.styleTab(true)
                                        } else {
                                            tabBinding.styleTab(false)
                                        }
                                    }
                                }
                                // Reads the brand at the pager position from brandInfoList, so
                                // pager pages and brand entries must share one order.
                                val hit = brandInfoList?.get(selectedIndex)
                                // A brand whose products are not loaded yet triggers a fetch; its
                                // result arrives through the observer registered in bindItem,
                                // which calls loadBrandProducts for every key.
                                if (hit?.detailList == null) {
                                    brandInfoList!![selectedIndex].brandCd?.let { brandCd ->
                                        mainViewModel.fetchBestBrandProductGs060Response(brandCd)
                                    }
                                    if (!brandInfoList.isNullOrEmpty()) {
                                        binding.lvProgress.setSelection(brandInfoList!!.size, selectedIndex)
                                        binding.rvProduct.scrollToPosition(selectedIndex)
                                    }
                                } else {
                                    if (!brandInfoList.isNullOrEmpty()) {
                                        binding.lvProgress.setSelection(brandInfoList!!.size, selectedIndex)
                                        binding.rvProduct.scrollToPosition(selectedIndex)
                                    }
                                    // Posting the refresh runs notifyDataSetChanged in a later
                                    // message rather than inside the scroll callback.
                                    pager.post { refreshPager() }
                                }
                            }
                        }
                    }
                }

                private fun refreshPager() {
                    pagerAdapter.notifyDataSetChanged()
                }
            }
            // The listener is added after the old one is removed, so only one listener per holder
            // reacts to snaps.
            pager.addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * Called from the observer once a brand's products are stored. It builds the header, pager and
     * tabs the first time; once tabs exist, it only notifies the adapter.
     */
    private fun loadBrandProducts(item: BestBrandProductListModel, key: String?, eventName: String?, mFirebaseAnalytics: FirebaseAnalytics?, position: Int) {
        // Tabs existing means setupPager already ran for this holder, so rebuilding would
        // duplicate pages and tabs.
        if (tabBindings.isEmpty()) {
            val title = item.title
            val name = item.cornerName
            val desc = item.cornerDesc
            val url = item.moreUrl
            Utils.bindHeaderTitle(context, title, binding.incHeader, url, false, source)

            item.brandInfo?.let { infoList ->
                if (infoList.isNotEmpty()) {
                    // Pages are rebuilt from item.brandInfo, whose entries get the detailList the
                    // observer just wrote when they are the same objects as the application
                    // list's.
                    val list = arrayListOf<BaseModel>()
                    item.brandInfo?.forEach { info ->
                        list.add(
                            BestHitProductListModel(
                                info.detailList,
                                info.brandImage,
                                info.brandUrl,
                                info.mainNmKr,
                                ViewType.BM_GS_060.ordinal)
                        )
                    }
                    // Tabs
                    item.brandInfo?.forEach { brandInfo ->
                        brandInfo.mainNmKr?.let { tabTitles.add(it) }
                    }

                    if (list.size > 0) {
                        setupPager(list, key, eventName, mFirebaseAnalytics, position, title, name, desc)
                    }
                    if (binding.llTab.childCount <= 0) {
                        tabTitles.forEachIndexed { index, tabTitle ->
                            addTab(tabTitle, tabTitles.size, index)
                        }
                    }

                    if (tabBindings.isNotEmpty()) {
                        tabBindings.forEachIndexed { i, tabBinding ->
                            if (selectedIndex == i) {
                                tabBinding.styleTab(true)
                            } else {
                                tabBinding.styleTab(false)
                            }
                        }
                    }
                }
            }

            // The section becomes visible once this first build finishes, undoing the hide done in
            // bindItem while waiting.
            binding.llGs060.visibility = View.VISIBLE
        } else {
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Styles one tab as active or inactive and returns its root view. Both states use the same
     * font and no font padding; only the text colour and background differ.
     */
    internal fun LayoutRoundSubTabBinding.styleTab(isActive: Boolean) = this.root.apply {
        if (isActive) {
            tvTab.apply {
                this.includeFontPadding = false
                this.typeface = ResourcesCompat.getFont(context, R.font.tab_font)
                this.setTextColor(ContextCompat.getColor(context, R.color.tab_text_selected))
                this.setBackgroundResource(R.drawable.bg_tab_selected)
            }
        } else {
            tvTab.apply {
                this.includeFontPadding = false
                this.typeface = ResourcesCompat.getFont(context, R.font.tab_font)
                this.setTextColor(ContextCompat.getColor(context, R.color.tab_text_unselected))
                this.setBackgroundResource(R.drawable.bg_tab_unselected)
            }
        }
    }
}
