/*
 * Binds a single-image banner taken from the first detail of the first content of a corner group,
 * and routes its tap by the link it carries. Links to the exclusive-deal or hot-deal home sections
 * reopen the main screen with a SIGNAL_TAB_MOVE extra naming the tab, using MainFullActivity when
 * the application holds a link activity and MainActivity otherwise. Every other link opens in a
 * web view through Utils. A GA4 brand event is then sent, and any exception from that call goes to
 * CrashReporter instead of escaping the click handler.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.databinding.ItemHolderBf040Binding
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import com.ixderex.common.logD

class DisplayHolderBf040(
    var binding: ItemHolderBf040Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    private val sourceName: String?,
    val onClickCallback: (() -> Unit)? = null,
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set on each bind; the click handler itself uses the bindItem parameter captured in its
     * closure.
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
        // Only the first corner item is used; the cast throws ClassCastException when it isn't a
        // CornerGroupList.
        val cornerItem = CornerItemGetter.getCornerItem(item, 0) as CornerGroupList

        // Needs at least one content holding at least one detail; an empty list here throws
        // IndexOutOfBoundsException during binding.
        val detail = cornerItem.cornerContentList[0].detailList[0]
        val brandId = item.cornerList.cornerTitle
        val title = item.cornerList.cornerTitle
        val label = item.cornerList.dispCornerCd

        val imageLink = detail.imageUrl
        binding.ivImage.loadImage(
            imageLink
        )

        binding.clBf040.setOnSingleClickListener {
            // 링크에 boribori.co.kr/home/exclusive 가 있으면 단독특가 탭으로 이동
            if (detail.connUrl.contains("boribori.co.kr/home/exclusive")) {
                // The fullscreen main activity is chosen only when BoriApplication reports a
                // non-null linkActivity.
                val intent: Intent = if (BoriApplication.getInstance().linkActivity != null) {
                    Intent(context, MainFullActivity::class.java)
                } else {
                    Intent(context, MainActivity::class.java)
                }
                val uri: Uri = Uri.parse(detail.connUrl)
                // Starts empty, so a missing parameter and a parse failure both fall through to
                // the exclusive tab below.
                var autoScroll: String = ""
                try {
                    autoScroll += uri.getQueryParameter("autoScroll") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    logD("ldh", "kotlin.Unit")
                }
                if (autoScroll.isNotEmpty()) {
                    // The match ignores case: autoScroll=y or Y sends SIGNAL_PLP, while
                    // autoScroll=N or no parameter at all sends SIGNAL_EXCLUSIVE.
                    if (autoScroll.uppercase() == "Y") {
                        intent.putExtra(
                            "SIGNAL_TAB_MOVE",
                            "SIGNAL_PLP"
                        )
                    } else {
                        intent.putExtra(
                            "SIGNAL_TAB_MOVE",
                            "SIGNAL_EXCLUSIVE"
                        )
                    }
                } else {
                    intent.putExtra(
                        "SIGNAL_TAB_MOVE",
                        "SIGNAL_EXCLUSIVE"
                    )
                }
                context.startActivity(intent)
            } else if (detail.connUrl.contains("m.boribori.co.kr/home/hotdeal")) {
                val intent: Intent = if (BoriApplication.getInstance().linkActivity != null) {
                    Intent(context, MainFullActivity::class.java)
                } else {
                    Intent(context, MainActivity::class.java)
                }
                intent.putExtra(
                    "SIGNAL_TAB_MOVE",
                    "SIGNAL_DEAL"
                )
                context.startActivity(intent)
            } else {
                // The page type derived from the category code is passed to startWebViewWithRef
                // next to the corner label and title.
                val cntntId: String = Utils.getGnbPageType(cateCode)
                Utils.startWebViewWithRef(
                    context,
                    detail.connUrl,
                    label,
                    title,
                    dataStoreViewModel,
                    cntntId,
                    "",
                    sourceName
                )

                // Analytics runs after navigation has started, so a failure here can't stop the
                // page from opening.
                try {
                    // Placeholders are normalized: an empty brandId or dispDesc and a planNo of
                    // "0" become null. position + 1 makes the slot 1-based, so adapter position 3
                    // is sent as 4, and the rank is fixed at 1 because this row has one banner.
                    Utils.sendGA4LocalDBBrandTagging(
                        analytics,
                        if ("" == brandId) null else brandId,
                        context.getString(AppResources.string.n),
                        label,
                        position + 1,
                        1,
                        if ("0" == detail.planNo) null else detail.planNo,
                        if ("" == detail.dispDesc) null else detail.dispDesc,
                        context.getString(AppResources.string.w1),
                        cornerCode,
                        context,
                        dataStoreViewModel,
                        mainViewModel,
                        BoriApplication.getInstance().linkKey,
                        BoriApplication.getInstance().environment
                    )
                } catch (e :Exception) {
                    // The exception is reported but not rethrown, which keeps the tap handler from
                    // crashing the screen.
                    CrashReporter.reportException(
                        e, "DisplayHolderBf040 FirebaseAnalytics Exception", e
                    )
                }
            }
        }
    }

    // 선택 여부를 UI에 적용하는 메서드
    override fun setHighlighted(isHighlighted: Boolean) {}
}
