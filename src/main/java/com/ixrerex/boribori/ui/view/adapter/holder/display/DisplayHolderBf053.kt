/*
 * Binds one corner item to a horizontal ViewPager2 banner whose looping and counter row depend on
 * how many entries it has. bindItem wraps the detail entries of the first content as
 * DetailListModels and passes them to setUpBanner. Looping is on only for two or more entries, and
 * the adapter position is passed as the module number. setUpBanner removes the previous page
 * callback, attaches a freshly built DisplayVpAdapter, and shows or hides the counter row. For a
 * non-empty list it then jumps to a random far position and registers a callback that rewrites the
 * two-digit counters, all through formatCount.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderBf053Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference
import java.util.Random

@StabilityInferred(parameters = 0)
class DisplayHolderBf053(
    var binding: ItemHolderBf053Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val tag : String?,
) : BaseViewHolder<CornerListModel>(binding) {

    private lateinit var bindContext: Context
    private lateinit var vpAdapter: DisplayVpAdapter
    /**
     * Held so the next bind can unregister it before registering a new one.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Set by bindItem before setUpBanner runs; its size is the random bound there, and it matches
     * dataList because entries are wrapped one to one.
     */
    private var detailList: List<DetailList> = mutableListOf()


    @SuppressLint("SetTextI18n")
    private fun setUpBanner(
        dataList : ArrayList<BaseModel>,
        isLoop : Boolean,
        clickEventName: String?,
        viewEventName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        moduleName: String?,
        screenName: String?,
        pageName: String?,
        moduleNumber: Int,
    ) = with(binding) {

        with(vpBanner){
            // The previous bind's callback is removed before a new one is registered.
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            vpAdapter = DisplayVpAdapter(
                dataList,
                false,
                isLoop,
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
                this@DisplayHolderBf053.tag
            )
            adapter = vpAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Starts at page 0, so the first counter reading is index 1 before the random jump
            // below.
            setCurrentItem(0)

            // With one entry or none the counter row is hidden; otherwise currentItem is 0 here
            // and the selected counter reads "01".
            if(dataList.size < 2){
                llCount.visibility = View.GONE
            } else {
                tvSelectCount.text = formatCount(currentItem % vpAdapter.getDataSize() + 1)
                tvTotalCount.text = formatCount(vpAdapter.getDataSize())
                llCount.visibility = View.VISIBLE
            }

        }

        // This return leaves the whole setUpBanner body, so an empty list gets no random jump and
        // no page callback, and nextInt never receives a zero bound.
        if (dataList.isEmpty()) return@with

        // Start far into the looping range on a random page
        val randomOffset = Random().nextInt(detailList.size)
        // Here the offset is added to 214748 without centring, so with 3 entries the start is
        // 214748 to 214750.
        val maxHolders = Int.MAX_VALUE / 10_000
        val startPosition = maxHolders + randomOffset

        vpBanner.setCurrentItem(startPosition, false)
        // If getDataSize() is 3, a start of 214750 leaves remainder 1 and shows "02"; with a
        // single entry these texts are still written while llCount stays hidden.
        tvSelectCount.text = formatCount(startPosition % vpAdapter.getDataSize() + 1)
        tvTotalCount.text = formatCount(vpAdapter.getDataSize())

        // Each page change writes both counters again from the new position.
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tvSelectCount.text = formatCount(position % vpAdapter.getDataSize() + 1)
                tvTotalCount.text = formatCount(vpAdapter.getDataSize())
            }
        }
        vpBanner.registerOnPageChangeCallback(pageCallback!!)


    }

    /**
     * Pads values below 10 with one zero: 7 becomes "07", and 10 stays "10".
     */
    private fun formatCount(count : Int): String {
        return if (count < 10) {
             "0$count"
        } else {
             "$count"
        }
    }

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
        detailList = CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList

        val dataList = ArrayList<BaseModel>()
        detailList.forEach { detailList ->
            dataList.add(DetailListModel(detailList, item.viewType))
        }
        // Looping is requested only for at least two entries; the adapter position goes on as
        // moduleNumber.
        setUpBanner(dataList,dataList.size >= 2, clickEventName, viewEventName,
            firebaseAnalytics, item.cornerList.cornerTitle, item.cornerList.dispCornerNm, item.cornerList.cornerDesc, position)
    }

}
