/*
 * Builds a display list for one category tab from a template response, turning each corner into a
 * row whose ViewType name equals the corner code. The template comes either from the saved
 * instance state (a JSON copy, kept in preferences when long) or from fetchTemplateResponse, and
 * both paths end in setApiResponse. setApiResponse then starts follow-up requests for the corners
 * that need more data. Their answers arrive through the observers and lifecycle-scoped watchers
 * set up in observeViewModel and are written into the matching rows in place. Product search state
 * (categoryId, filter params, sort) goes through the activity-scoped MainViewModel, while
 * template, best and recommendation data use the fragment-scoped one.
 */
package com.ixrerex.boribori.ui.view

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.ixderex.common.ext.getBundleData
import com.ixderex.common.ext.putBundleData
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestCategoryProductListModel
import com.ixrerex.boribori.data.model.BestReviewListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DefaultModel
import com.ixrerex.boribori.data.model.GS112DataModel
import com.ixrerex.boribori.data.model.MoreDataModel
import com.ixrerex.boribori.data.model.RecommendProductListModel
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.TemplateResponse
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.FragmentListBinding
import com.ixrerex.boribori.ui.view.adapter.ListRvAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs039
import com.ixrerex.boribori.ui.view.adapter.holder.display.DisplayHolderGs078
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.base.BaseFragment
import com.ixrerex.boribori.ui.view.dialog.DialogHelper
import com.ixrerex.boribori.ui.view.dialog.SortBottomDialogFragment
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * 전시 리스트 (홈, GNB 탭). 카테고리의 템플릿(display/mobile/templates)을 받아 코너별 홀더로 그리고,
 * GS112 브랜드 탭, GS113 상품 검색(필터, 정렬), 보리에디션(29260) 목록, 베스트 리뷰를 이어서 불러온다.
 */
