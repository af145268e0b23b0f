/*
 * Shows a corner's products as a horizontal, page-snapping list with a progress indicator that
 * follows the snapped page. bindItem binds the header and hides the whole layout when there are
 * fewer than three detail entries. Otherwise it wraps the entries, sorted by stock quantity, and
 * hands them to bindProducts. bindProducts builds a new adapter on each bind, sets the progress to
 * the first page and keeps one scroll listener that moves the progress to the page where scrolling
 * settles.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs062Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderGs062(
    private val binding: ItemHolderGs062Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val listFragment: WeakReference<ListFragment>,
    private val type: String?
) : BaseViewHolder<CornerListModel>(binding) {
    lateinit var bindContext: Context
    /**
     * One instance per holder, reused on every bind of the same RecyclerView.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Replaced on each bind. The scroll listener reads it when it posts a refresh.
     */
    private lateinit var pagerAdapter: DisplayVpAdapter
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var pendingRefresh = false

    private fun bindProducts(
        products: ArrayList<BaseModel>,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        moduleName: String?,
        screenName: String?,
        pageName: String?,
        pageSize:Int
    ) {
        val rv = binding.rvProduct

        pagerAdapter = DisplayVpAdapter(
            products,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            listFragment,
            clickEvent,
            viewEvent,
            firebaseAnalytics,
            moduleName,
            screenName,
            pageName,
            pageSize,
            type
        )
        rv.layoutManager = LinearLayoutManager(
            rv.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rv.adapter = pagerAdapter
        snapHelper.attachToRecyclerView(rv)

        // Progress starts at page 0 of products.size, and the scroll listener moves it afterwards.
        binding.lvProgress.setSelection(products.size, 0)

        // Each bind replaces the listener added by the previous bind.
        scrollListener?.let { rv.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling has stopped, so the progress changes once per settled
                // page rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager != null) {
                    val snapView = snapHelper.findSnapView(recyclerView.layoutManager)!!
                    val layoutManager = recyclerView.layoutManager!!
                    // For example, with six products snapped to the fourth card, position is 3 and
                    // the indicator is set to (6, 3).
                    val position = layoutManager.getPosition(snapView)

                    if (position != RecyclerView.NO_POSITION) {
                        binding.lvProgress.setSelection(products.size, position)
                        // The refresh is posted rather than run inside the scroll callback, so the
                        // adapter is notified after the current callback returns.
                        rv.post {
                            pagerAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }
        rv.addOnScrollListener(scrollListener!!)
    }

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        pageSize:Int,
        index:Int,
        clickEvent: String?,
        viewEvent: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.bindContext = context
        val cornerList = item.cornerList
        val title = cornerList.cornerTitle
        val subTitle = cornerList.dispCornerDesc
        val moduleName = cornerList.dispCornerCd
        val description = cornerList.cornerMoreUrl
        // The corner title, its more URL and the holder's type go to the shared header binder.
        Utils.bindHeaderTitle(context, title, binding.incHeader, description, false, type)

        // 상품
        val detailList = CornerItemGetter.getCornerItem(item, 0).cornerContentList[0].detailList

        // With two entries or fewer the layout is hidden and bindProducts is not called, so the
        // adapter and scroll listener from an earlier bind stay on the RecyclerView.
        if (detailList.size >= 3) {
            binding.clLayout.visibility = View.VISIBLE

            // For example, stock quantities 5, null and 2 produce the order null, 2, 5.
            val products = ArrayList<BaseModel>()
            if (detailList.isNotEmpty()) {
                // Products are ordered by ascending tempStckQty; entries with a null stock or
                // quantity have a null key, which sortedBy places first.
                val sorted = detailList.sortedBy { it.productSummary.stock?.tempStckQty }
                sorted.forEach {
                    // Each entry is tagged with the BM_GS_062 view type ordinal, and the adapter
                    // receives it with the product.
                    products.add(DetailListModel(it, ViewType.BM_GS_062.ordinal))

                }
            }

            // Argument order matters here. The title fills moduleName, dispCornerDesc fills
            // screenName and dispCornerCd fills pageName of bindProducts.
            bindProducts(products, clickEvent, viewEvent, firebaseAnalytics, title, subTitle, moduleName, pageSize)

        } else {
            binding.clLayout.visibility = View.GONE
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {
    }
}
