/*
 * Binds one display corner as a header plus a horizontally scrolling row of products. bindItem
 * reads the corner's title, name, description and more-link and passes them to
 * Utils.bindHeaderTitle. It then takes the detail list of the first content entry of the item that
 * CornerItemGetter returns for index 0. Only the "01" entries are wrapped with the item's value
 * and handed to setUpAdapter, which builds a fresh DisplayVpAdapter on every bind and attaches it
 * with a horizontal LinearLayoutManager. The corner texts, event names, analytics and adapter
 * position pass unchanged into that adapter.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs069Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class DisplayHolderGs069(
    var binding: ItemHolderGs069Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val tag: String?
) : BaseViewHolder<CornerListModel>(
    binding
) {
    private lateinit var pagerAdapter: DisplayVpAdapter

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

        // The returned item is cast to CornerGroupList; any other type makes the cast throw, and
        // this method catches nothing.
        val list = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        val detailList = list.cornerContentList[0].detailList

        val filteredList = ArrayList<BaseModel>()
        // The size check counts all entries before filtering. Types "01", "05", "01" give two
        // product models, while a single "01" entry gives an empty list, so the row is bound with
        // no items.
        if (detailList.size >= 2) {
            for (detail in detailList) {
                if ("01" == detail.contsTypCd) {
                    filteredList.add(DetailListModel(detail, item.value))
                }
            }
        }

        setUpAdapter(filteredList, clickEventName, viewEventName, analytics, cornerTitle, dispCornerNm, cornerDesc, position)
    }

    private fun setUpAdapter(
        displayModels: ArrayList<BaseModel>,
        clickEventName: String?,
        viewEventName: String?,
        analytics: FirebaseAnalytics?,
        cornerTitle: String?,
        dispCornerNm: String?,
        cornerDesc: String?,
        position: Int
    ) {
        val rvProduct = binding.rvProduct
        // A new adapter replaces the previous one on every bind, so no rows from an earlier corner
        // stay in the list.
        pagerAdapter =
            DisplayVpAdapter(
                displayModels,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                clickEventName,
                viewEventName,
                analytics,
                cornerTitle,
                dispCornerNm,
                cornerDesc,
                position,
                tag
            )
        // The layout manager is also recreated on each bind and is built from the RecyclerView's
        // own context rather than the one passed to bindItem.
        rvProduct.layoutManager = LinearLayoutManager(rvProduct.context, RecyclerView.HORIZONTAL, false)
        rvProduct.adapter = pagerAdapter
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