@AndroidEntryPoint(BaseFragment::class)
class ListFragment : Hilt_ListFragment<FragmentListBinding>(ListFragmentBindingInflater),
    ClickInterface.OnFilterClickListener,
    ClickInterface.OnSortClickListener,
    ClickInterface.OnLikeClickListener,
    ClickInterface.OnMoreClickListener,
    ClickInterface.OnCopyrightLogoutClickListener,
    SortBottomDialogFragment.OnSortListener,
    DisplayHolderGs039.OnGs039TabClickListener,
    DisplayHolderGs078.OnGs078TabClickListener {

    /**
     * Argument keys; KEY_CATEGORY is read again on every access of categoryCode2, so it must stay
     * in the arguments for the fragment's whole life.
     */
    companion object {
        const val KEY_CATEGORY = "KEY_CATEGORY"
        const val KEY_TEMPLATE = "KEY_TEMPLATE"
        const val KEY_TAB_NAME = "KEY_TAB_NAME"

        /**
         * A null dsCode is stored as null and read back as an empty string.
         */
        fun newInstance(categoryNo: String, templateNo: String, tabName: String, dsCode: String?, isPlpBori: Boolean = false): ListFragment {
            return ListFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_CATEGORY, categoryNo)
                    it.putString(KEY_TEMPLATE, templateNo)
                    it.putString(KEY_TAB_NAME, tabName)
                    it.putString(Constants.DS_CODE_KEY, dsCode)
                    it.putBoolean(Constants.PLP_BORI_KEY, isPlpBori)
                }
            }
        }
    }

    /**
     * Fragment-scoped model for the template and corner requests; activityMainViewModel is shared
     * with the activity and carries the product search, its filter params and the scroll position.
     */
    val mainViewModel: MainViewModel by viewModels()
    val activityMainViewModel: MainViewModel by activityViewModels()
    val dataStoreViewModel: DataStoreViewModel by viewModels()

    lateinit var listAdapter: ListRvAdapter
    /**
     * Set in onViewCreated and handed to the adapter and the more dialog; null before that.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Last template shown, from the network or restored state; onSaveInstanceState writes it out,
     * and an error answer leaves it unchanged.
     */
    private var templateData: TemplateResponse? = null

    /** The GNB category of this tab (dispCtgrNo), read from the arguments. */
    val categoryCode2: String
        get() = arguments?.getString(KEY_CATEGORY) ?: ""
    var tabName: String = ""
    var dsCode: String = ""
    /**
     * With categoryCode2 it keys the saved state and every template request.
     */
    private var templateNo: String = ""

    /** Product group code of this list's GS113 product search (the category number until a GS113 corner names one). */
    var categoryId: String = ""
    /**
     * Set by the arguments or by handlePlpSignal, and cleared only once handlePlpSignal has
     * scrolled to the filter tab.
     */
    var isPlpBori: Boolean = false
    var isBannerShown: Boolean = false
    /**
     * True during a pull-to-refresh so showProgress leaves the spinner to the gesture; the
     * template observer clears it on any answer.
     */
    var isRefreshing: Boolean = false
    var hasLoaded: Boolean = false
    var autoPlayEnabled: Boolean = true
    var itemOffset: Int = 0
    var brandIndex: Int = 0
    /**
     * Read from SingletonData on each access, so every ListFragment sees the same value.
     */
    val pageIndex: Int
        get() = SingletonData.pageIndex
    var gs085IndexSecond: Int = 0

    /** The filter chips of the product search, in the order the filter tab shows them. */
    var selectedFilters: List<SelectFilterModel> = emptyList()
    val items = mutableListOf<BaseModel>()
    var appliedProductFilters: List<FilterModel.ProductFilterModel>? = null

    /** GS112 brand tabs by product group code: (name, category number) pairs. */
    val filterOptions = mutableMapOf<String, List<Pair<String, String>>>()
    /**
     * Written by onGs112TabClick and read through selectedGs112Tabs.
     */
    private val gs112SelectedTabs = mutableMapOf<Pair<String, Int>, String>()
    /**
     * Keeps the GS113 watchers from being launched again when the template is reloaded.
     */
    private var productSearchStarted = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val categoryNo = categoryCode2
        templateNo = requireArguments().getString(KEY_TEMPLATE) ?: ""
        tabName = requireArguments().getString(KEY_TAB_NAME) ?: ""
        dsCode = requireArguments().getString(Constants.DS_CODE_KEY) ?: ""
        isPlpBori = requireArguments().getBoolean(Constants.PLP_BORI_KEY)
        // The GS113 search starts on the tab's own category until a GS113 corner with a group code
        // replaces it.
        categoryId = categoryNo

        // The adapter gets both models and a weak reference back, so it can call this fragment
        // without keeping it alive.
        listAdapter = ListRvAdapter(mainViewModel, dataStoreViewModel, categoryNo, tabName, firebaseAnalytics, dsCode, activityMainViewModel)
        listAdapter.listFragment = WeakReference(this)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = listAdapter
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                // The first visible row is stored on the activity-wide model under this tab's
                // category number.
                activityMainViewModel.setScrollPosition(first, categoryNo)
            }
        })
        // isRefreshing is set first so that showProgress, called by requestTemplate, leaves the
        // gesture's spinner alone.
        binding.swipeRefresh.setOnRefreshListener {
            isRefreshing = true
            requestTemplate()
        }

        // setApiResponse, called just below on restore, starts requests whose answers come through
        // these observers and watchers.
        observeViewModel()
        // A saved value starting with "pref:" is only a marker: the JSON is read from stored
        // bundle data under the same key and its "pref:" prefix removed; otherwise the saved value
        // is the JSON itself. Missing or unparsable JSON gives null and a fresh request.
        val restored = savedInstanceState?.getString(getSerializableKey())?.let { saved ->
            val json = if (saved.startsWith("pref:")) getBundleData(getSerializableKey(), "").removePrefix("pref:") else saved
            runCatching { Gson().fromJson<TemplateResponse>(json, ListFragmentTemplateResponseType().type) }.getOrNull()
        }
        // A restored template is drawn without a template request, but setApiResponse still starts
        // the corner requests.
        if (restored != null) {
            templateData = restored
            setApiResponse(restored)
        } else {
            requestTemplate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved before the first template arrives, so a fragment recreated then
        // requests it again.
        templateData?.let {
            val jsonString = Gson().toJson(it)
            // Longer JSON is stored as "pref:" plus the JSON, and the bundle only gets "pref:"
            // plus the key, e.g. "pref:ListFragment_100_7"; shorter JSON goes into the bundle
            // directly.
            if (jsonString.length > 200) {
                // 200자 이상은 Preference에 저장
                putBundleData(getSerializableKey(), "pref:$jsonString")
                outState.putString(getSerializableKey(), "pref:${getSerializableKey()}")
            } else {
                outState.putString(getSerializableKey(), jsonString)
            }
        }
    }

    /**
     * One key per class, category and template, e.g. "ListFragment_100_7", so tabs do not
     * overwrite each other's saved template.
     */
    private fun getSerializableKey(): String = "${javaClass.simpleName}_${categoryCode2}_${templateNo}"

    private fun requestTemplate() {
        showProgress()
        // The gender code from the data store filters the template; a missing value is sent as an
        // empty string.
        mainViewModel.fetchTemplateResponse(categoryCode2, templateNo, dataStoreViewModel.getString(Constants.GND_CD_KEY) ?: "")
    }

    private fun observeViewModel() {
        // Every template answer, Loading included, clears both refresh flags and the spinner; only
        // a success replaces templateData and redraws the rows.
        mainViewModel.templateDetailResultLive.observe(viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    templateData = response.data
                    response.data?.let { setApiResponse(it) }
                }

                is NetworkResult.Error -> Log.d("ListFragment", "templateResponse Error categoryNo=$categoryCode2")
                is NetworkResult.Loading -> {}
            }
            isRefreshing = false
            binding.swipeRefresh.isRefreshing = false
            hideProgress()
        }
        mainViewModel.bestReviewResult.observe(viewLifecycleOwner) { response ->
            if (response is NetworkResult.Success) {
                // The best-review row made by setApiResponse is filled in place; when no such row
                // is at the index, getOrNull or the cast gives null and the answer is dropped.
                val index = listAdapter.indexOfViewType(ViewType.BM_CM_012.ordinal)
                (listAdapter.items.getOrNull(index) as? BestReviewListModel)?.let {
                    it.reviewList = response.data?.data
                    listAdapter.replaceItemAt(it, index)
                }
            }
        }
        mainViewModel.bestDetailResultLive.observe(viewLifecycleOwner) { response ->
            if (response is NetworkResult.Success) {
                val products = response.data?.data
                // The products are also kept on the application object, whether or not this list
                // has a GS057 row.
                BoriApplication.getInstance().bestProducts = products
                val index = listAdapter.indexOfViewType(ViewType.BM_GS_057.ordinal)
                (listAdapter.items.getOrNull(index) as? BestCategoryProductListModel)?.let {
                    it.products = products
                    listAdapter.replaceItemAt(it, index)
                }
            }
        }
        mainViewModel.getRecommendProducts().observe(viewLifecycleOwner) { response ->
            if (response is NetworkResult.Success) {
                // Same in-place fill for the GS039 recommendation row, used for the first load and
                // for the tab clicks that refetch it.
                val index = listAdapter.indexOfViewType(ViewType.BM_GS_039.ordinal)
                (listAdapter.items.getOrNull(index) as? RecommendProductListModel)?.let {
                    it.recommendProductList = response.data?.data?.recommendProductDTO
                    listAdapter.replaceItemAt(it, index)
                }
            }
        }
        // These collectors run on the view's lifecycle scope: suspended below STARTED and
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            mainViewModel.searchEvents.collect(ListFragmentSearchBrandCollector(this@ListFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ListFragmentCategoryFilterWatcher(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ListFragmentSearchFilterWatcher(this, AtomicReference(null)))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ListFragmentProductFilterWatcher(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ListFragmentSearchListWatcher(this))
    }

    /**
     * Turns the template's corners into list rows (one row per corner whose code the list knows),
     * then starts the requests the GS112, GS113, edition and best-review corners need.
     */
    private fun setApiResponse(template: TemplateResponse) {
        // The two flags note which follow-up requests to send once the rows are set.
        val rows = ArrayList<BaseModel>()
        var gs113Corner = false
        var bestReviewCorner = false
        template.data?.cornerList?.forEach { corner ->
            val viewType = ViewType.entries.firstOrNull { it.name == corner.dispCornerCd } ?: return@forEach
            // Only the first detail of the first content of the first group is read; its textCont
            // serves as the product group code, empty when any level is missing.
            val detail = corner.cornerGroupList.firstOrNull()?.cornerContentList?.firstOrNull()?.detailList?.firstOrNull()
            val groupCode = detail?.textCont ?: ""
            when (viewType) {
                ViewType.BM_GS_112 -> {
                    rows.add(
                        GS112DataModel(
                            title = corner.cornerTitle, cornerCd = corner.dispCornerCd, cornerName = corner.dispCornerNm,
                            cornerDesc = corner.cornerDesc, cornerMoreUrl = corner.cornerMoreUrl, gs112PrdGroupCd = groupCode
                        )
                    )
                }

                // GS113 adds no row of its own; it only moves the product search to its group code
                // when one is given.
                ViewType.BM_GS_113 -> {
                    gs113Corner = true
                    if (groupCode.isNotEmpty()) categoryId = groupCode
                }

                ViewType.BM_CM_012 -> {
                    bestReviewCorner = true
                    rows.add(BestReviewListModel(corner.cornerTitle, corner.dispCornerNm, corner.cornerDesc, corner.cornerMoreUrl, null, viewType.ordinal))
                }

                ViewType.BM_GS_057 -> {
                    rows.add(
                        BestCategoryProductListModel(
                            corner.cornerTitle, corner.dispCornerNm, corner.cornerDesc, corner.cornerMoreUrl, detail?.imageUrlApp,
                            detail?.imgAlt, detail?.connUrl, detail?.textCont, detail?.textCont2, detail?.textCont4, null, viewType.ordinal
                        )
                    )
                    // The GS057 row starts with no products; the bestDetailResultLive observer
                    // fills it.
                    mainViewModel.fetchBestCategoryProductGs057Response(categoryCode2)
                }

                ViewType.BM_GS_039 -> {
                    rows.add(RecommendProductListModel(corner.cornerTitle, corner.dispCornerNm, corner.cornerDesc, corner.cornerMoreUrl, null, viewType.ordinal))
                    // Keyed by the first detail's product number, which may be null.
                    mainViewModel.fetchRecommendProductGs039Response(detail?.prdNo)
                }

                // 상품 목록을 따로 받아 그리는 코너 (모델이 코너 목록이 아니다): 이 목록에서는 그리지 않는다
                ViewType.BM_BF_030, ViewType.BM_BF_037, ViewType.BM_GS_053, ViewType.BM_GS_054, ViewType.BM_GS_055,
                ViewType.BM_GS_056, ViewType.BM_GS_060, ViewType.BM_GS_078, ViewType.BM_GS_088, ViewType.BM_GS_089,
                ViewType.BM_GS_090, ViewType.BM_GS_092, ViewType.BM_FM_025 -> {}

                else -> rows.add(CornerListModel(corner, viewType.ordinal))
            }
        }
        rows.add(DefaultModel(ViewType.COPYRIGHT.ordinal))
        listAdapter.setItems(rows)
        isBannerShown = true

        // Each GS112 row asks for its brand list with its own row position as the key, so the
        // answer can be routed back to that row; dpCtgrNo1 is sent empty and limit is the fixed
        // "0,18".
        rows.forEachIndexed { position, row ->
            if (row is GS112DataModel) {
                mainViewModel.getBrandSearchList(
                    mutableMapOf(
                        "dpCtgrNo1" to "",
                        "limit" to "0,18",
                        "prdGroupCd" to row.gs112PrdGroupCd,
                        "product_type" to "P",
                        "sortSeq" to "1",
                    ), position
                )
            }
        }
        // The GS113 search runs only when a GS113 corner exists and dsCode is not in
        // Constants.allTabs; the watchers are started before the first request.
        if (gs113Corner && dsCode !in Constants.allTabs) {
            startProductSearchCollectors()
            requestProductSearch(false)
        }
        // Category 29260 also loads its search filters and list through the activity-wide model,
        // apart from the corners.
        if (categoryCode2 == "29260") {
            activityMainViewModel.getSearchFilterList(mapOf("dpCtgrNo1" to categoryCode2))
            activityMainViewModel.getSearchList(false)
        }
        if (bestReviewCorner) {
            mainViewModel.fetchBestReviews()
        }
    }

    /** GS113: starts following this list's product group (its filter chips and filter results), once. */
    private fun startProductSearchCollectors() {
        // setApiResponse runs on every template load, so without this flag each refresh or gender
        // change would add another pair of watchers.
        if (productSearchStarted) return
        productSearchStarted = true
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ListFragmentGnbFilterWatcher(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ListFragmentGroupSearchWatcher(this))
    }

    /** GS113: the filter counts and the first page of products of this list's product group. */
    private fun requestProductSearch(isPage: Boolean) {
        showProgress()
        // Uses categoryId as left by setApiResponse; for a first page the filter request gets a
        // copy of the stored params without "isOnlyList", so the stored map keeps that key.
        activityMainViewModel.getGnbSearchList(isPage, categoryId)
        // the facets ask for the same page, so whichever answer comes last keeps the products on the list
        if (!isPage) activityMainViewModel.getGnbSearchFilterList(activityMainViewModel.getFilterParams(categoryId) - "isOnlyList", categoryId)
    }

    /** GS112: a tab of a brand corner was chosen; loads that tab's products into the corner's row. */
    fun onGs112TabClick(tab: Triple<Int, String, String>, prdGroupCd: String) {
        // tab.first is the row position and tab.second the category number; the third value is not
        // read.
        gs112SelectedTabs[prdGroupCd to tab.first] = tab.second
        // Unlike the first load in setApiResponse, this request names the tab's category and sets
        // isOnlyList.
        mainViewModel.getBrandSearchList(
            mutableMapOf(
                "dpCtgrNo1" to tab.second,
                "limit" to "0,18",
                "prdGroupCd" to prdGroupCd,
                "product_type" to "P",
                "sortSeq" to "1",
                "isOnlyList" to "true",
            ), tab.first
        )
    }

    /** The tab each GS112 corner has selected, by (product group code, row position). */
    fun selectedGs112Tabs(): Map<Pair<String, Int>, String> = gs112SelectedTabs

    fun scrollToTop() {
        if (::listAdapter.isInitialized) binding.rvList.scrollToPosition(0)
    }

    /** Stops the videos that the corners of this list play. */
    fun releaseVideo() {
        SingletonData.videoViews.forEach { it.stopPlayback() }
    }

    /** The gender filter (FAB) changed: reloads the template for that gender. */
    fun changeGenderCode(gndCode: String) {
        // Ignored before onViewCreated; the answer comes through the same template observer, which
        // hides the spinner. The given code is used only for this request, while requestTemplate
        // keeps reading the stored one.
        if (!::listAdapter.isInitialized) return
        showProgress()
        mainViewModel.fetchTemplateResponse(categoryCode2, templateNo, gndCode)
    }

    /** The PLP link (보리에디션 product list) was opened: scrolls to the filter tab once the list has it. */
    fun handlePlpSignal() {
        isPlpBori = true
        if (!::listAdapter.isInitialized) return
        // Scrolls only when the filter tab is found past the first row, leaving it 3 pixels below
        // the top; otherwise isPlpBori stays true.
        val index = listAdapter.indexOfViewType(ViewType.FILTER_TAB.ordinal)
        if (index > 0) {
            (binding.rvList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 3)
            isPlpBori = false
        }
    }

    fun showProgress() {
        // Skipped while detached, and during a pull-to-refresh since the gesture's spinner already
        // shows.
        if (isAdded && !isRefreshing) binding.swipeRefresh.isRefreshing = true
    }

    fun hideProgress() {
        // Needs an attached fragment with a live view, since binding is only valid then.
        if (isAdded && view != null) binding.swipeRefresh.isRefreshing = false
    }

    override fun onFilterClick(selected: Int?) {
        // selected is passed on with dsCode, the product group code and brandIndex as text.
        DialogHelper.instance.showFilter(childFragmentManager, selected, dsCode, categoryId, brandIndex.toString())
    }

    override fun onChange(sortList: ArrayList<String>, selected: String) {
        DialogHelper.instance.showSort(this, childFragmentManager, sortList, selected, "")
    }

    /** A sort was chosen in the sort sheet: the product search runs again in that order. */
    override fun onSortSelected(sortType: String, position: Int, priceText: String) {
        // Labels map to sort codes, e.g. "낮은 가격순" gives "3"; any other label gives "12".
        val sort = when (sortType) {
            "최신순" -> "2"
            "낮은 가격순" -> "3"
            "높은 가격순" -> "4"
            "할인율순" -> "5"
            "리뷰 많은순" -> "6"
            else -> "12"
        }
        // Written into the stored filter params of this product group, so the new order stays in
        // the params used by the following search.
        activityMainViewModel.getFilterParams(categoryId)["sortSeq"] = sort
        requestProductSearch(false)
    }

    /** A product's heart (GS112, the filter rows): they hand the product number; the wish is toggled (PUT order/wishes). */
    override fun onLikeBtnClick(position: Int) {
        mainViewModel.putWishesResponse(Wish(position))
    }

    override fun onMoreClick(item: MoreDataModel) {
        DialogHelper.instance.showMore(childFragmentManager, item, firebaseAnalytics, item.title)
    }

    override fun onLogout(onSuccess: (Boolean) -> Unit) {
        Utils.setLogoutData(requireContext(), null)
        onSuccess(true)
    }

    /**
     * The tab's number is sent as the GS039 key, and the answer refills the recommendation row.
     */
    override fun onTabClick(brandType: Int) {
        mainViewModel.fetchRecommendProductGs039Response(brandType.toString())
    }

    override fun onTabClick(code: String) {
        // Loads the GS078 best products for the tab's code.
        mainViewModel.fetchCategoryBestProductGs078Response(code)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Only a tab with its own dsCode that differs from the current environment switches
            // it: the old environment goes to linkKey, this dsCode becomes the environment, and a
            // page view is sent with both. Resuming the same tab again sends nothing.
            if (dsCode.isNotEmpty() && dsCode != BoriApplication.getInstance().environment) {
                BoriApplication.getInstance().linkKey = BoriApplication.getInstance().environment
                BoriApplication.getInstance().environment = dsCode
                Utils.sendAnalyticsPageView(requireActivity(), dataStoreViewModel, mainViewModel,
                    BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
            }
        } catch (e: Exception) {
            // Failures are reported and not rethrown, so onResume always completes.
            CrashReporter.reportException(e, "ListFragment setLocalDBPageView Exception dsCode=$dsCode", e)
        }
    }
}
