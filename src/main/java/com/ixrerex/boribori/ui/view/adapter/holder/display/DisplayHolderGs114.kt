/*
 * Binds a corner of products shown in a horizontal list. bindItem binds the header, collects every
 * detail with contsTypCd "01" from the corner's first group and first content, wraps each in a
 * DetailListModel with the corner's viewType, and hands the list to setupProductPager. That method
 * builds a fresh DisplayVpAdapter, passing the view models, fragment reference, tagging values and
 * header texts through. It attaches the adapter with a horizontal LinearLayoutManager.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.base.BaseModel
import com.ixrerex.boribori.databinding.ItemHolderGs114Binding
import com.ixrerex.boribori.ui.view.ListFragment
import com.ixrerex.boribori.ui.view.adapter.DisplayVpAdapter
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import java.lang.ref.WeakReference

class DisplayHolderGs114(
    binding: ItemHolderGs114Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val listFragment: WeakReference<ListFragment>,
    val sourceTag : String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Assigned only when at least one "01" detail exists, and reading it before such a bind
     * throws.
     */
    lateinit var pagerAdapter: DisplayVpAdapter
    lateinit var context: Context

    var binding : ItemHolderGs114Binding = binding

    private fun setupProductPager(
        productModelList: ArrayList<BaseModel>,
        pageName: String?,
        adId: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        headerTitle: String?,
        headerSubTitle: String?,
        link: String?,
        index: Int,
    ) {
        binding.apply {
            // A new adapter and layout manager are created on each call, replacing the previous
            // ones instead of updating them.
            pagerAdapter =
                DisplayVpAdapter(productModelList, false, false, mainViewModel, dataStoreViewModel, listFragment, pageName, adId, firebaseAnalytics, headerTitle, headerSubTitle, link, index, sourceTag)
            rvProduct.layoutManager =
                LinearLayoutManager(rvProduct.context, LinearLayoutManager.HORIZONTAL, false)
            rvProduct.adapter = pagerAdapter
        }
    }

    override fun setHighlighted(isHighlighted: Boolean) {}

    override fun bindItem(
        context: Context,
        cornerModelList: List<CornerListModel>,
        cornerModel: CornerListModel,
        index: Int,
        rootIndex: Int,
        pageName: String?,
        adId: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        val cornerTitle = cornerModel.cornerList.cornerTitle
        val cornerSubTitle = cornerModel.cornerList.dispCornerDesc
        val link = cornerModel.cornerList.cornerMoreUrl
        val cornerColorCode = cornerModel.cornerList.cornerMoreUrl


        // Corner 상단 타이틀 바인딩
        Utils.bindHeaderTitle(
            context,
            cornerTitle,
            binding.incHeader,
            cornerColorCode,
            false,
            sourceTag
        )

        // The header above is bound even when nothing matches. If the path is missing or no detail
        // has code "01", setupProductPager isn't called and rvProduct keeps the adapter from an
        // earlier bind, if any.
        val detailList = (cornerModel.cornerList.cornerGroupList.firstOrNull()?.cornerContentList?.firstOrNull()
            ?.detailList)?.filter { it.contsTypCd == "01" }
        detailList?.let {
            if (it.isNotEmpty()) {

                // 리사이클러뷰 생성을 위해 데이터 리스트 생성
                val productiModelList = ArrayList<BaseModel>()
                // The source order is kept, so list positions follow the order of the details.
                detailList.forEach { item ->
                    productiModelList.add(DetailListModel(item, cornerModel.viewType))
                }
                setupProductPager(
                    productiModelList,
                    pageName,
                    adId,
                    firebaseAnalytics,
                    cornerTitle,
                    cornerSubTitle,
                    link,
                    index
                )
            }
        }
    }
}
