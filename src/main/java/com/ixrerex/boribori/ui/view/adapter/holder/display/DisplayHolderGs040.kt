/*
 * Binds a corner row whose groups appear in a horizontal list, with a header taken from the
 * corner's title and more-URL. A group becomes a list entry only if its first content list holds
 * detail items of both type "01" and type "12". setupProductList builds a new DisplayVpAdapter and
 * layout manager on each bind and replaces the scroll listener. On every scroll-state change, that
 * listener records the last completely visible position in SingletonData.columnCount, moves the
 * progress indicator and posts an adapter refresh. No snap helper is attached, so positions come
 * straight from the layout manager.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs040Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderGs040(
    private var binding: ItemHolderGs040Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val screenName: String?
) : BaseViewHolder<CornerListModel>(binding) {

    private lateinit var context: Context
    private var hasScrolled = false
    /**
     * Rebuilt on each bind; notifyAdapterChanged depends on setupProductList having assigned it.
     */
    private lateinit var listAdapter: DisplayVpAdapter
    /**
     * Holds this bind's listener so the next bind can remove it before adding its own.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun setHighlighted(highlighted: Boolean) {
    }

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        data: CornerListModel,
        bindIdx: Int,
        position: Int,
        contsId: String?,
        memNo: String?,
        fireBaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        val title = data.cornerList.cornerTitle
        val cornerName = data.cornerList.dispCornerNm
        val cornerDesc = data.cornerList.cornerDesc
        val moreUrl = data.cornerList.cornerMoreUrl
        Utils.bindHeaderTitles(
            context,
            title,
            moreUrl,
            true,
            binding.incHeader,
            screenName
        )
        // Padding follows the title. A non-empty title uses the normal top and bottom header
        // padding. An empty title uses the no-title top padding with zero bottom and hides
        // rlTitle. A null title leaves padding and visibility as they were.
        if (title != null) {
            if (title.isNotEmpty()) {
                binding.incHeader.clHeader.setPadding(
                    0,
                    context.resources.getDimension(AppResources.dimen.header_padding_top).toInt(),
                    0,
                    context.resources.getDimension(AppResources.dimen.header_padding_bottom).toInt()
                )
            } else {
                binding.incHeader.clHeader.setPadding(
                    0,
                    context.resources.getDimension(AppResources.dimen.header_padding_top_no_title).toInt(),
                    0,
                    0
                )
                binding.incHeader.rlTitle.visibility = View.GONE
            }
        }
        val cornerGroupList = data.cornerList.cornerGroupList
        val list = ArrayList<BaseModel>()
        // Indexing [0] requires each group to carry at least one content list. A group is kept
        // only if that first list has both codes: detail codes [01, 01, 12] keep the group, while
        // [01, 01] drop it. The whole group is passed on, not the filtered items.
        cornerGroupList.forEach { cornerGroup ->
            val cornerContentList = cornerGroup.cornerContentList[0]
            val filteredProducts =
                cornerContentList.detailList.filter { it.contsTypCd == "01" }

            val filteredTexts = cornerContentList.detailList.filter { it.contsTypCd == "12" }

            if (filteredProducts.isNotEmpty() && filteredTexts.isNotEmpty()) {
                list.add(
                    CornerGroupListModel(
                        cornerGroup,
                        ViewType.BM_GS_040.ordinal
                    )
                )
            }
        }
        setupProductList(
            list = list,
            key = contsId,
            pageKey = memNo,
            analytics = fireBaseAnalytics,
            title = data.cornerList.cornerTitle,
            cornerName = data.cornerList.dispCornerNm,
            cornerDesc = data.cornerList.cornerDesc,
            bindIdx = bindIdx
        )

    }

    /**
     * No snap helper is attached here, so items scroll freely and the selection is read from item
     * visibility rather than from a snapped view.
     */
    private fun setupProductList(
        list: ArrayList<BaseModel>,
        key: String?,
        pageKey: String?,
        analytics: FirebaseAnalytics?,
        title: String?,
        cornerName: String?,
        cornerDesc: String?,
        bindIdx: Int,
    ) {
        val productRecyclerView = binding.rvLive
        listAdapter = DisplayVpAdapter(
            list,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            key,
            pageKey,
            analytics,
            title,
            cornerName,
            cornerDesc,
            bindIdx,
            screenName
        )
        val viewLayoutManager =
            LinearLayoutManager(productRecyclerView.context, RecyclerView.HORIZONTAL, false)

        productRecyclerView.apply {
            layoutManager = viewLayoutManager
            adapter = listAdapter

            // The progress indicator restarts at position 0 for the new list.
            binding.lvProgress.setSelection(list.size, 0)
            // Each bind replaces the listener added by the previous bind.
            scrollListener?.let { removeOnScrollListener(it) }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                // Runs on every state change, not only when idle, and the cast holds because this
                // method installed a LinearLayoutManager. The index is the last completely visible
                // item: with four groups and items 0 and 1 fully on screen it is 1, giving
                // setSelection(4, 1). When no item is fully visible it is -1, and that value is
                // stored and passed on unchanged.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (recyclerView.layoutManager != null) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                        SingletonData.columnCount = firstVisible
                        binding.lvProgress.setSelection(list.size, firstVisible)
                        // Posting keeps notifyDataSetChanged out of the scroll callback, where
                        // RecyclerView does not accept adapter notifications.
                        productRecyclerView.post {
                            notifyAdapterChanged()
                        }
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }
    }

    private fun notifyAdapterChanged() {
        listAdapter.notifyDataSetChanged()
    }

}
