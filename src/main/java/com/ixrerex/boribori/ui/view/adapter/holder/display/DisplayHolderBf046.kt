/*
 * Renders a corner of banners as a vertical stack of two-slot rows inside llBanner, where each
 * slot shows an image, a title and a subtitle. bindItem stores the context, binds the corner
 * header, clears old rows and splits the first content entry's detail list into groups, handing
 * each group and its row index to addBannerRow. addBannerRow inflates one row, fills and wires its
 * slots, and appends it to llBanner. A click opens the item's link in a web view and then sends an
 * analytics event; any exception from that call is reported to the crash reporter instead of being
 * thrown.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.databinding.ItemHolderBf046Binding
import com.ixrerex.boribori.databinding.LayoutBf046Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * BF046: 배너를 2개씩 한 행으로 묶어 표시.
 */
@StabilityInferred(parameters = 0)
class DisplayHolderBf046(
    var binding: ItemHolderBf046Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    val sourceTag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set at the start of bindItem and read later by addBannerRow and the click listeners, so
     * bindItem must run before any row is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {
    }

    override fun bindItem(
        context: Context,
        rankItem: List<CornerListModel>,
        item: CornerListModel,
        pos: Int,
        rank: Int,
        categoryCode: String?,
        category: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context
        // Only the first corner item's first content entry is shown, so an empty cornerContentList
        // makes contentList[0] throw IndexOutOfBoundsException.
        val contentList = CornerItemGetter.getCornerItem(item, 0).cornerContentList
        val detailList = contentList[0].detailList

        binding.apply {
            val disUseSubTypYn = item.cornerList.cornerTitle
            val appScreenName = item.cornerList.cornerTitle
            val appScreenId = item.cornerList.dispCornerCd
            val headerTitle = item.cornerList.cornerMoreUrl

            // cornerTitle goes to the header as disUseSubTypYn, and a null cornerMoreUrl is passed
            // as an empty string.
            Utils.bindHeaderTitle(context, disUseSubTypYn, incHeader, headerTitle ?: "", false, sourceTag)

            // A recycled holder still carries the previous item's rows, so they are removed before
            // new ones are added; without this, rows would pile up on every bind.
            llBanner.removeAllViews()

            if (llBanner.childCount > 0) {
                return@apply
            }

            // If five details are split into pairs, rows 0 and 1 get two banners each and row 2
            // gets one, whose right slot is hidden at the end of addBannerRow.
            val bannerRows = Utils.chunkList(detailList, 2)
            bannerRows.forEachIndexed { index, rowList ->
                addBannerRow(
                    rowList, index, categoryCode, category, firebaseAnalytics,
                    disUseSubTypYn, appScreenName, appScreenId, pos
                )
            }
        }
    }

    /**
     * 베너 row를 추가하는 메소드
     * @param rowList 베너 row 리스트
     * @param index 현재 row의 번호
     * @param categoryCode 카테고리 코드
     * @param category 카테고리
     * @param firebaseAnalytics 파이어베이스 애널리틱스
     * @param appScreenName 앱 화면 이름
     * @param appScreenId 앱 화면 ID
     * @param pos 코너 위치
     */
    @SuppressLint("SetTextI18n")
    fun addBannerRow(
        rowList: List<DetailList>, index: Int, categoryCode: String?, category: String?,
        firebaseAnalytics: FirebaseAnalytics?, disUseSubTypYn: String?,
        appScreenName: String?, appScreenId: String?, pos: Int
    ) {
        val rowBinding = LayoutBf046Binding.inflate(itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        // Rows after the first get 30dp of top padding to separate them from the row above; this
        // call also sets the left, right and bottom padding to zero.
        if (index > 0) {
            rowBinding.llBannerLayout.setPadding(0, Utils.dpToPx(context, 30f), 0, 0)
        }

        // Only positions 0 and 1 have slots in the row layout, so the when skips any entry beyond
        // the second.
        rowList.forEachIndexed { i, detail ->
            when (i) {
                0 -> {
                    rowBinding.ivBanner1.apply {
                        BannerImageLoader.loadBanner(this, "ivBanner1", detail, this)
                        rowBinding.tvTitle1.text = detail.textCont
                        rowBinding.tvSubtitle1.text = detail.textCont2
                        rowBinding.clBanner1.setOnSingleClickListener {
                            val tabName = Utils.getGnbPageType(categoryCode)
                            // The web view is started before the analytics call, so an exception
                            // caught below does not stop navigation.
                            Utils.startWebViewWithRef(this@DisplayHolderBf046.context, detail.connUrl, appScreenId, appScreenName, dataStoreViewModel, tabName, "", sourceTag)
                            try {
                                // Slot numbers are one-based across the whole corner: the left
                                // banner of row index 1 reports index * 2 + 1 = 3, and pos + 1
                                // gives the corner's one-based position. An empty disUseSubTypYn,
                                // an empty dispDesc and a planNo of "0" are all sent as null.
                                Utils.sendGA4LocalDBBrandTagging(
                                    firebaseAnalytics,
                                    if (disUseSubTypYn == "") null else disUseSubTypYn,
                                    this@DisplayHolderBf046.context.getString(AppResources.string.analytics_content_type),
                                    appScreenId,
                                    pos + 1,
                                    index * 2 + 1,
                                    if (detail.planNo == "0") null else detail.planNo,
                                    if (detail.dispDesc == "") null else detail.dispDesc,
                                    this@DisplayHolderBf046.context.getString(AppResources.string.analytics_item_category),
                                    category,
                                    this@DisplayHolderBf046.context,
                                    dataStoreViewModel,
                                    mainViewModel,
                                    BoriApplication.getInstance().linkKey,
                                    BoriApplication.getInstance().environment
                                )
                            } catch (e: Exception) {
                                com.ixrerex.boribori.CrashReporter.reportException(e, "DisplayHolderBf046_1 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                }
                // Same wiring as the left slot, but on the right-hand views and reporting index *
                // 2 + 2, so row index 1 reports 4.
                1 -> {
                    rowBinding.ivBanner2.apply {
                        BannerImageLoader.loadBanner(this, "ivBanner2", detail, this)
                        rowBinding.tvTitle2.text = detail.textCont
                        rowBinding.tvSubtitle2.text = detail.textCont2
                        rowBinding.clBanner2.setOnSingleClickListener {
                            val tabName = Utils.getGnbPageType(categoryCode)
                            Utils.startWebViewWithRef(this@DisplayHolderBf046.context, detail.connUrl, appScreenId, appScreenName, dataStoreViewModel, tabName, "", sourceTag)
                            try {
                                Utils.sendGA4LocalDBBrandTagging(
                                    firebaseAnalytics,
                                    if (disUseSubTypYn == "") null else disUseSubTypYn,
                                    this@DisplayHolderBf046.context.getString(AppResources.string.analytics_content_type),
                                    appScreenId,
                                    pos + 1,
                                    index * 2 + 2,
                                    if (detail.planNo == "0") null else detail.planNo,
                                    if (detail.dispDesc == "") null else detail.dispDesc,
                                    this@DisplayHolderBf046.context.getString(AppResources.string.analytics_item_category),
                                    category,
                                    this@DisplayHolderBf046.context,
                                    dataStoreViewModel,
                                    mainViewModel,
                                    BoriApplication.getInstance().linkKey,
                                    BoriApplication.getInstance().environment
                                )
                            } catch (e: Exception) {
                                com.ixrerex.boribori.CrashReporter.reportException(e, "DisplayHolderBf046_2 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                }
            }
        }

        // A one-banner row hides the right slot with INVISIBLE instead of GONE, so the empty slot
        // still takes up its space in the row.
        if (rowList.size < 2) {
            rowBinding.clBanner2.visibility = View.INVISIBLE
        }
        binding.llBanner.addView(rowBinding.root)
    }
}
