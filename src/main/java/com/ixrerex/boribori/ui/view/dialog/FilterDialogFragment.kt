package com.ixrerex.boribori.ui.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixderex.common.ext.addMapValue
import com.ixderex.common.ext.gone
import com.ixderex.common.ext.visible
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.SearchData
import com.ixrerex.boribori.data.model.SelectFilterModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.DialogFragmentFilterBinding
import com.ixrerex.boribori.ui.view.adapter.FilterRvAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.filter.FilterModel
import com.ixrerex.boribori.ui.view.adapter.holder.filter.adapter.SelectFilterAdapter
import com.ixrerex.boribori.util.BenefitList
import com.ixrerex.boribori.util.FilterType
import com.ixrerex.boribori.util.GenderList
import com.ixrerex.boribori.util.ProductTypeList
import com.ixrerex.boribori.util.SeasonList
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.MainViewModel
import org.json.JSONArray

/**
 * 상품 필터. 검색 결과의 집계(상품 타입, 혜택, 카테고리, 가격, 색상, 브랜드, 성별, 시즌)로 필터 목록을
 * 만들고, 고를 때마다 결과 수를 다시 받아(searches/prdList/) 보여준다. 상품 그룹(gs113PrdGroupCd)이 있으면
 * 그 그룹의 검색(isSearchMode), 없으면 메인 검색의 필터다.
 */
class FilterDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_PRD_GROUP_CD = "KEY_PRD_GROUP_CD"
        private const val KEY_COUNT = "KEY_COUNT"

        fun newInstance(displayPositionId: Int?, dsCode: String, gs113PrdGroupCd: String, count: String): FilterDialogFragment {
            return FilterDialogFragment().apply {
                arguments = Bundle().also {
                    if (displayPositionId != null) it.putInt(KEY_POSITION, displayPositionId)
                    it.putString("KEY_DS_CODE", dsCode)
                    it.putString(KEY_PRD_GROUP_CD, gs113PrdGroupCd)
                    it.putString(KEY_COUNT, count)
                }
            }
        }

        /** The text a selected filter shows. */
        @JvmStatic
        fun filterLabelOf(model: SelectFilterModel): String = model.selectFilter

        /** The code a selected filter sends to the search. */
        @JvmStatic
        fun filterCodeOf(model: SelectFilterModel): String = model.value

        /** The search parameters the filters write (the filter tab's chips remove them under the same names). */
        private val FILTER_PARAMS = listOf("icnSet", "brandCd", "sgnCd", "gndCd", "interFreeYn", "cpnYn",
            "dpCtgrNo1", "dpCtgrNo2", "dpCtgrNo3", "reKeyword", "reviewStar", "strPrc", "endPrc", "fSet")
    }

    val mainViewModel: MainViewModel by activityViewModels()

    lateinit var binding: DialogFragmentFilterBinding
    lateinit var filterAdapter: FilterRvAdapter
    private lateinit var selectAdapter: SelectFilterAdapter

    var prdGroupCd: String = ""
    val isSearchMode: Boolean
        get() = prdGroupCd.isNotEmpty()

    /** Key of the count request this dialog waits for (the product group of its search). */
    val searchRequestKey: String
        get() = prdGroupCd
    var resultCount: Int = 0
    var searchData: SearchData? = null
        set(value) {
            field = value
            if (::filterAdapter.isInitialized) {
                filterAdapter.replaceItems(buildFilterList())
                filterAdapter.setFilterList(selectedFilters().mapNotNull { it.filterModel })
                filterAdapter.notifyDataSetChanged()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
        prdGroupCd = arguments?.getString(KEY_PRD_GROUP_CD) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentFilterBinding.inflate(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.incHeader.ivBack.setOnClickListener { dismiss() }
        binding.incHeader.ivClose.setOnClickListener { dismiss() }
        binding.tvResult.text = Utils.formatWonString(arguments?.getString(KEY_COUNT), false)

        filterAdapter = FilterRvAdapter(true, FilterDialogItemClickForwarder(this), FilterDialogScrollMoveForwarder(this), prdGroupCd)
        binding.rvFilter.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFilter.adapter = filterAdapter

        selectAdapter = SelectFilterAdapter(true, { removeFilter(it) }, prdGroupCd)
        binding.selectedFilterList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.selectedFilterList.adapter = selectAdapter

        binding.llReset.setOnClickListener {
            mainViewModel.resetFilter(isSearchMode, prdGroupCd)
            submitSelectListOf(emptyList())
            requestCount()
        }
        binding.llResult.setOnClickListener { dismiss() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogSearchResponseWatcher(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogSearchCountWatcher(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogSelectedFiltersLoader(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogSelectedFiltersWatcher(this))
        requestFilters()
    }

    /** The filters selected now for this dialog's search. */
    private fun selectedFilters(): List<SelectFilterModel> =
        if (isSearchMode) mainViewModel.selectFilterFlow(prdGroupCd).value else mainViewModel.selectedFilterState.value

    /** Asks for the aggregations of the search this dialog filters (the list's isOnlyList would leave them out). */
    private fun requestFilters() {
        if (isSearchMode) {
            mainViewModel.getGnbSearchFilterList(mainViewModel.getFilterParams(prdGroupCd) - "isOnlyList", prdGroupCd)
        } else {
            mainViewModel.getSearchFilterList(mainViewModel.filterMap)
        }
    }

    /**
     * Writes the selected filters into the search parameters (multi-valued ones comma-joined, the
     * category path as dpCtgrNo1..3, the price as strPrc/endPrc) and into the fSet settings, then asks
     * for the result count (and products) again.
     */
    private fun requestCount() {
        showProgress()
        val selected = selectedFilters()
        val params = if (isSearchMode) mainViewModel.getFilterParams(prdGroupCd) else mainViewModel.filterMap
        val settings = if (isSearchMode) mainViewModel.getFilterSettings(prdGroupCd) else mainViewModel.filterJson
        FILTER_PARAMS.forEach { params.remove(it) }
        settings.keys().asSequence().toList().forEach { settings.remove(it) }
        selected.forEach { model ->
            when (model.key) {
                "무료배송", "보리에디션" -> params.addMapValue("icnSet", model.key)
                "쿠폰할인" -> params["cpnYn"] = "Y"
                "무이자할부" -> params["interFreeYn"] = "Y"
                "icnSet", "brandCd", "sgnCd", "gndCd" -> params.addMapValue(model.key, model.value)
                "dpCtgrNo1", "dpCtgrNo2", "dpCtgrNo3" -> (model.filterModel as? FilterModel.CategoryFilterItem)?.let { category ->
                    category.parentCategoryCd1?.let { params["dpCtgrNo1"] = it }
                    category.parentCategoryCd2?.let { params["dpCtgrNo2"] = it }
                    params[model.key] = model.value
                }
                "price" -> (model.filterModel as? FilterModel.PriceFilterModel)?.let { price ->
                    params["strPrc"] = price.minPrice.toString()
                    if (price.maxPrice > 0) params["endPrc"] = price.maxPrice.toString()
                }
                "reKeyword", "reviewStar" -> params[model.key] = model.value
            }
            settings.put(model.key, (settings.optJSONArray(model.key) ?: JSONArray()).put(model.value))
        }
        if (settings.keys().hasNext()) params["fSet"] = settings.toString()
        if (isSearchMode) mainViewModel.getGnbSearchList(false, prdGroupCd) else mainViewModel.getSearchList(false)
    }

    /** Builds the filter sections the aggregations offer, each sorted as its list enum orders it. */
    private fun buildFilterList(): List<BaseModel> {
        val aggregations = searchData?.result?.aggregations ?: return emptyList()
        val list = ArrayList<BaseModel>()
        val goods = aggregations.icnNm?.goods.orEmpty()
        val productTypes = goods.mapNotNull { ProductTypeList.findItem(it) }
            .sortedWith(FilterDialogProductTypeComparator())
        if (productTypes.isNotEmpty()) {
            list.add(FilterModel.ProductTypeFilterModel(productTypes.map { it.text }, viewType = FilterType.PRODUCT_TYPE.ordinal))
        }
        val benefits = goods.mapNotNull { BenefitList.findItem(it) }
            .sortedWith(FilterDialogBenefitComparator())
        if (benefits.isNotEmpty()) {
            list.add(FilterModel.BenefitFilterModel(benefits.map { FilterModel.BenefitFilterItem(it.text, "Y") }))
        }
        aggregations.ctgr?.ctgr1?.buckets?.takeIf { it.isNotEmpty() }?.let { buckets ->
            list.add(FilterModel.CategoryFilterModel(buckets.flatMap { b1 ->
                val cd1 = b1.ctgrNo1 ?: ""
                listOf(FilterModel.CategoryFilterItem(1, cd1, b1.ctgrNm1 ?: "")) + b1.ctgr2?.buckets.orEmpty().flatMap { b2 ->
                    val cd2 = b2.ctgrNo2 ?: ""
                    listOf(FilterModel.CategoryFilterItem(2, cd2, b2.ctgrNm2 ?: "", cd1, b1.ctgrNm1)) + b2.ctgr3?.buckets.orEmpty().map { b3 ->
                        FilterModel.CategoryFilterItem(3, b3.ctgrNo3 ?: "", b3.ctgrNm3 ?: "", cd1, b1.ctgrNm1, cd2, b2.ctgrNm2)
                    }
                }
            }))
        }
        aggregations.price?.let { range ->
            list.add(FilterModel.PriceFilterModel(Utils.parseIntSafe(range.min), Utils.parseIntSafe(range.max)))
        }
        aggregations.aT114?.buckets?.takeIf { it.isNotEmpty() }?.let {
            list.add(FilterModel.ColorFilterModel(it, viewType = FilterType.COLOR.ordinal))
        }
        aggregations.brand?.buckets?.takeIf { it.isNotEmpty() }?.let { buckets ->
            list.add(FilterModel.BrandFilterModel(buckets.map { FilterModel.BrandFilterItem(it.key ?: "", it.name ?: "") }, viewType = FilterType.BRAND.ordinal))
        }
        val genders = aggregations.gndCd?.buckets.orEmpty().mapNotNull { GenderList.findItem(it.key, it.name) }
            .sortedWith(FilterDialogGenderComparator())
        if (genders.isNotEmpty()) {
            list.add(FilterModel.GenderFilterModel(genders.map { it.text }))
        }
        val seasons = aggregations.sgnCd?.buckets.orEmpty().mapNotNull { SeasonList.findItem(it.key) }
            .sortedWith(FilterDialogSeasonComparator())
        if (seasons.isNotEmpty()) {
            list.add(FilterModel.SeasonFilterModel(seasons.map { FilterModel.SeasonFilterItem(it.text, it.key) }))
        }
        return list
    }

    /**
     * A value of a filter section was tapped: a value already selected is taken off again, another
     * joins the selected filters (the category, price, rating and keyword replace their earlier
     * choice; the category "전체" only clears it), and the count is asked again. A sort option sets
     * the order of the search (sortSeq) instead.
     */
    fun onFilterItemClick(item: FilterModel) {
        val selected = when (item) {
            is FilterModel.BenefitFilterItem -> SelectFilterModel(item.name, FilterType.BENEFIT.ordinal, key = item.name, value = item.name)
            is FilterModel.ProductTypeFilterModel -> item.productTypeList.firstOrNull()?.let {
                SelectFilterModel(it, FilterType.PRODUCT_TYPE.ordinal, key = "icnSet", value = it)
            } ?: return
            is FilterModel.CategoryFilterItem -> SelectFilterModel(item.categoryName, FilterType.CATEGORY.ordinal, key = "dpCtgrNo${item.depth}", value = item.categoryCd)
            is FilterModel.BrandFilterItem -> SelectFilterModel(item.brandName, FilterType.BRAND.ordinal, key = "brandCd", value = item.brandCd)
            is FilterModel.ColorFilterItem -> SelectFilterModel(item.colorName, FilterType.COLOR.ordinal, isColor = true, key = "AT114", value = item.colorKey)
            is FilterModel.GenderFilterItem -> SelectFilterModel(item.gender, FilterType.GENDER.ordinal, key = "gndCd",
                value = GenderList.findItem(null, item.gender)?.key ?: item.gender)
            is FilterModel.SeasonFilterItem -> SelectFilterModel(item.name, FilterType.SEASON.ordinal, key = "sgnCd", value = item.key)
            is FilterModel.PriceFilterModel -> SelectFilterModel(item.selectText, FilterType.PRICE.ordinal, key = "price", value = "${item.minPrice},${item.maxPrice}")
            is FilterModel.FilterReviewModel -> SelectFilterModel(getString(R.string.filter_rating_format, item.reviewScore), FilterType.SCORE.ordinal,
                key = "reviewStar", value = item.reviewScore.toString())
            is FilterModel.SearchFilterModel -> SelectFilterModel(item.keyword, FilterType.RESULT_SEARCH.ordinal, key = "reKeyword", value = item.keyword)
            is FilterModel.SortFilterItem -> {
                (if (isSearchMode) mainViewModel.getFilterParams(prdGroupCd) else mainViewModel.filterMap)["sortSeq"] = item.key
                requestCount()
                return
            }
            else -> return
        }
        selected.filterModel = item
        selected.gs113PrdGroupCd = prdGroupCd
        val current = selectedFilters()
        val chosen = current.firstOrNull { it.key == selected.key && it.value == selected.value }
        val single = item is FilterModel.CategoryFilterItem || item is FilterModel.PriceFilterModel ||
            item is FilterModel.FilterReviewModel || item is FilterModel.SearchFilterModel
        if (single) mainViewModel.removeFilters({ it.filterType == selected.filterType }, isSearchMode, prdGroupCd)
        if (chosen != null && !single) {
            mainViewModel.removeFilterItem(chosen, isSearchMode, prdGroupCd)
        } else if (selected.selectFilter != "전체") {
            mainViewModel.addSelectedFilter(selected, isSearchMode, prdGroupCd)
        }
        requestCount()
    }

    private fun removeFilter(item: SelectFilterModel) {
        if (item.filterType == 99) {
            binding.llReset.performClick()
            return
        }
        mainViewModel.removeFilterItem(item, isSearchMode, prdGroupCd)
        filterAdapter.notifySelectionChanged(item)
        requestCount()
    }

    /** Scrolls the filter list to the section whose title was tapped. */
    fun filterScrollMove(position: Int) {
        (binding.rvFilter.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    /** Shows the selected filters in the strip above the list, or hides the strip when there are none. */
    fun submitSelectListOf(list: List<SelectFilterModel>) {
        if (list.isEmpty()) binding.flSelectList.gone() else binding.flSelectList.visible()
        selectAdapter.submitList(list)
    }

    fun updateFilterResultText(count: Int?) {
        hideProgress()
        resultCount = count ?: 0
        binding.tvResult.text = Utils.formatWon(resultCount, false)
    }

    private fun showProgress() {
        if (::binding.isInitialized) binding.llResult.isEnabled = false
    }

    fun hideProgress() {
        if (::binding.isInitialized) binding.llResult.isEnabled = true
    }
}
