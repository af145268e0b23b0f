/*
 * Shows a corner's groups as a horizontal, snapping RecyclerView of pages, one page per corner
 * group, with a progress indicator. bindItem binds the header and wraps each group in a
 * CornerGroupListModel. setUpRecyclerView then builds a new DisplayVpAdapter and resets both the
 * indicator and the shared SingletonData.selectedIndex to 0. When a scroll comes to rest, the
 * snapped page's position is written to SingletonData.selectedIndex and to the indicator, and a
 * refresh of the whole adapter is posted.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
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

@SuppressLint("NotifyDataSetChanged")
class DisplayHolderGs084(
    var binding: ItemHolderGs084Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    private val listFragmentRef: WeakReference<ListFragment>,
    private var pageCode: String?,
) : BaseViewHolder<CornerListModel>(binding) {
    private lateinit var context: Context
    private lateinit var pagerAdapter: DisplayVpAdapter
    private var isAttached = false
    /**
     * Kept for the life of the holder, so every bind attaches the same helper.
     */
    private var snapHelper = PagerSnapHelper()
    /**
     * The listener added by the latest bind, kept so the next bind can remove it.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        sectionPosition: Int,
        gtmText: String?,
        gtmValue: String?,
        analytics: FirebaseAnalytics?,
    ) {
        this.context = context

        // CornerTitle, CornerList(array)

        var cornerTitle = item.cornerList.cornerTitle
        var cornerTabTitle = item.cornerList.dispCornerNm
        var cornerDesc = item.cornerList.cornerDesc
        var cornerMoreUrl = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(context, cornerTitle, binding.incHeader, cornerMoreUrl, false, pageCode)

        val cornerGroupList = item.cornerList.cornerGroupList

        // Every group becomes one page, with no filtering, so the page count equals the group
        // count. An empty group list gives an empty pager.
        val list = ArrayList<BaseModel>()
        for (cornerGroup in cornerGroupList) {
            list.add(CornerGroupListModel(cornerGroup, ViewType.BM_GS_084.ordinal))
        }

        setUpRecyclerView(list, gtmText, gtmValue, analytics, cornerTitle, cornerTabTitle, cornerDesc, position)
    }

    override fun setHighlighted(highlighted: Boolean) {
    }

    private fun setUpRecyclerView(
        list: ArrayList<BaseModel>,
        gtmText: String?,
        gtmValue: String?,
        analytics: FirebaseAnalytics?,
        cornerTitle: String?,
        cornerTabTitle: String?,
        cornerDesc: String?,
        position: Int,
    ) {
        // A new adapter is built on every bind. It is given listFragmentRef, where
        // DisplayHolderGs083 passes null.
        pagerAdapter =
            DisplayVpAdapter(
                list,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragmentRef,
                gtmText,
                gtmValue,
                analytics,
                cornerTitle,
                cornerTabTitle,
                cornerDesc,
                position,
                pageCode,
            )

        binding.rvCategoryProduct
            .apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                adapter = pagerAdapter
                // The held snapHelper is attached here, the helper the scroll listener below asks;
                // attaching it again to the same view does nothing.
                snapHelper.attachToRecyclerView(this)
            }.also {
                // SingletonData.selectedIndex is shared state, so binding this holder resets it to
                // 0 for every reader, along with the indicator, whatever page was shown before.
                binding.lvProgress.setSelection(list.size, 0)
                SingletonData.selectedIndex = 0

                // Each bind replaces the listener added by the previous bind.
                scrollListener?.let { old -> it.removeOnScrollListener(old) }
                scrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int,
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)

                            // Only a settled scroll updates the selection, so pages passed during
                            // a fling are not recorded.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                                // findSnapView can return null, for example when there are no
                                // children, and then there is nothing to select.
                                val snappedView = snapHelper.findSnapView(recyclerView.layoutManager) ?: return
                                val position = recyclerView.layoutManager!!.getPosition(snappedView)

                                // NO_POSITION is skipped, which leaves the last selection in
                                // place. Otherwise the index is stored first. The posted
                                // notifyDataSetChanged then runs after this callback returns and
                                // rebinds every page with the new index already set.
                                if (position != RecyclerView.NO_POSITION) {
                                    SingletonData.selectedIndex = position
                                    binding.lvProgress.setSelection(list.size, position)
                                    it.post { pagerAdapter.notifyDataSetChanged() }
                                }
                            }
                        }

                        // Only calls the base class; nothing is done per scroll step.
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int,
                        ) {
                            super.onScrolled(recyclerView, dx, dy)
                        }
                    }
                it.addOnScrollListener(scrollListener!!)
            }
    }
}
