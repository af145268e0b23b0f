/*
 * Builds a grid of two-column banners from the details of a corner group, with one inflated
 * LayoutBf045 row per pair. bindItem draws the header, clears the container, splits the details
 * into pairs with Utils.chunkList and hands each pair to addBannerPair with a starting rank of row
 * index times two. addBannerPair fills up to two image, title and subtitle cells, pads every row
 * after the first, and hides the empty second cell of an odd tail. It also wires each cell to open
 * its link in a web view and send a GA4 brand event. bindItem must set the context field before
 * addBannerPair runs, since the padding and the click handlers read it.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf045Binding
import com.ixrerex.boribori.databinding.LayoutBf045Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderBf045(
    var binding: ItemHolderBf045Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceName: String?,
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Assigned at the start of bindItem; addBannerPair and its click handlers read it, so calling
     * addBannerPair before any bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<CornerListModel>,
        item: CornerListModel,
        position: Int,
        rank: Int,
        cateCode: String?,
        cornerCode: String?,
        analytics: FirebaseAnalytics?
    ) {
        this.context = context
        val title = item.cornerList.cornerTitle
        val label = item.cornerList.dispCornerCd

        // Only the first corner item and its first content are read; the cast fails if that item
        // isn't a CornerGroupList, and an empty content list throws.
        val cornerItem = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList
        val detailList: MutableList<DetailList> =
            cornerItem.cornerContentList[0].detailList
        val brandId = item.cornerList.cornerTitle
        val headerTitle = item.cornerList.cornerMoreUrl

        Utils.bindHeaderTitle(context, brandId, binding.incHeader, headerTitle ?: "", false, sourceName)
        // Rows from an earlier bind are removed first, so a recycled holder doesn't stack old
        // banners under new ones.
        binding.llBanner.removeAllViews()

        // Skip populating the banners when llBanner already has child views
        if (binding.llBanner.childCount > 0) {
            return
        }

        // Pairs the details: five of them give chunks of 2, 2 and 1, so rows 0, 1 and 2 start at
        // ranks 0, 2 and 4, and the last row shows a single banner.
        val chunkedList = Utils.chunkList(detailList, 2)
        chunkedList.forEachIndexed { index,_ ->
            addBannerPair(
                chunkedList[index],
                chunkedList.size,
                index,
                cateCode,
                cornerCode,
                analytics,
                brandId,
                title,
                label,
                position,
                index * 2
            )
        }
    }

    // 선택 여부를 UI에 적용하는 메서드
    override fun setHighlighted(isHighlighted: Boolean) {}

    /**
     * Inflates one row for up to two banners without attaching it, then appends it to llBanner;
     * rank is the zero-based index of the row's first banner within the corner.
     */
    @SuppressLint("SetTextI18n")
    fun addBannerPair(
        banners: List<DetailList>,
        size: Int,
        rowIndex: Int,
        cateCode: String?,
        cornerCode: String?,
        analytics: FirebaseAnalytics?,
        brandId: String?,
        title: String?,
        label: String?,
        position: Int,
        rank: Int,
    ) {
        val bannerBinding = LayoutBf045Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // The first row sits flush with the header; each later row gets 30 dp of top padding,
        // converted to pixels for the current density.
        if (rowIndex > 0) {
            val padding = Utils.dpToPx(context, 30f)
            bannerBinding.llBannerLayout.setPadding(0, padding, 0, 0)
        }

        // The GA4 rank for the left banner is rank + 1, so row 2 (rank 4) reports 5; the right
        // banner below uses rank + 2 and reports 6.
        fun onBanner1Click(view: View) {
            val cntntId = Utils.getGnbPageType(cateCode)
            Utils.startWebViewWithRef(
                context,
                banners[0].connUrl,
                label,
                title,
                dataStoreViewModel,
                cntntId,
                "",
                sourceName
            )

            // As in the right-hand handler, an empty brandId or dispDesc and a planNo of "0" are
            // sent as null, and a tagging failure is reported to CrashReporter instead of being
            // thrown.
            try {
                Utils.sendGA4LocalDBBrandTagging(
                    analytics,
                    if ("" == brandId) null else brandId,
                    context.getString(AppResources.string.n),
                    label,
                    position + 1,
                    rank + 1,
                    if ("0" == banners[0].planNo) null else banners[0].planNo,
                    if ("" == banners[0].dispDesc) null else banners[0].dispDesc,
                    context.getString(AppResources.string.w1),
                    cornerCode,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e :Exception) {
                CrashReporter.reportException(
                    e, "DisplayHolderBf045_1 FirebaseAnalytics Exception", e
                )
            }
        }

        fun onBanner2Click(view: View) {
            val cntntId = Utils.getGnbPageType(cateCode)
            Utils.startWebViewWithRef(
                context,
                banners[1].connUrl,
                label,
                title,
                dataStoreViewModel,
                cntntId,
                "",
                sourceName
            )
            try {
                Utils.sendGA4LocalDBBrandTagging(
                    analytics,
                    if ("" == brandId) null else brandId,
                    context.getString(AppResources.string.n),
                    label,
                    position + 1,
                    rank + 2,
                    if ("0" == banners[1].planNo) null else banners[1].planNo,
                    if ("" == banners[1].dispDesc) null else banners[1].dispDesc,
                    context.getString(AppResources.string.w1),
                    cornerCode,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e :Exception) {
                CrashReporter.reportException(
                    e, "DisplayHolderBf045_2 FirebaseAnalytics Exception", e
                )
            }
        }

        // Only indexes 0 and 1 map to cells; any further banner in the list would be ignored.
        for (i in banners.withIndex()) {
            when (i.index) {
                0 -> {
                    BannerImageLoader.loadBanner(
                        bannerBinding.ivBanner1,
                        "ivBanner1",
                        i.value,
                        bannerBinding.ivBanner1
                    )
                    bannerBinding.tvTitle1.setText(i.value.textCont)
                    bannerBinding.tvSubtitle1.setText(i.value.textCont2)
                    bannerBinding.clBanner1.setOnSingleClickListener { view ->
                        onBanner1Click(view)
                    }
                }

                1 -> {
                    BannerImageLoader.loadBanner(
                        bannerBinding.ivBanner2,
                        "ivBanner2",
                        i.value,
                        bannerBinding.ivBanner2
                    )
                    bannerBinding.tvTitle2.setText(i.value.textCont)
                    bannerBinding.tvSubtitle2.setText(i.value.textCont2)
                    bannerBinding.clBanner2.setOnSingleClickListener { view ->
                        onBanner2Click(view)
                    }
                }
            }
        }
        // A lone banner in the last row leaves the right cell INVISIBLE rather than GONE, so that
        // cell still takes up its space in the layout.
        if(banners.size < 2){
            bannerBinding.clBanner2.visibility = View.INVISIBLE
        }
        binding.llBanner.addView(bannerBinding.root)
    }
}
