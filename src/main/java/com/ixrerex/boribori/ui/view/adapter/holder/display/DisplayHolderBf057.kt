/*
 * Binds one corner item to a horizontal RecyclerView of image entries with a header and a scroll
 * progress indicator. bindItem fills the header and keeps only the detail entries whose
 * imageUrlApp is not empty. It shows the section when at least three entries remain; otherwise it
 * hides the section and passes an empty list. setUpRecycler always installs a new DisplayVpAdapter
 * and a horizontal LinearLayoutManager. For two or more entries it shows lvProgress and swaps in a
 * scroll listener that reports the last fully visible position, kept in a field so each bind can
 * remove the previous one first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf057Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class DisplayHolderBf057(
    var binding: ItemHolderBf057Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val tag : String?,
) : BaseViewHolder<CornerListModel>(binding) {

    private lateinit var bindContext: Context
    private lateinit var pagerAdapter: DisplayVpAdapter
    private var expanded = false
    /**
     * Kept so a later bind can remove this listener before adding its own.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null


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

        val moduleName = item.cornerList.cornerTitle
        val screenName = item.cornerList.dispCornerNm
        val pageName = item.cornerList.cornerDesc
        val bindTitle = item.cornerList.cornerMoreUrl

        // The header gets the corner title and cornerMoreUrl and is filled whether or not the
        // section ends up shown.
        Utils.bindHeaderTitle(context, moduleName, binding.incHeader, bindTitle, false, tag)

        val detailList = CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList

        val dataList = ArrayList<BaseModel>()
        val tempList = mutableListOf<DetailList>()
        // Entries with an empty imageUrlApp are dropped before counting, so five entries with two
        // empty image URLs leave three and the section still shows.
        detailList.forEach {
            if(it.imageUrlApp.isNotEmpty()){
                tempList.add(it)
            }
        }

        // Only shown when at least three entries have an image
        if(tempList.size >= 3){
            // Kept entries are wrapped with ViewType.BM_BF_057.ordinal rather than the item's own
            // viewType.
            binding.clLayout.visibility = View.VISIBLE
            tempList.forEach { detailList ->
                dataList.add(DetailListModel(detailList, ViewType.BM_BF_057.ordinal))
            }
        } else {
            // dataList stays empty here, so setUpRecycler still runs and attaches an adapter with
            // no entries.
            binding.clLayout.visibility = View.GONE
        }

        setUpRecycler(dataList, clickEventName, viewEventName, firebaseAnalytics, moduleName, screenName, pageName, position)

    }

    private fun setUpRecycler(
        dataList: ArrayList<BaseModel>,
        clickEventName: String?,
        viewEventName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        moduleName: String?,
        screenName: String?,
        pageName: String?,
        moduleNumber: Int,
    ) = with(binding) {

        with(binding.rvEvent) {
            pagerAdapter = DisplayVpAdapter(
                dataList,
                false,
                false,
                mainViewModel,
                dataStoreViewModel,
                listFragment,
                clickEventName,
                viewEventName,
                firebaseAnalytics,
                moduleName,
                screenName,
                pageName,
                moduleNumber,
                this@DisplayHolderBf057.tag
            )
            // Inside the inner with block, context is the RecyclerView's own context; a new layout
            // manager is set on every bind.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = pagerAdapter

            // bindItem passes either no entries or at least three, so the else branch runs only
            // for an empty list.
            if(dataList.size >= 2){
               binding.lvProgress.visibility = View.VISIBLE
               // The first argument is the last index of dataList and the second a position
               // starting at 0; with five entries this call is setSelection(4, 0).
               binding.lvProgress.setSelection(dataList.size - 1, 0)
               // Each bind replaces the listener added by the previous bind.
               scrollListener?.let { this.removeOnScrollListener(it) }
               scrollListener = object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no item is fully visible, and that value is passed on
                        // unchanged; with five entries and items 0 to 2 fully shown, the call
                        // below is setSelection(4, 2).
                        val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        binding.lvProgress.setSelection(dataList.size - 1, lastVisibleItem)
                    }
                }
               this.addOnScrollListener(scrollListener!!)
            } else {
                binding.lvProgress.visibility = View.GONE
            }
        }

    }

}
