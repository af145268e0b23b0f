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

        /** Search parameter of each filter type. */
        private fun paramKeyOf(filterType: Int?): String = when (filterType) {
            FilterType.CATEGORY.ordinal -> "dpCtgrNo"
            FilterType.PRODUCT_TYPE.ordinal -> "icnNm"
            FilterType.BENEFIT.ordinal -> "dlvFreeYn"
            FilterType.BRAND.ordinal -> "brandCd"
            FilterType.COLOR.ordinal -> "AT114"
            FilterType.SEASON.ordinal -> "sgnCd"
            FilterType.GENDER.ordinal -> "gndCd"
            FilterType.PRICE.ordinal -> "price"
            else -> "filter"
        }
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

        filterAdapter = FilterRvAdapter(true, FilterDialogFragmentSetAdapterClosure(this), FilterDialogFragmentSetAdapterClosure2(this), prdGroupCd)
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

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogFragmentObserveFilterListResponseClosure1x1(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogFragmentObserveSearchListCountClosure1x1(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogFragmentSetAdapterClosure6x1(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(FilterDialogFragmentSetAdapterClosure7x1(this))
        requestFilters()
    }

    /** Asks for the aggregations of the search this dialog filters. */
    private fun requestFilters() {
        if (isSearchMode) {
            mainViewModel.getGnbSearchFilterList(mainViewModel.getFilterParams(prdGroupCd), prdGroupCd)
        } else {
            mainViewModel.getSearchFilterList(mainViewModel.filterMap)
        }
    }

    /** Asks for the result count (and products) with the filters selected now. */
    private fun requestCount() {
        showProgress()
        val selected = mainViewModel.selectFilterFlow(prdGroupCd).value.takeIf { isSearchMode }
            ?: mainViewModel.selectedFilterState.value
        val params = if (isSearchMode) mainViewModel.getFilterParams(prdGroupCd) else mainViewModel.filterMap
        params.keys.removeAll { key -> FilterType.entries.any { paramKeyOf(it.ordinal) == key } }
        selected.groupBy { paramKeyOf(it.filterType) }.forEach { (key, models) ->
            params[key] = models.joinToString(",") { filterCodeOf(it) }
        }
        if (isSearchMode) mainViewModel.getGnbSearchList(false, prdGroupCd) else mainViewModel.getSearchList(false)
    }

    /** Builds the filter sections the aggregations offer, each sorted as its list enum orders it. */
    private fun buildFilterList(): List<BaseModel> {
        val aggregations = searchData?.result?.aggregations ?: return emptyList()
        val list = ArrayList<BaseModel>()
        val goods = aggregations.icnNm?.goods.orEmpty()
        val productTypes = goods.mapNotNull { ProductTypeList.findItem(it) }
            .sortedWith(FilterDialogFragmentBuildProductTypeFilterInlinedSortedByClosure())
        if (productTypes.isNotEmpty()) {
            list.add(FilterModel.ProductTypeFilterModel(productTypes.map { it.text }, viewType = FilterType.PRODUCT_TYPE.ordinal))
        }
        val benefits = goods.mapNotNull { BenefitList.findItem(it) }
            .sortedWith(FilterDialogFragmentBuildBenefitFilterInlinedSortedByClosure())
        if (benefits.isNotEmpty()) {
            list.add(FilterModel.BenefitFilterModel(benefits.map { FilterModel.BenefitFilterItem(it.text, "Y") }))
        }
        aggregations.ctgr?.ctgr1?.buckets?.takeIf { it.isNotEmpty() }?.let { buckets ->
            list.add(FilterModel.CategoryFilterModel(buckets.map { FilterModel.CategoryFilterItem(1, it.ctgrNo1 ?: "", it.ctgrNm1 ?: "") }))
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
            .sortedWith(FilterDialogFragmentBuildGenderFilterInlinedSortedByClosure())
        if (genders.isNotEmpty()) {
            list.add(FilterModel.GenderFilterModel(genders.map { it.text }))
        }
        val seasons = aggregations.sgnCd?.buckets.orEmpty().mapNotNull { SeasonList.findItem(it.key) }
            .sortedWith(FilterDialogFragmentBuildSeasonFilterInlinedSortedByClosure())
        if (seasons.isNotEmpty()) {
            list.add(FilterModel.SeasonFilterModel(seasons.map { FilterModel.SeasonFilterItem(it.text, it.key) }))
        }
        return list
    }

    /** A value of a filter section was chosen: it joins the selected filters and the count is asked again. */
    fun onFilterItemClick(item: FilterModel) {
        val selected = when (item) {
            is FilterModel.BenefitFilterItem -> SelectFilterModel(item.name, FilterType.BENEFIT.ordinal, value = item.key)
            is FilterModel.CategoryFilterItem -> SelectFilterModel(item.categoryName, FilterType.CATEGORY.ordinal, value = item.categoryCd)
            is FilterModel.BrandFilterItem -> SelectFilterModel(item.brandName, FilterType.BRAND.ordinal, value = item.brandCd)
            is FilterModel.ColorFilterItem -> SelectFilterModel(item.colorName, FilterType.COLOR.ordinal, isColor = true, value = item.colorKey)
            is FilterModel.GenderFilterItem -> SelectFilterModel(item.gender, FilterType.GENDER.ordinal,
                value = GenderList.findItem(null, item.gender)?.key ?: item.gender)
            is FilterModel.SeasonFilterItem -> SelectFilterModel(item.name, FilterType.SEASON.ordinal, value = item.key)
            is FilterModel.PriceFilterModel -> SelectFilterModel(item.selectText, FilterType.PRICE.ordinal, value = "${item.minPrice},${item.maxPrice}")
            else -> return
        }
        selected.filterModel = item
        selected.gs113PrdGroupCd = prdGroupCd
        mainViewModel.addSelectedFilter(selected, isSearchMode, prdGroupCd)
        requestCount()
    }

    private fun removeFilter(item: SelectFilterModel) {
        mainViewModel.removeFilterItem(item, isSearchMode, prdGroupCd)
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
