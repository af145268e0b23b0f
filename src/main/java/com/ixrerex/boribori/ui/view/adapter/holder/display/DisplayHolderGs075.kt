/*
 * Binds a corner as a header plus a horizontal ViewPager2 whose pages each hold a group of
 * products, with lvProgress showing the current page. bindItem filters the first content entry's
 * details down to "01" products, splits them with Utils.chunkList and wraps each chunk with the
 * item's value. It then builds a new DisplayVpAdapter without a fragment reference. setUpViewPager
 * attaches that adapter, returns to the first page and keeps one page-change callback per holder
 * that updates the progress view.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailDataListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs075Binding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

@StabilityInferred(parameters = 0)
class DisplayHolderGs075(
    var binding: ItemHolderGs075Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    private val tag: String?
) : BaseViewHolder<CornerListModel>(
    binding
) {
    private lateinit var vpAdapter: DisplayVpAdapter

    private var initialized = false

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private lateinit var context: Context

    override fun bindItem(
        context: Context, items: List<CornerListModel>, item: CornerListModel,
        position: Int,
        subIndex: Int,
        clickEventName: String?,
        viewEventName: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        val cornerTitle = item.cornerList.cornerTitle
        val dispCornerNm = item.cornerList.dispCornerNm
        val cornerDesc = item.cornerList.cornerDesc
        val cornerMoreUrl = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(
            context,
            cornerTitle,
            binding.incHeader,
            cornerMoreUrl,
            false,
            tag
        )

        // Only the first content entry of the group is read.
        val list = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        val detailList = list.cornerContentList[0].detailList

        val filteredList = ArrayList<DetailList>()
        for (detail in detailList) {
            if ("01" == detail.contsTypCd) {
                filteredList.add(detail)
            }
        }

        // each page shows a chunk of four products
        if (filteredList.size >= 4) {
            // This branch is reached only with at least four products; three or fewer set the
            // pager adapter to null, leaving no pages.
            val vpData = ArrayList<BaseModel>()
            val chunkedList = Utils.chunkList(filteredList, 4)
            for (list in chunkedList) {
                vpData.add(DetailDataListModel(list, item.value))
            }

            // vpAdapter is assigned only on this path, and setUpViewPager reads it, so that method
            // must not be called from the else branch.
            vpAdapter =
                DisplayVpAdapter(
                    vpData,
                    false,
                    false,
                    mainViewModel,
                    dataStoreViewModel,
                    null,
                    clickEventName,
                    viewEventName,
                    analytics,
                    cornerTitle,
                    dispCornerNm,
                    cornerDesc,
                    position,
                    tag
                )
            setUpViewPager(vpData)
        } else {
            // Clearing the adapter drops pages left from an earlier corner when this holder is
            // reused.
            binding.vpProduct.adapter = null
        }
    }

    private fun setUpViewPager(vpData: List<BaseModel>) {
        val vpProduct = binding.vpProduct
        vpProduct.let {
            it.adapter = vpAdapter
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Each bind starts on the first page, so a recycled holder does not keep the page of
            // its previous corner.
            it.currentItem = 0
            // The progress view receives the page count and the current index; with a single page
            // it is hidden instead.
            if (vpData.size > 1) {
                binding.lvProgress.setSelection(
                    vpData.size,
                    it.currentItem
                )
            } else {
                binding.lvProgress.visibility = View.GONE
            }
            // The page callback from the previous bind is removed before a new one is registered.
            pageCallback?.let { vpProduct.unregisterOnPageChangeCallback(it) }
            // The callback captures this bind's vpData, so progress is updated with the page count
            // of the corner bound last.
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    vpProduct.currentItem = position
                    if (vpData.size > 1) {
                        binding.lvProgress.setSelection(
                            vpData.size,
                            vpProduct.currentItem
                        )
                    }
                }
            }
            pageCallback = callback
            vpProduct.registerOnPageChangeCallback(callback)
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
