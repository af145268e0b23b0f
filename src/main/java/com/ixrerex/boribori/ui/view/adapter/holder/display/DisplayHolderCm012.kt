/*
 * Shows a horizontal strip of best reviews that waits on the app-wide
 * BoriApplication.instance.bestReviews cache. While that cache is null or empty, bindItem hides
 * the section and asks MainViewModel to fetch it. Once the cache is filled, the item's own
 * reviewList decides visibility, up to ten reviews become BestReviewModel rows, and
 * setupRecyclerView builds a new DisplayVpAdapter for them. A scroll listener, replaced on each
 * bind, keeps lvProgress in step with the last fully visible card.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.BestReviewListModel
import com.ixrerex.boribori.data.model.BestReviewModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderCm012Binding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderCm012(
    private var binding: ItemHolderCm012Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val sourceTag: String?
) : BaseViewHolder<BestReviewListModel>(binding) {

    private lateinit var pagerAdapter: DisplayVpAdapter
    /**
     * Holds the listener from the last bind that added one, so that listener can be removed before
     * the list is rebound.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun setHighlighted(isHighlighted: Boolean) {

    }

    override fun bindItem(
        context: Context,
        items: List<BestReviewListModel>,
        item: BestReviewListModel,
        rank: Int,
        position: Int,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        if (BoriApplication.instance.bestReviews.isNullOrEmpty()) {
            binding.clCm012.visibility = View.GONE
            // The item's fields are not read on this path, so the header and list keep whatever an
            // earlier bind set.
            mainViewModel.fetchBestReviews()
        } else {
            val bestReviewModels = arrayListOf<BaseModel>()

            val theme = item.title
            val title = item.cornerName
            val pageName = item.cornerDesc
            val moreUrl = item.moreUrl ?: ""

            // moreUrl goes into the header argument that DisplayHolderCm010 fills with cornerDesc.
            Utils.bindHeaderTitle(context, theme, binding.incHeader, moreUrl, false, sourceTag)

            // Fewer than three reviews, or none, hides the section and returns before the adapter
            // and listener are rebuilt, so those from an earlier bind stay attached.
            if (item.reviewList.isNullOrEmpty() || item.reviewList!!.size < 3) {
                binding.clCm012.visibility = View.GONE
                return
            } else {
                binding.clCm012.visibility = View.VISIBLE
            }

            // Example: 14 reviews give models for indices 0 to 9, each carrying its own index; the
            // other four are still iterated but skipped.
            item.reviewList!!.forEachIndexed { index, bestReview ->
                if (index < 10) { // 최초 10개만
                    bestReviewModels.add(
                        BestReviewModel(
                            theme,
                            title,
                            pageName,
                            bestReview,
                            index,
                            ViewType.BM_CM_012.ordinal
                        )
                    )
                }
            }

            setupRecyclerView(bestReviewModels, clickEvent, viewEvent, firebaseAnalytics, theme, title, pageName, rank)
        }
    }

    private fun setupRecyclerView(
        bestReviewModels: ArrayList<BaseModel>,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        theme: String?,
        title: String?,
        pageName: String?,
        position: Int
    ) {
        binding.let {
            // Passes true where DisplayHolderCm010 passes false, and passes no fragment reference.
            pagerAdapter = DisplayVpAdapter(
                bestReviewModels,
                true,
                false,
                mainViewModel,
                dataStoreViewModel,
                null,
                clickEvent,
                viewEvent,
                firebaseAnalytics,
                theme,
                title,
                pageName,
                position,
                sourceTag
            )
            it.rvVreview.apply {
                layoutManager =
                    LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = pagerAdapter
            }

            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { old -> it.rvVreview.removeOnScrollListener(old) }
            // With a single model no listener is added and the indicator is not reset; the field
            // keeps the listener just removed, and removing it again later has no effect.
            if (bestReviewModels.size > 1) {
                binding.lvProgress.setSelection(bestReviewModels.size, 0)
                scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Throws if the list has no LinearLayoutManager; the one set above meets
                        // this.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        val newState = layoutManager!!.findLastCompletelyVisibleItemPosition()
                        binding.lvProgress.setSelection(bestReviewModels.size, newState)
                    }
                }
                it.rvVreview.addOnScrollListener(scrollListener!!)
            }
        }
    }
}
