/*
 * Renders a corner of brand logos as rows of up to three tappable slots inside llBrandContainer.
 * bindItem stores the context, binds the header, empties the container and splits the first
 * content entry's details into groups of three. It passes each group to addBrandRow along with the
 * row index, the total row count and the running item offset index * 3. addBrandRow inflates one
 * row, collapses unused slots, loads each logo through loadBrandLogo, and wires clicks that open
 * the brand URL and send an analytics event. It then gives the row layout params built from its
 * position and appends it to the container.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf047Binding
import com.ixrerex.boribori.databinding.ProductBf047Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * BF047: 브랜드 로고를 3개씩 한 행으로 표시. LinearLayout 레이아웃.
 */
@StabilityInferred(parameters = 0)
class DisplayHolderBf047(
    var binding: ItemHolderBf047Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    val sourceTag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Assigned first thing in bindItem; addBrandRow and the click listeners read it, so rows can
     * only be built after a bind.
     */
    lateinit var context: Context

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    override fun bindItem(
        context: Context, rankItem: List<CornerListModel>, item: CornerListModel, pos: Int,
        rank: Int, categoryCode: String?, category: String?, firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        val disUseSubTypYn = item.cornerList.cornerTitle
        val appScreenName = item.cornerList.cornerTitle
        val appScreenId = item.cornerList.dispCornerCd

        val headerTitle = item.cornerList.cornerMoreUrl
        // A null cornerMoreUrl reaches the header as an empty string.
        Utils.bindHeaderTitle(context, disUseSubTypYn, binding.incHeader, headerTitle ?: "", false, sourceTag)

        val contentList = CornerItemGetter.getCornerItem(item, 0).cornerContentList
        // Only the first content entry is used, and an empty cornerContentList makes
        // contentList[0] throw.
        val detailList = contentList[0].detailList

        binding.llBrandContainer.apply {
            // Rows from a previous bind of this recycled holder are removed first, so the
            // container shows only the current item's logos.
            if (childCount != 0) {
                removeAllViews()
            }
            // An empty detail list leaves the container with no rows, showing just the header.
            if (detailList.isNotEmpty()) {
                // Each row's cntIndex is index * 3, so with eight details rows 0, 1 and 2 start at
                // offsets 0, 3 and 6, and the last row holds two logos.
                val rowList = Utils.chunkList(detailList, 3)
                rowList.forEachIndexed { index, itRowList ->
                    addBrandRow(
                        itRowList, index, rowList.size, binding.llBrandContainer, categoryCode,
                        category, firebaseAnalytics, disUseSubTypYn, appScreenName, appScreenId,
                        pos, index * 3
                    )
                }
            }
        }
    }

    fun addBrandRow(
        rowList: List<DetailList>, index: Int, size: Int, container: LinearLayout, categoryCode: String?,
        category: String?, firebaseAnalytics: FirebaseAnalytics?, disUseSubTypYn: String?,
        appScreenName: String?, appScreenId: String?, pos: Int, cntIndex: Int
    ) {
        // This local binding shadows the holder's binding property, so every binding reference
        // below this line means the new row.
        val binding = ProductBf047Binding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        val rowSize = rowList.size

        // Unused slots get maxHeight 0 and INVISIBLE, so a short row keeps each slot's horizontal
        // place without adding height. A one-logo row hides slots 2 and 3, and a two-logo row
        // hides slot 3; a full row needs no change.
        when (rowSize) {
            1 -> {
                binding.clBrand2.apply {
                    maxHeight = 0
                    visibility = View.INVISIBLE
                }
                binding.clBrand3.apply {
                    maxHeight = 0
                    visibility = View.INVISIBLE
                }
            }
            2 -> {
                binding.clBrand3.apply {
                    maxHeight = 0
                    visibility = View.INVISIBLE
                }
            }
        }

        // Each detailList here is a single DetailList entry, not a list; positions beyond 2 match
        // no branch and are ignored.
        rowList.forEachIndexed { i, detailList ->
            val brandInfo = detailList.brandInfo
            // A null brandInfo gives a null logoUrl, which loadBrandLogo turns into the default
            // logo.
            val logoUrl = brandInfo?.logoDfltImgApp

            when (i) {
                0 -> {
                    loadBrandLogo(binding.ivBrandLogo1, logoUrl)
                    binding.clBrand1.setOnSingleClickListener {
                        val tabName = Utils.getGnbPageType(categoryCode)
                        // The brand URL is read when the slot is tapped, and a null brandInfo
                        // passes a null URL to startWebViewWithRef.
                        val webViewUrl = detailList.brandInfo?.brandUrl
                        Utils.startWebViewWithRef(context, webViewUrl, appScreenId, appScreenName, dataStoreViewModel, tabName, "", sourceTag)
                        try {
                            // The slot number is cntIndex + 1, one-based across the corner, so the
                            // first logo of row index 2 reports 7. A planNo of "0" and an empty
                            // disUseSubTypYn or dispDesc are sent as null, and any exception is
                            // reported instead of being thrown.
                            Utils.sendGA4LocalDBBrandTagging(
                                firebaseAnalytics,
                                if (disUseSubTypYn == "") null else disUseSubTypYn,
                                context.getString(AppResources.string.analytics_content_type),
                                appScreenId,
                                pos + 1,
                                cntIndex + 1,
                                if (detailList.planNo == "0") null else detailList.planNo,
                                if (detailList.dispDesc == "") null else detailList.dispDesc,
                                context.getString(AppResources.string.analytics_item_category),
                                category,
                                context,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )
                        } catch (e: Exception) {
                            com.ixrerex.boribori.CrashReporter.reportException(e, "DisplayHolderBf047_1 FirebaseAnalytics Exception", e)
                        }
                    }
                }
                // The middle slot reports cntIndex + 2, so the second logo of row index 2 reports
                // 8.
                1 -> {
                    loadBrandLogo(binding.ivBrandLogo2, logoUrl)
                    binding.clBrand2.setOnSingleClickListener {
                        val tabName = Utils.getGnbPageType(categoryCode)
                        val webViewUrl = detailList.brandInfo?.brandUrl
                        Utils.startWebViewWithRef(context, webViewUrl, appScreenId, appScreenName, dataStoreViewModel, tabName, "", sourceTag)
                        try {
                            Utils.sendGA4LocalDBBrandTagging(
                                firebaseAnalytics,
                                if (disUseSubTypYn == "") null else disUseSubTypYn,
                                context.getString(AppResources.string.analytics_content_type),
                                appScreenId,
                                pos + 1,
                                cntIndex + 2,
                                if (detailList.planNo == "0") null else detailList.planNo,
                                if (detailList.dispDesc == "") null else detailList.dispDesc,
                                context.getString(AppResources.string.analytics_item_category),
                                category,
                                context,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )
                        } catch (e: Exception) {
                            com.ixrerex.boribori.CrashReporter.reportException(e, "DisplayHolderBf047_2 FirebaseAnalytics Exception", e)
                        }
                    }
                }
                // The right slot reports cntIndex + 3, so a full row index 2 ends at 9.
                2 -> {
                    loadBrandLogo(binding.ivBrandLogo3, logoUrl)
                    binding.clBrand3.setOnSingleClickListener {
                        val tabName = Utils.getGnbPageType(categoryCode)
                        val webViewUrl = detailList.brandInfo?.brandUrl
                        Utils.startWebViewWithRef(context, webViewUrl, appScreenId, appScreenName, dataStoreViewModel, tabName, "", sourceTag)
                        try {
                            Utils.sendGA4LocalDBBrandTagging(
                                firebaseAnalytics,
                                if (disUseSubTypYn == "") null else disUseSubTypYn,
                                context.getString(AppResources.string.analytics_content_type),
                                appScreenId,
                                pos + 1,
                                cntIndex + 3,
                                if (detailList.planNo == "0") null else detailList.planNo,
                                if (detailList.dispDesc == "") null else detailList.dispDesc,
                                context.getString(AppResources.string.analytics_item_category),
                                category,
                                context,
                                dataStoreViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )
                        } catch (e: Exception) {
                            com.ixrerex.boribori.CrashReporter.reportException(e, "DisplayHolderBf047_3 FirebaseAnalytics Exception", e)
                        }
                    }
                }
            }
        }

        // The total row count and this row's index go to the helper together with the two spacing
        // values, so each row's layout params depend on where the row sits in the list.
        binding.llBrandLayout.layoutParams = Utils.createConstraintParams(
            context, ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT, size, index,
            0f, 7f
        )
        // Rows are appended in call order, so the container's child order follows the row index.
        container.addView(binding.root)
    }

    /**
     * A null or empty URL shows the bundled default logo drawable; any other URL is handed to the
     * loadImage extension.
     */
    fun loadBrandLogo(imageView: ImageView, logoUrl: String?) {
        if (logoUrl.isNullOrEmpty()) {
            imageView.setImageResource(AppResources.drawable.img_brand_logo_default)
        } else {
            imageView.loadImage(logoUrl)
        }
    }
}
