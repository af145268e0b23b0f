/*
 * Binds one corner item to a horizontal ViewPager2 banner with a page counter. bindItem takes the
 * detail entries of the first content, wraps each in a DetailListModel tagged with the item's
 * viewType, builds a new DisplayVpAdapter, and then calls setUpViewPager. setUpViewPager needs
 * vpAdapter and detailList to be set first. It jumps to a random page far from position zero and
 * fills the two-digit selected and total counters. Its page callback updates the selected counter
 * on each page change and is stored so the next bind can remove it before adding its own.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf049Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import java.util.Random
import kotlin.math.ceil

@StabilityInferred(parameters = 0)
class DisplayHolderBf049(
    var binding: ItemHolderBf049Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val tag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    private lateinit var bindContext: Context
    private lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Kept across binds so setUpViewPager can unregister the old callback first; otherwise a
     * recycled holder would pile up callbacks that all write to the same counters.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Starts empty and is replaced on every bind; setUpViewPager reads its size for the empty
     * check and the random offset.
     */
    private var detailList: List<DetailList> = mutableListOf()

    @SuppressLint("SetTextI18n")
    private fun setUpViewPager() = with(binding) {
        with(vpBanner) {
            // The previous bind's callback is removed before a new one is registered.
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            adapter = vpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Random.nextInt needs a positive bound, so an empty list skips the start position and
            // counters; this return leaves only the inner with block, so the callback below is
            // still registered.
            if (detailList.isEmpty()) return@with
            // Start near the middle of the looping range on a random page
            val randomOffset = Random().nextInt(detailList.size)
            // Integer division gives 214748, a base position far from zero.
            val maxHolders = Int.MAX_VALUE / 10_000
            val halfSize = ceil(detailList.size.toDouble() / 2).toInt()
            // With 5 entries, halfSize is 3 and the offset is 0 to 4, so the start lands between
            // 214745 and 214749.
            val startPosition = maxHolders - halfSize + randomOffset

            Log.e("dev1234", "DisplayHolderBf049 setUpViewPager startPosition=" + startPosition)

            val vpPosition = startPosition
            setCurrentItem(vpPosition, false)

            // The modulo maps the large position back to a 1-based index; if getDataSize() is 5,
            // position 214745 leaves remainder 0 and shows as "01".
            val selectIndex = (vpPosition % vpAdapter.getDataSize()) + 1
            val totalCount = vpAdapter.getDataSize()

            // Values below 10 get a leading zero, so 3 shows as "03" while 12 stays "12".
            if (selectIndex < 10) {
                tvSelectCount.text = "0$selectIndex"
            } else {
                tvSelectCount.text = "$selectIndex"
            }

            if (totalCount < 10) {
                tvTotalCount.text = "0$totalCount"
            } else {
                tvTotalCount.text = "$totalCount"
            }
        }

        // Repeats the same modulo and zero-padding for each newly selected position, so the
        // counters follow swipes.
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                val selectIndex = (position % vpAdapter.getDataSize()) + 1
                val totalCount = vpAdapter.getDataSize()

                if (selectIndex < 10) {
                    binding.tvSelectCount.text = "0$selectIndex"
                } else {
                    binding.tvSelectCount.text = "$selectIndex"
                }

                if (totalCount < 10) {
                    binding.tvTotalCount.text = "0$totalCount"
                } else {
                    binding.tvTotalCount.text = "$totalCount"
                }
            }
        }
        binding.vpBanner.registerOnPageChangeCallback(pageCallback!!)
    }

    /**
     * Highlighting has no visible effect on this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        listSize: Int,
        clickEventName: String?,
        viewEventName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        bindContext = context
        // Only the first content of corner item 0 is used, and each entry is wrapped one to one,
        // so dataList has the same size as detailList.
        detailList =
            CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList
        val dataList = ArrayList<BaseModel>()
        detailList.forEach { detail ->
            dataList.add(DetailListModel(detail, item.viewType))
        }
        // A new adapter is built on each bind and must exist before setUpViewPager, which attaches
        // it and reads its data size.
        vpAdapter = DisplayVpAdapter(
            dataList,
            true,
            true,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            clickEventName,
            viewEventName,
            firebaseAnalytics,
            item.cornerList.cornerTitle,
            item.cornerList.dispCornerNm,
            item.cornerList.cornerDesc,
            position,
            tag
        )
        setUpViewPager()
    }
}
