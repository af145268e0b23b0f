/*
 * Shows a best-ranking list in one RecyclerView and reloads the whole list whenever a row's
 * control changes the query. The fragment keeps the query state (period, category group, hot-deal
 * flag), and requestList sends it to the fragment-scoped MainViewModel. One of two LiveData
 * observers then rebuilds every row from the answer. Which request runs is decided by
 * SingletonData.bestProductKey at call time, not by the tab name argument. The holders reach this
 * fragment through the listener interfaces it implements, all of which are registered in
 * onViewCreated.
 */
package com.ixrerex.boribori.ui.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestBrandProductModel
import com.ixrerex.boribori.data.model.BestCategoryHeaderListModel
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BestProductListModel
import com.ixrerex.boribori.data.model.BestUpdateDateModel
import com.ixrerex.boribori.data.model.DefaultModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.FragmentBestBinding
import com.ixrerex.boribori.ui.view.adapter.BestRvAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestCategoryHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestFilterHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestItemHolder
import com.ixrerex.boribori.ui.view.adapter.holder.best.BestTitleHolder
import com.ixrerex.boribori.ui.view.base.BaseFragment
import com.ixrerex.boribori.util.ClickInterface
import com.ixrerex.boribori.util.Constants
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

/**
 * 베스트 탭 (GNB 28698). 상품 베스트 랭킹(searches/best/)과 브랜드 베스트(searches/bestBrand/)를
 * 기간, 카테고리 그룹, 핫딜 필터로 불러와 보여준다.
 */
