/*
 * Shows the details of corner item 0 as a horizontal RecyclerView with a progress indicator.
 * bindItem wraps each detail in a DetailListModel together with the corner's value and builds a
 * new DisplayVpAdapter with the corner title, description, code and holder position. It then calls
 * initRecyclerView, which relies on details and vpAdapter already being set. The scroll listener
 * reads details when it fires, so the indicator total follows the latest bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf032Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class DisplayHolderBf032(
    private var binding: ItemHolderBf032Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val listFragmentRef: WeakReference<ListFragment>,
    private val screenName: String?
): BaseViewHolder<CornerListModel>(binding) {

    /**
     * The indicator uses this list's size as its total; it is replaced on each bind.
     */
    private var details: List<DetailList> = mutableListOf()
    private lateinit var vpAdapter: DisplayVpAdapter
    lateinit var context: Context

    fun initRecyclerView() {
        binding.rvBf032.apply {
            adapter = vpAdapter
            // Inside apply, this.context is the RecyclerView's own context, not the holder's
            // context property.
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            // The indicator starts at index 0 out of details.size items.
            binding.lvProgress.setSelection(details.size, 0)
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (recyclerView.layoutManager != null) {
                        // This cast relies on the LinearLayoutManager set just above.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // The result can be RecyclerView.NO_POSITION (-1) when no item is fully
                        // visible, and it is passed to the indicator unchanged.
                        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        binding.lvProgress.setSelection(details.size, lastCompletelyVisibleItemPosition)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }

    override fun bindItem(context: Context, extraData: List<CornerListModel>, item: CornerListModel, position: Int,columnCount: Int,
                          key: String?,pageName: String?, firebaseAnalytics: FirebaseAnalytics?) {
        // This stores the context for later use through the public property; the adapter and
        // RecyclerView set up below take their contexts elsewhere.
        this.context = context

        val cornerItem = CornerItemGetter.getCornerItem(item, 0)
        details = cornerItem.cornerContentList[0].detailList
        val items = mutableListOf<BaseModel>()
        // Each detail gets the same item.value, so 3 details produce 3 models that share one
        // value.
        for (detail in details) items.add(DetailListModel(detail, item.value))

        val title = item.cornerList.cornerTitle
        val subTitle = item.cornerList.dispCornerDesc
        val cornerId = item.cornerList.dispCornerCd

        // A new adapter is built on every bind, so a reused holder never shows the previous
        // corner's items or tagging data.
        vpAdapter = DisplayVpAdapter(items, true, false, mainViewModel, dataStoreViewModel, listFragmentRef, key,pageName,firebaseAnalytics,title, subTitle, cornerId, position, screenName)
        initRecyclerView()
    }
}
