/*
 * Shows a corner as a ViewPager2 of its groups, keeping only groups that have enough products and
 * an image. bindItem binds the header, filters cornerGroupList into CornerGroupListModel entries
 * tagged BM_GS_036, and creates vpAdapter. It then calls setUpViewPager, which reads vpAdapter and
 * so must run after that assignment. setUpViewPager swaps the page callback, resets the pager to
 * the first page and keeps the progress indicator in step with the selected page.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs036Binding
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

// holder for BM_GS_036
class DisplayHolderGs036(private val binding: ItemHolderGs036Binding, private val mainViewModel: MainViewModel,
                private val dataStoreViewModel: DataStoreViewModel, private val defaultKey: String?) : BaseViewHolder<CornerListModel>(binding) {

    private lateinit var itemContext: Context
    private lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Stored so the next bind can unregister it; otherwise each rebind would add one more callback
     * to the same ViewPager2.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private var loaded = false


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
        itemContext = context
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
        val itemList = item.cornerList.cornerGroupList
        val filteredItems = ArrayList<BaseModel>()
        itemList.forEach {
            val productList = ArrayList<DetailList>()
            // Only the first content entry of each group is read, and [0] requires that entry to
            // exist.
            val cornerContentList = it.cornerContentList[0].detailList
            cornerContentList.forEach { block ->
                when (block.contsTypCd) {
                    "01" -> {
                        productList.add(block)
                    }
                }
            }
            val productSize = productList.size
            var desc: String = ""
            // desc ends up holding the image URL of the last "02" entry, taking imageUrl and
            // falling back to imageUrlApp when imageUrl is empty.
            cornerContentList.forEach { block ->
                when (block.contsTypCd) {
                    "02" -> {
                        val image = block.imageUrl.ifEmpty {
                            block.imageUrlApp
                        }
                        desc = image
                    }
                }
            }
            // Example: a group with two "01" products is dropped. A group with three products and
            // a "02" entry whose imageUrl is empty but whose imageUrlApp is set is kept.
            if (productSize >= 3 && desc.isNotEmpty()) {
                filteredItems.add(CornerGroupListModel(it, ViewType.BM_GS_036.ordinal))
            }
        }
        // The fragment reference argument is null for this adapter.
        vpAdapter = DisplayVpAdapter(
            filteredItems, false, false, mainViewModel, dataStoreViewModel, null,
            categoryNoName, type, analytics, title,
            stitle, path, listSize, defaultKey
        )
        setUpViewPager(filteredItems)
    }

    fun setUpViewPager(filteredItems: List<BaseModel>) {
        // The indicator appears only when two or more groups were kept.
        if (filteredItems.size > 1) {
            binding.lvProgress.visibility = View.VISIBLE
        } else {
            binding.lvProgress.visibility = View.GONE
        }

        val vp = binding.vpBrandProduct
        // The previous bind's callback is removed before a new one is registered.
        pageCallback?.let { vp.unregisterOnPageChangeCallback(it) }
        vp.adapter = vpAdapter
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Each bind starts at page 0, and the indicator is set from the filtered page count, for
        // example (3, 0) for three kept groups.
        vp.currentItem = 0
        binding.lvProgress.setSelection(filteredItems.size, vp.currentItem)

        // Each page selection moves the indicator to the new page against the same filtered count.
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                vp.currentItem = position
                binding.lvProgress.setSelection(filteredItems.size, vp.currentItem)
            }
        }
        vp.registerOnPageChangeCallback(pageCallback!!)
    }

    override fun setHighlighted(isHighlighted: Boolean) {

    }
}
