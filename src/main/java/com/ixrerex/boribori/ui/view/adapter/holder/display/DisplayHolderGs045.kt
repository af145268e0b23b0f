/*
 * Binds a corner into a title and a ViewPager2 carousel with a progress indicator. bindItem takes
 * the details of the first content entry, keeps those with contsTypCd "01" and adds each of them
 * twice. Only when the doubled list holds 10 to 20 entries does it split that list into groups of
 * five with Utils.chunkList, wrap each group as a DetailDataListModel page, assign vpAdapter and
 * then call setUpViewPager. setUpViewPager reads vpAdapter, so it must run after that assignment.
 * pageCallback remembers the registered callback, so each rebind replaces it rather than adding
 * another.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailDataListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs045Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * 전시코너 - GS 045 (슬라이드 타입)
 *
 * @property binding (ItemHolderGs045Binding): 화면에 바인딩할 뷰 인스턴스
 * @property mainViewModel (MainViewModel): MainViewModel
 * @property dataStoreViewModel (DataStoreViewModel): DataStoreViewModel
 * @property listFragment (WeakReference<ListFragment>): WeakReference<ListFragment>
 * @property tag (String?): 사용중인 화면 탭
 */
class DisplayHolderGs045(
    private val binding: ItemHolderGs045Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val tag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    private var context: Context? = null
    /**
     * Assigned in bindItem just before setUpViewPager; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Null until the first setUpViewPager call, and after that it holds the callback currently
     * registered on vpProduct.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * [ViewPager2] 설정
     *
     * @param list (List<BaseModel>): 상품 데이터
     */
    private fun setUpViewPager(list: List<BaseModel>) {
        binding.vpProduct.apply {
            // The previous bind's callback is removed before a new one is registered.
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            adapter = vpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // list here is the page list from bindItem, so the progress view receives the number
            // of pages and starts at page 0.
            setCurrentItem(0)
            binding.lvProgress.setSelection(list.size, currentItem)

            // The callback captures this bind's list, so the progress view keeps using that bind's
            // page count until the next rebind replaces it.
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    setCurrentItem(position)
                    binding.lvProgress.setSelection(list.size, currentItem)
                }
            }
            registerOnPageChangeCallback(pageCallback!!)

        }
    }

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        count: Int,
        categoryCode: String?,
        eventName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // A first group with no content entry gives no products, so nothing below is rebound.
        val detailList = CornerItemGetter.getCornerItem(item, 0).cornerContentList.firstOrNull()?.detailList.orEmpty()
        // The title is set before the size check, so it updates even when the pager is not
        // rebuilt.
        binding.tvTitle.text = Utils.replaceBrWithBs(item.cornerList.cornerTitle)

        val flatList: MutableList<DetailList> = mutableListOf()

        // Each matching entry is added twice in a row: entries A and B give A, A, B, B, so 5 to 10
        // matching entries produce 10 to 20.
        detailList.filter { it.contsTypCd == "01" }.forEach { item ->
            flatList.add(item)
            flatList.add(item)
        }

        // With 4 matching entries the doubled size is 8 and nothing is rebuilt. With 7 the size is
        // 14 and pages are built. With 11 the size is 22 and nothing is rebuilt. When nothing is
        // rebuilt, the pager keeps its previous adapter and callback.
        if (flatList.size in 10..20) {
            val detailListModel: MutableList<BaseModel> = mutableListOf()

            Utils.chunkList(flatList, 5).forEach { list ->
                detailListModel.add(DetailDataListModel(list, ViewType.BM_GS_045.ordinal))
            }

            vpAdapter = DisplayVpAdapter(
                detailListModel,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                categoryCode,
                eventName,
                firebaseAnalytics,
                item.cornerList.cornerTitle,
                item.cornerList.dispCornerNm,
                item.cornerList.cornerTitle,
                position,
                tag
            )

            setUpViewPager(detailListModel)
        }
    }

    /**
     * Does nothing, so highlight changes do not affect this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }

}
