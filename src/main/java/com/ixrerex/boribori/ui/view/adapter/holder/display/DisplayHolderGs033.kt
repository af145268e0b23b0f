/*
 * Shows a corner as a horizontally paged strip of its groups, with a progress indicator and the
 * last settled page stored per category. bindItem binds the header, wraps every entry of
 * cornerGroupList as a CornerGroupListModel tagged with the BM_GS_033 view type, and passes the
 * list to setupPager. setupPager builds a DisplayVpAdapter, configures the RecyclerView, and
 * resets the stored page for categoryNoName in SingletonData.mainPositions to 0. It then swaps in
 * a scroll listener. When a scroll comes to rest, that listener writes the centred page into the
 * same shared entry and moves the progress indicator to it.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.PositionItem
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs033Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderGs033(private val binding: ItemHolderGs033Binding, private val mainViewModel: MainViewModel,
                private val dataStoreViewModel: DataStoreViewModel, private val listFragmentRef: WeakReference<ListFragment>, private val defaultKey: String?) : BaseViewHolder<CornerListModel>(binding) {

    // BM_GS_033
    private var loaded = false
    private lateinit var pagerAdapter: DisplayVpAdapter

    // used to find the centred item once scrolling stops
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * Kept so the next bind can remove it; without this, a recycled holder would stack one
     * listener per bind, and each of them would update the shared position entry.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private fun setupPager(
        filteredItems: ArrayList<BaseModel>,
        categoryNoName: String?,
        type: String?,
        analytics: FirebaseAnalytics?,
        title: String?,
        stitle: String?,
        path: String?,
        listSize: Int,

        ) {
        // A new adapter is created on every bind, with the corner's header fields, listSize and
        // defaultKey passed through unchanged.
        pagerAdapter = DisplayVpAdapter(
            filteredItems, false, false, mainViewModel, dataStoreViewModel, listFragmentRef,
            categoryNoName, type, analytics, title,
            stitle, path, listSize, defaultKey
        )

        // The indicator is shown only when there are at least two pages; with zero or one group it
        // is removed from layout.
        if (filteredItems.size > 1) {
            binding.lvProgress.visibility = View.VISIBLE
        } else {
            binding.lvProgress.visibility = View.GONE
        }

        binding.rvProduct.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = pagerAdapter
            // attachToRecyclerView sets an OnFlingListener and throws if one is already set, so on
            // a recycled view the helper attached by an earlier bind is kept rather than attaching
            // another.
            if (onFlingListener == null) PagerSnapHelper().attachToRecyclerView(this)

            // Each bind starts at the first page: the indicator gets the page count and index 0,
            // and the stored page for this category is overwritten with 0 even if its entry
            // already held another page.
            binding.lvProgress.setSelection(filteredItems.size, 0)
            val position = 0
            val item = SingletonData.mainPositions.find {
                it.categoryNo == categoryNoName
            }
            if (item != null)
                item.position = position
            else
                SingletonData.mainPositions.add(PositionItem(position, categoryNoName))

            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { removeOnScrollListener(it) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 스크롤 멈추었을때
                        if (recyclerView.layoutManager == null) {
                            return
                        }
                        // The field's snap helper finds the child closest to the centre of the
                        // horizontal layout; its adapter position is the page the user settled on.
                        val centerView = pagerSnapHelper.findSnapView(recyclerView.layoutManager!!)!!
                        val pos = recyclerView.layoutManager!!.getPosition(centerView)

                        // Example: with four groups, settling on the third page gives pos 2, so
                        // the category's entry becomes 2 and the indicator is set to (4, 2).
                        if (RecyclerView.NO_POSITION != pos) {
                            val item = SingletonData.mainPositions.find {
                                it.categoryNo == categoryNoName
                            }
                            if (item != null)
                                item.position = pos
                            else
                                SingletonData.mainPositions.add(PositionItem(pos, categoryNoName))
                            binding.lvProgress.setSelection(filteredItems.size, pos)
                            // Posted so the adapter is notified after this scroll callback returns
                            // rather than while the RecyclerView is still handling the scroll;
                            // every page is then rebound.
                            binding.rvProduct.post { pagerAdapter.notifyDataSetChanged() }
                        }
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }
    }

    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        item: CornerListModel,
        listSize: Int,
        position: Int,
        categoryNoName: String?,
        type: String?,
        analytics: FirebaseAnalytics?,
    ) {
        val title = item.cornerList.cornerTitle
        val stitle = item.cornerList.dispCornerDesc
        val path = item.cornerList.cornerMoreUrl
        val headerImage = item.cornerList.imgUrl
        context.let {
            Utils.bindHeaderTitle(
                it,
                title,
                binding.incHeader,
                headerImage,
                false,
                defaultKey
            )
        }

        // Every group is kept without filtering and tagged with the BM_GS_033 ordinal as its view
        // type.
        val filteredItems = ArrayList<BaseModel>()
        item.cornerList.cornerGroupList.forEach { group ->
            filteredItems.add(CornerGroupListModel(group, ViewType.BM_GS_033.ordinal))
        }
        setupPager(
            filteredItems,
            categoryNoName,
            type,
            analytics,
            title,
            stitle,
            path,
            listSize
        )
    }

    override fun setHighlighted(isHighlighted: Boolean) {

    }
}