@AndroidEntryPoint(BaseFragment::class)
class BestFragment : Hilt_BestFragment<FragmentBestBinding>(FragmentBestBinding::inflate),
    BestTitleHolder.OnTabClickListener,
    BestTitleHolder.OnSortClickListener,
    BestTitleHolder.OnTooltipClickListener,
    BestFilterHolder.OnFilterClickListener,
    BestCategoryHolder.OnCategoryTabClickListener,
    BestItemHolder.OnLikeClickListener,
    ClickInterface.OnCopyrightLogoutClickListener {

    /**
     * Argument keys read back in onViewCreated; a null bestCategory or dsCode is stored as null
     * and becomes an empty string there.
     */
    companion object {
        const val KEY_TAB_NAME = "KEY_TAB_NAME"
        const val KEY_BEST_CATEGORY = "KEY_BEST_CATEGORY"

        fun newInstance(tabName: String, bestCategory: String?, dsCode: String? = null): BestFragment {
            return BestFragment().apply {
                arguments = Bundle().also {
                    it.putString(KEY_TAB_NAME, tabName)
                    it.putString(KEY_BEST_CATEGORY, bestCategory)
                    it.putString(Constants.DS_CODE_KEY, dsCode)
                }
            }
        }

        /**
         * Value of SingletonData.bestProductKey that switches requestList to the brand ranking.
         */
        private const val TAB_BRAND = "bestBrand"
        /**
         * Number of products asked for in one product ranking request; the list shows that single
         * page with no paging.
         */
        private const val PAGE_SIZE = 100
    }

    /**
     * Fragment-scoped model that carries this tab's requests and answers; activityMainViewModel is
     * the activity's shared instance and here only receives the scroll position.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val activityMainViewModel: MainViewModel by activityViewModels()
    private val dataStoreViewModel: DataStoreViewModel by viewModels()

    private lateinit var bestAdapter: BestRvAdapter
    private var tabName: String = ""
    private var dsCode: String = ""

    /** Period of the ranking (the sort sheet's choice) and the category group it is limited to. */
    private var interval: String = "D"
    private var bestCategory: String = ""
    /**
     * Hot-deal flag sent with both requests: "Y" while the filter is selected, "N" otherwise.
     */
    private var dealYn: String = "N"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, so an absent category group is sent as an
        // empty string.
        tabName = requireArguments().getString(KEY_TAB_NAME) ?: ""
        bestCategory = requireArguments().getString(KEY_BEST_CATEGORY) ?: ""
        dsCode = requireArguments().getString(Constants.DS_CODE_KEY) ?: ""

        // Every holder callback is routed to this fragment; the weak reference lets the adapter
        // reach it without keeping it alive.
        bestAdapter = BestRvAdapter(dsCode, null)
        bestAdapter.bestFragment = WeakReference(this)
        bestAdapter.setOnTabClickListener(this)
        bestAdapter.setOnSortClickListener(this)
        bestAdapter.setOnTooltipClickListener(this)
        bestAdapter.setOnFilterClickListener(this)
        bestAdapter.setOnCategoryTabClickListener(this)
        bestAdapter.setOnLikeClickListener(this)
        bestAdapter.setOnCopyrightLogoutClickListener(this)
        binding.rvBest.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBest.adapter = bestAdapter
        binding.rvBest.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports the first visible row to the activity-wide model under the fixed key
                // "28698"; a layout manager that is not linear reports 0.
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                activityMainViewModel.setScrollPosition(first, "28698")
            }
        })
        // Pull-to-refresh repeats the current query; requestList turns the spinner on and each
        // observer turns it off on any answer, error included.
        binding.swipeRefresh.setOnRefreshListener { requestList() }

        mainViewModel.bestResultLive.observe(viewLifecycleOwner) { response ->
            binding.swipeRefresh.isRefreshing = false
            when (response) {
                is NetworkResult.Success -> showProducts(response.data?.data.orEmpty())
                is NetworkResult.Error -> Log.d("BestFragment", "bestResult Error")
                is NetworkResult.Loading -> {}
            }
        }
        mainViewModel.bestBrandListResultLive.observe(viewLifecycleOwner) { response ->
            binding.swipeRefresh.isRefreshing = false
            if (response is NetworkResult.Success) {
                val rows = ArrayList<BaseModel>()
                rows.add(BestUpdateDateModel(null, ViewType.BEST_TITLE.ordinal))
                response.data?.data?.forEach { brand ->
                    rows.add(BestBrandProductModel(ArrayList(brand.prdList.orEmpty()), ViewType.BEST_BRAND_PRODUCT.ordinal))
                }
                rows.add(DefaultModel(ViewType.COPYRIGHT.ordinal))
                bestAdapter.replaceItems(rows)
                bestAdapter.notifyDataSetChanged()
            }
        }
        // First load uses the defaults: daily period, the argument's category group, no hot-deal
        // filter.
        requestList()
    }

    private fun requestList() {
        binding.swipeRefresh.isRefreshing = true
        // The brand request takes no category group, so a chosen group only affects the product
        // ranking.
        if (SingletonData.bestProductKey == TAB_BRAND) {
            mainViewModel.fetchBestBrandList(interval, dealYn, 0)
        } else {
            // The other parameters are fixed empty strings or 0; only period, hot-deal flag,
            // category group and page size vary.
            mainViewModel.fetchBestList(interval, dealYn, "", bestCategory, "", 0, "", "", PAGE_SIZE)
        }
    }

    /** Title row, category groups, hot-deal filter, then the ranking two products a row. */
    private fun showProducts(products: List<BestProductDTO>) {
        val rows = ArrayList<BaseModel>()
        // The update date shown comes from the first product's bestDt; an empty list gives null.
        rows.add(BestUpdateDateModel(products.firstOrNull()?.bestDt, ViewType.BEST_TITLE.ordinal))
        rows.add(BestCategoryHeaderListModel(BoriApplication.getInstance().getGroupCategoryList2(), ViewType.BEST_SUB_TAB.ordinal))
        rows.add(DefaultModel(ViewType.BEST_FILTER.ordinal))
        // Products are paired into rows of two: 5 products give rows of 2, 2 and 1.
        products.chunked(2).forEach {
            rows.add(BestProductListModel(it, 0, ViewType.BEST_ITEM.ordinal, dealYn))
        }
        rows.add(DefaultModel(ViewType.COPYRIGHT.ordinal))
        bestAdapter.replaceItems(rows)
        bestAdapter.notifyDataSetChanged()
    }

    fun scrollToTop() {
        // Does nothing until onViewCreated has created the adapter.
        if (::bestAdapter.isInitialized) binding.rvBest.scrollToPosition(0)
    }

    /**
     * The tab name is ignored; the request kind follows SingletonData.bestProductKey, which must
     * already hold the new tab for the right list to load.
     */
    override fun onTabSelected(tabName: String) {
        requestList()
    }

    /**
     * Ignores sortOption and advances the period one step per call, wrapping D to W, W to M, and M
     * or anything else back to D; the shared label follows, so two calls from the default give M
     * and 월간.
     */
    override fun onSortSelected(sortOption: String) {
        // 기간: 일간 -> 주간 -> 월간 순으로 바꾼다
        interval = when (interval) {
            "D" -> "W"
            "W" -> "M"
            else -> "D"
        }
        SingletonData.periodLabel = when (interval) {
            "W" -> "주간"
            "M" -> "월간"
            else -> "일간"
        }
        requestList()
    }

    override fun onTooltipClicked(view: View, description: String) {
        Toast.makeText(requireContext(), description, Toast.LENGTH_SHORT).show()
    }

    /**
     * filterKey is not read; the selected state alone sets the hot-deal flag before the reload.
     */
    override fun onFilterClick(filterKey: String, isSelected: Boolean) {
        dealYn = if (isSelected) "Y" else "N"
        requestList()
    }

    /**
     * Only groupCode is kept; it goes with this and every later product ranking request until
     * another group is chosen.
     */
    override fun onTabSelected(parentIndex: Int, tabName: String, itemIndex: Int, groupCode: String, layoutCode: String) {
        bestCategory = groupCode
        requestList()
    }

    /**
     * The wish is sent only for a logged-in member; Utils.checkMemberLogin decides what happens
     * otherwise.
     */
    override fun onLikeClick(productNo: Int) {
        Utils.checkMemberLogin(requireContext(), dataStoreViewModel) { isLogin ->
            if (isLogin) mainViewModel.putWishesResponse(Wish(productNo))
        }
    }

    /**
     * Clears the stored login data and reports success to the caller without waiting on any
     * result.
     */
    override fun onLogout(onSuccess: (Boolean) -> Unit) {
        Utils.setLogoutData(requireContext(), null)
        onSuccess(true)
    }
}
