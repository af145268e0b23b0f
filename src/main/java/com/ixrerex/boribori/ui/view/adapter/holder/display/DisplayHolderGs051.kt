/*
 * Shows a corner as a titled, horizontally swiped pager of product details, with a progress
 * indicator. bindItem takes the detail list from the corner's first group and first content, and
 * wraps each entry as a model tagged with the BM_GS_051 view type. It then builds a new
 * DisplayVpAdapter and calls setupPager, which attaches the adapter and keeps the progress view in
 * step with the selected page. The page callback is kept in a field so that a rebind can
 * unregister the old one first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs051Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderGs051(
    private var binding: ItemHolderGs051Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val listTag: String?,
) :
    BaseViewHolder<CornerListModel>(binding) {
    private lateinit var context: Context
    private lateinit var vpAdapter: DisplayVpAdapter
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * The page callback reads this field when it runs, so after a rebind it reports the size of
     * the newest list.
     */
    private var details = listOf<DetailList>()

    private fun setupPager() {
        val vpProduct = binding.vpProduct
        // The previous bind's callback is removed before a new one is registered.
        pageCallback?.let { vpProduct.unregisterOnPageChangeCallback(it) }
        vpProduct.adapter = vpAdapter
        vpProduct.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vpProduct.currentItem = 0
        // Sets the indicator before any page change happens. With three details it starts as (3,
        // 0).
        binding.lvProgress.setSelection(details.size, vpProduct.currentItem)
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.lvProgress.setSelection(details.size, position)
            }
        }
        vpProduct.registerOnPageChangeCallback(pageCallback!!)
    }

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        rank: Int,
        positionInList: Int,
        keyword: String?,
        pageName: String?,
        analytics: FirebaseAnalytics?,
    ) {
        this.context = context
        val moduleName = item.cornerList.dispCornerNm
        val screenName = item.cornerList.cornerDesc
        val cornerCode = item.cornerList.dispCornerCd
        binding.tvTitle.text = Utils.replaceBrWithBs(moduleName)
        // Only the first group's first content is shown. An empty group list or content list makes
        // this indexing throw.
        details = item.cornerList.cornerGroupList[0].cornerContentList[0].detailList
        val list =
            details.mapTo(ArrayList<BaseModel>()) { detail -> DetailListModel(detail, ViewType.BM_GS_051.ordinal) }

        vpAdapter = DisplayVpAdapter(
            list,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            keyword,
            pageName,
            analytics,
            moduleName,
            screenName,
            cornerCode,
            rank,
            listTag,
        )
        // Must run after vpAdapter is assigned, because setupPager reads that lateinit field.
        setupPager()
    }

    override fun setHighlighted(highlighted: Boolean) {}
}
