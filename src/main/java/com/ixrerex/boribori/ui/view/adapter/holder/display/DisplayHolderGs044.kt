/*
 * Binds a corner item into a header, a countdown timer and a horizontal product list. bindItem
 * reads the first group's first content entry and wraps at most 15 of its details as
 * DetailListModel items, each with its index and the item's view type. It then starts the timer
 * with that entry's end date and installs a freshly built DisplayVpAdapter through setUpAdapter.
 * When that entry is missing or has no details, only the header is rebound, and the timer and list
 * keep whatever an earlier bind left in them.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs044Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

/**
 * 전시코너 - GS 044
 *
 * @property binding (ItemHolderGs044Binding): 화면에 바인딩할 뷰 인스턴스
 * @property mainViewModel (MainViewModel): MainViewModel
 * @property dataStoreViewModel (DataStoreViewModel): DataStoreViewModel
 * @property listFragment (WeakReference<ListFragment>): 각 화면별 적용할 프래그먼트
 * @property tag (String?): 사용중인 화면 탭
 */
class DisplayHolderGs044(
    private val binding: ItemHolderGs044Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val tag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    private var context: Context? = null

    /**
     * Turns off time spacing before starting, so the counter starts with spacing off on every
     * bind, including rebinds of a recycled view.
     */
    private fun updateTimeCounter(date: String) {
        binding.timeCounter.apply {
            setIsTimeSpacing(false)
            startCounter(date, "BM_GS_044")
        }
    }

    /**
     * [RecyclerView] 에 [DisplayVpAdapter] 설정
     *
     * @param gs044Adapter (DisplayVpAdapter): RecyclerView에 설정할 Adapter
     */
    private fun setUpAdapter(gs044Adapter: DisplayVpAdapter) {
        binding.rvProduct.apply {
            // A new horizontal, non-reversed layout manager is created on every bind along with
            // the new adapter.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = gs044Adapter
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

        // title and moduleName both come from cornerTitle, but they fill separate parameters of
        // the adapter below.
        val title = item.cornerList.cornerTitle
        val screenName = item.cornerList.dispCornerNm
        val moduleName = item.cornerList.cornerTitle
        // The header is bound before the content checks, so it is refreshed even when the timer
        // and list are not.
        Utils.bindHeaderTitle(context, title, binding.incHeader, item.cornerList.dispCornerDesc, false, tag)

        // getOrNull(0) turns an empty group list or an empty content list into null instead of
        // throwing, and the null check below then skips the rest.
        val cornerGroupList = item.cornerList.cornerGroupList.getOrNull(0)
        val cornerContentList = cornerGroupList?.cornerContentList?.getOrNull(0)

        if (cornerContentList != null) {
            if (cornerContentList.detailList.isNotEmpty()) {
                val detailListModel: MutableList<BaseModel> = mutableListOf()

                // Only indexes 0 to 14 are kept, and each keeps its original index: with 20
                // details, 15 models are built, numbered 0 to 14.
                cornerContentList.detailList.forEachIndexed { index, detailList ->
                    if (index < 15) detailListModel.add(
                        DetailListModel(
                            detailList,
                            index,
                            item.viewType
                        )
                    )
                }

                // 타임 카운터 종료 시간
                updateTimeCounter(cornerContentList.dispEndDt ?: "")
                // A new adapter is built on every bind and receives the holder's position and tag,
                // along with the analytics arguments passed to bindItem.
                setUpAdapter(
                    gs044Adapter = DisplayVpAdapter(
                        detailListModel,
                        false,
                        false,
                        mainViewModel,
                        dataStoreViewModel,
                        listFragment,
                        categoryCode,
                        eventName,
                        firebaseAnalytics,
                        title,
                        screenName,
                        moduleName,
                        position,
                        tag
                    )
                )
            }
        }

    }

    /**
     * Does nothing, so highlight changes have no visible effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {
        // TODO: Not yet implemented
    }
}
