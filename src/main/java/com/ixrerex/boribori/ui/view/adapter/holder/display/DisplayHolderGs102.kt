/*
 * Shows a corner's group entries as a horizontal, one-page-at-a-time carousel with a header and a
 * page indicator. bindItem binds the header from the corner's fields, wraps at most MAX_ITEMS
 * group entries as CornerGroupListModel, and hands them to setupPager. setupPager builds a
 * DisplayVpAdapter, attaches the layout manager and snapping, and installs a scroll listener. The
 * current page is kept per clickEventName in the shared SingletonData.positionItems list. Each
 * bind resets that page to 0, and the listener updates it when a scroll settles.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.PositionItem
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs084Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * Horizontally paged corner group list with a page progress indicator.
 */
class DisplayHolderGs102(
    var binding: ItemHolderGs084Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragmentRef: WeakReference<ListFragment>,
    var screenKey: String?,
) : BaseViewHolder<CornerListModel>(binding) {

    companion object {
        /**
         * Caps the pages: with 8 group entries, indices 0 to 4 are kept, giving 5 pages.
         */
        private const val MAX_ITEMS = 5
    }

    private lateinit var viewContext: Context
    /**
     * Rebuilt on every bind. The scroll listener reaches it through the holder, so a refresh
     * always hits the adapter from the latest bind.
     */
    private lateinit var pagerAdapter: DisplayVpAdapter
    /**
     * One snap helper is reused across binds, and the fling-listener check in setupPager keeps it
     * from being attached twice.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Null until the first bind, so there is nothing to remove the first time.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        rank: Int,
        position: Int,
        clickEventName: String?,
        viewEventName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        viewContext = context
        val title = item.cornerList.cornerTitle
        val screenName = item.cornerList.dispCornerNm
        val pageName = item.cornerList.cornerDesc
        // The corner's more-URL is passed as the header's catId argument.
        val catId = item.cornerList.cornerMoreUrl
        Utils.bindHeaderTitle(context, title, binding.incHeader, catId, false, screenKey)

        val rvList = ArrayList<BaseModel>()
        // The whole list is walked, but only the first MAX_ITEMS entries are added. An empty group
        // list gives an empty pager.
        item.cornerList.cornerGroupList.forEachIndexed { index, data ->
            if (index < MAX_ITEMS) {
                rvList.add(CornerGroupListModel(data, ViewType.BM_GS_102.ordinal))
            }
        }

        setupPager(
            rvList,
            clickEventName,
            viewEventName,
            analytics,
            title,
            screenName,
            pageName,
            rank
        )
    }

    private fun setupPager(
        rvList: ArrayList<BaseModel>,
        clickEventName: String?,
        viewEventName: String?,
        analytics: FirebaseAnalytics?,
        moduleName: String?,
        screenName: String?,
        pageName: String?,
        rank: Int
    ) {
        pagerAdapter =
            DisplayVpAdapter(
                rvList,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragmentRef,
                clickEventName,
                viewEventName,
                analytics,
                moduleName,
                screenName,
                pageName,
                rank,
                screenKey
            )

        binding.rvCategoryProduct.apply {
            this.layoutManager =
                LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = pagerAdapter
            if (onFlingListener == null) {
                snapHelper.attachToRecyclerView(this)
            }
        }
        // The indicator starts on page 0 of rvList.size pages.
        binding.lvProgress.setSelection(rvList.size, 0)

        // Finds or inserts the entry keyed by clickEventName and resets it to page 0. Holders with
        // the same event name share that one entry.
        SingletonData.positionItems.find { it.categoryNo == clickEventName }
            ?.let { it.position = 0 } ?: run {
            SingletonData.positionItems.add(PositionItem(0, clickEventName))
        }

        // Manually calculate the page position when scrolling
        // Each bind replaces the listener added by the previous bind.
        scrollListener?.let { binding.rvCategoryProduct.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling has stopped, which for a snapping list means a page has
                // settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                    val centerView = snapHelper.findSnapView(recyclerView.layoutManager)
                    // If no view can be snapped, this falls back to page 0. NO_POSITION from
                    // getPosition is filtered out below.
                    val pos = centerView?.let {
                        recyclerView.layoutManager!!.getPosition(it)
                    } ?: 0
                    if (RecyclerView.NO_POSITION != pos) {
                        SingletonData.positionItems.find { it.categoryNo == clickEventName }
                            ?.let { it.position = pos } ?: run {
                            SingletonData.positionItems.add(PositionItem(pos, clickEventName))
                        }
                        // With 5 pages settled on the third item, pos is 2 and the indicator gets
                        // (5, 2).
                        binding.lvProgress.setSelection(rvList.size, pos)
                        // Posted so the full data refresh runs after the current scroll callback
                        // instead of during it.
                        binding.rvCategoryProduct.post {
                            refreshAdapter(this@DisplayHolderGs102)
                        }
                    }
                }
            }

            // Only calls super, because page tracking happens at the idle state above.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            private fun refreshAdapter(holder: DisplayHolderGs102) {
                notifyAdapterChanged(holder)
            }

            // Notifies whichever adapter the holder holds at that moment, not the one captured
            // when the listener was created.
            private fun notifyAdapterChanged(holder: DisplayHolderGs102) {
                holder.pagerAdapter.notifyDataSetChanged()
            }
        }
        // Non-null because it was assigned just above.
        binding.rvCategoryProduct.addOnScrollListener(scrollListener!!)
    }

    /**
     * Highlighting has no visual effect for this holder.
     */
    override fun setHighlighted(flag: Boolean) {}
}
