/*
 * Shows recently seen products, read from the application's cached list, as a horizontally swiped
 * pager whose pages each hold up to three products. A null list hides the section and requests a
 * fetch through the view model; an empty list only hides it. Otherwise the header and background
 * are bound and the hits are split into page models. setUpProductPager then installs a new
 * DisplayVpAdapter on the recycler view, carrying the item's analytics and header values.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.PopularItemListModel
import com.ixrerex.boribori.data.model.PopularProductListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs056Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.ViewType
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderGs056(
    private val binding: ItemHolderGs056Binding,
    private val mainViewModel: MainViewModel,
    private val dataStoreViewModel: DataStoreViewModel,
    private val listFragmentRef: WeakReference<ListFragment>,
    private val headerTitle: String?
) : BaseViewHolder<PopularProductListModel>(binding) {

    override fun setHighlighted(isSelected: Boolean) {
    }
    private var loaded = false
    /**
     * Replaced by a new adapter on every bind that has hits.
     */
    lateinit var vpAdapter: DisplayVpAdapter

    lateinit var bindContext: Context
    override fun bindItem(
        context: Context,
        itemList: List<PopularProductListModel>,
        item: PopularProductListModel,
        position: Int,
        pageSize: Int
        ,eventName:String?,
        viewEventName:String?,
        firebaseAnalytics:FirebaseAnalytics?
    ) {
        this.bindContext = context
        val innerBinding = binding

        val hits = BoriApplication.getInstance().recentHits

        when {
            hits == null -> {

                innerBinding.llGs056.visibility = View.GONE

                mainViewModel.fetchPopularProductGs056Response()
            }

            hits.isEmpty() -> {

                innerBinding.llGs056.visibility = View.GONE
            }

            else -> {
                val title = item.title
                val cornerName = item.cornerName
                val cornerDesc = item.cornerDesc
                val moreUrl = item.moreUrl

                Utils.bindHeaderTitle(context, title, binding.incHeader, moreUrl, false, headerTitle)

                val bgImageView = innerBinding.ivBackgroundImg
                bgImageView.loadImage(item.bgImageUrl)

                // The hits are copied into a nullable list and split into groups of three, so 7
                // hits give pages of 3, 3 and 1. Each page drops nulls through filterNotNull, so a
                // page can end up holding fewer than three products.
                val list = ArrayList<Hits?>()
                for (hit in hits) {
                    list.add(hit)
                }
                val models = ArrayList<BaseModel>()
                val chunks = Utils.chunkList(list, 3)

                chunks.forEach { chunk ->
                    models.add(
                        PopularItemListModel(chunk.filterNotNull(), ViewType.BM_GS_056.ordinal)
                    )
                }

                setUpProductPager(models,eventName,viewEventName,firebaseAnalytics, title, cornerName, cornerDesc,position)
                innerBinding.llGs056.visibility = View.VISIBLE
            }
        }

    }

    private fun setUpProductPager(
        list: ArrayList<BaseModel>,eventName:String?,viewEventName:String?,firebaseAnalytics:FirebaseAnalytics?,title:String?,cornerName:String?,cornerDesc:String?,position:Int
    ) {
        val recyclerView = binding.rvProduct
        vpAdapter = DisplayVpAdapter(
            list,
            false,
            false,
            mainViewModel,
            dataStoreViewModel,
            listFragmentRef,
            eventName,
            viewEventName,
            firebaseAnalytics,
            title,
            cornerName,
            cornerDesc,
            position,
            headerTitle
        )
        // A horizontal linear layout manager, used with the snap helper below, makes the list
        // settle on one page at a time.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = vpAdapter
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set. The
        // helper is therefore attached only on the first setup and kept on later rebinds.
        if (recyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
    }

}
