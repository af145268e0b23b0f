/*
 * Binds one card of a horizontally scrolled brand list: a tall banner, a "view all" row and up to
 * three ranked product slots. The product data comes from a per-tab list held on BoriApplication,
 * looked up by this holder's position. The current tab picks both that list and the SingletonData
 * counter that is compared with the position to show or hide the slots. Banner, full-view and
 * product taps open a web view through Utils.startWebViewWithRef; product taps also send an
 * analytics event, and heart taps post a Wish to MainViewModel. bindItem must run before any tap,
 * because it stores the Context that bindProduct's listeners read.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.BestHitProductListModel
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs060Binding
import com.ixrerex.boribori.databinding.ProductGs060ItemBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

@StabilityInferred(parameters = 0)
class DisplayVpHolderGs060(
    private var binding: ProductGs060Binding,
    private var viewModel: MainViewModel,
    private var analyticsLabel: String?,
    private var categoryCode: String?,
    private var listName: String?,
    private var pageIndex: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceTag: String?,
) : BaseViewHolder<BestHitProductListModel>(binding) {

    /**
     * Set on every bindItem call. The product click listeners built in bindProduct read this
     * field, so it must be set before they can fire.
     */
    private lateinit var context: Context

    /**
     * Counter copied from SingletonData for the current tab. Product slots start visible only on
     * the holder whose index equals this value.
     */
    private var sectionIndex = 0

    /**
     * Clears the banner ImageView's Glide request through the given RequestManager.
     */
    fun clearBanner(requestManager: RequestManager) {
        requestManager.clear(binding.ivBanner)
    }


    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<BestHitProductListModel>,
        item: BestHitProductListModel,
        index: Int,
        totalPage: Int,
        currentTab: String?,
        currentQuery: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {

        this.context = context

        // The detail list is looked up by this holder's index in a per-tab list held on the
        // application; a null list or null entry leaves section null and no product slots are
        // rebound, so all three slots are hidden.
        val section: List<Hits>? = when (currentTab) {
                "28679" -> BoriApplication.getInstance().brandInfosExtra?.get(index)?.detailList
                "28680" -> BoriApplication.getInstance().brandInfos?.get(index)?.detailList
                "28708" -> BoriApplication.getInstance().brandInfosAlt?.get(index)?.detailList
                else -> BoriApplication.getInstance().brandInfosPromo?.get(index)?.detailList
            }

        // Example: with tab "28680" and SingletonData.levelCount set to 2, only the holder at
        // index 2 shows its slots. Every other card has them INVISIBLE, so they keep their space
        // but show nothing.
        sectionIndex = when (currentTab) {
            "28679" -> SingletonData.pageIndex
            "28680" -> SingletonData.levelCount
            "28708" -> SingletonData.stepCount
            else -> SingletonData.limit
        }

        if (sectionIndex == index) {
            binding.incProduct1.clProduct.visibility = View.VISIBLE
            binding.incProduct2.clProduct.visibility = View.VISIBLE
            binding.incProduct3.clProduct.visibility = View.VISIBLE
        } else {
            binding.incProduct1.clProduct.visibility = View.INVISIBLE
            binding.incProduct2.clProduct.visibility = View.INVISIBLE
            binding.incProduct3.clProduct.visibility = View.INVISIBLE
        }

        // Only the first three hits are bound, into slots 1 to 3; any further hits are ignored,
        // and with fewer than three the unused slots are hidden.
        section?.forEachIndexed { i, hit ->
            when (i) {
                0 -> bindProduct(binding.incProduct1, hit, i, currentTab, currentQuery, mFirebaseAnalytics)
                1 -> bindProduct(binding.incProduct2, hit, i, currentTab, currentQuery, mFirebaseAnalytics)
                2 -> bindProduct(binding.incProduct3, hit, i, currentTab, currentQuery, mFirebaseAnalytics)
            }
        }
        // These checks can only hide a slot. A slot is visible only when the index matched above
        // and the section has a hit for that slot.
        val hitCount = section?.size ?: 0
        if (hitCount < 1) binding.incProduct1.clProduct.visibility = View.INVISIBLE
        if (hitCount < 2) binding.incProduct2.clProduct.visibility = View.INVISIBLE
        if (hitCount < 3) binding.incProduct3.clProduct.visibility = View.INVISIBLE

        // 배너
        binding.ivBanner.apply {
            item.imageUrl?.let { this.loadImage(it) }
            item.imageUrl?.let { this.loadImage(it) }

            // The banner and the full-view row open the same brand URL with the same referral
            // arguments.
            setOnSingleClickListener {
                Utils.startWebViewWithRef(context, item.brandUrl, listName, categoryCode, dataStoreViewModel, Utils.getGnbPageType(currentTab), "", sourceTag)
            }
        }

        // 전체 보기
        binding.tvFull.text = Utils.truncateTo15("${item.brandName} 전체보기")

        binding.llFullView.setOnSingleClickListener {
            Utils.startWebViewWithRef(context, item.brandUrl, listName, categoryCode, dataStoreViewModel, Utils.getGnbPageType(currentTab), "", sourceTag)
        }

        // 뷰들 사이즈 계산
        val cardWidth = Utils.getScreenWidth(context) - Utils.dpToPx(context, 40f) // 좌우 20f씩 여백
        // Start and end margins are 20dp and the gap between cards is 6dp, which matches the 40dp
        // subtracted from the screen width for cardWidth.
        val marginStart = Utils.dpToPx(context, 20f)
        val marginBetween = Utils.dpToPx(context, 6f)
        val marginZero = 0

        // 가로 상품 메뉴 사이즈
        binding.clProduct.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            width = cardWidth

            // Example: with 5 items lastIndex is 4. With 1 item it is 0, and because the 0 branch
            // is checked first, a single card gets only the start margin.
            val lastIndex = if (items.size <= 0) 0 else if (items.size - 1 > 0) items.size - 1 else 0
            when (index) {
                0 -> setMargins(marginStart, 0, 0, 0)
                lastIndex -> setMargins(marginBetween, 0, marginStart, 0)
                else -> setMargins(marginBetween, 0, 0, 0)
            }

        }

        // 세로 배너 사이즈
        binding.ivBanner.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Height 0 together with dimensionRatio "H, 320:427" makes ConstraintLayout derive the
            // height from the width. A 1000px width gives a height of about 1334px.
            width = Utils.getScreenWidth(context) - Utils.dpToPx(context, 40f) // 좌우 20f씩 여백
            height = 0
            dimensionRatio = "H, 320:427"
            setMarginStart(if (index == 0) marginStart else marginBetween)
            // Here the last card is tested against items.size - 1 directly. With one item, index 0
            // therefore gets the 20dp margin on both sides, unlike the clProduct params above.
            setMarginEnd(if (index == items.size - 1) marginStart else marginZero)
        }

    }

    /**
     * Fills one product slot from a hit. index is the 0-based slot, and it is shown as rank index
     * + 1, so slots read 1, 2, 3.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProduct(
        binding: ProductGs060ItemBinding,
        hit: Hits,
        index: Int,
        tab: String?,
        query: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        hit.source?.appPrdImgUrl?.let{
            binding.ivProduct.loadImage(it)
        }
        binding.tvRanking.text = (index + 1).toString()
        binding.tvBrandName.text = hit.source?.brandNm
        binding.tvProductName.text = hit.source?.prdNm

        // 금액 처리
        val priceText = Utils.formatWonLong(hit.source?.selPrc ?: 0L, false)
        // The product type decides whether the price gets the "from" tilde.
        val finalPrice = hit.source?.prdTypCd ?: ""
        binding.tvPrice.text = Utils.appendTilde(priceText, finalPrice)

        // 퍼센트 처리
        val percent = Utils.parseIntSafe(hit.source?.totRateApp)
        if (hit.source?.totRateApp == "0" || percent == 0) {
            binding.tvPercent.visibility = View.GONE
        } else {
            binding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percent, "%", binding.tvPercent)
        }

        // This uses a plain click listener, not the single-click one. When prdNo is null, no Wish
        // is built and nothing is sent.
        binding.ivLike.setOnClickListener {
            val prdNo = hit.source?.prdNo
            val wish: Wish? = prdNo?.let { Wish(it) }
            if(wish != null) {
                viewModel.putWishesResponse(wish)
            }
        }

        // Navigation starts first. The analytics work is wrapped so that any exception in it goes
        // to CrashReporter without affecting the web view that has already been opened.
        binding.clProduct.setOnSingleClickListener {
            Utils.startWebViewWithRef(
                context,
                hit.source?.appPrdDtlUrl,
                listName,
                categoryCode,
                dataStoreViewModel,
                Utils.getGnbPageType(tab),
                "",
                sourceTag
            )

            try {
                // An empty label is sent as null, while a null or non-empty label is passed
                // through unchanged.
                val analayticsLabel = analyticsLabel.let {
                    if("" ==it) null else analyticsLabel
                }
                //firebase
                val eventName = context.getString(AppResources.string.product_click_event)
                val listNm = listName
                // Page and position are converted to 1-based values. For example, pageIndex 0 and
                // slot index 2 are sent as page 1 and position 3.
                val pageNm = pageIndex + 1
                val prdIndex = index + 1

                // Kotlin's toString on a null receiver yields the text "null", so a missing prdNo
                // is sent as that string rather than as the empty fallback.
                val prdNo: String = try {
                    hit.source?.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                val prdNm = hit.source?.prdNm

                val action = context.getString(AppResources.string.product_click_action)

                Utils.sendGA4LocalDBProductTagging(
                    mFirebaseAnalytics,
                    analayticsLabel,
                    eventName,
                    listNm,
                    pageNm,
                    prdIndex,
                    prdNo,
                    prdNm,
                    action,
                    query,
                    context,
                    dataStoreViewModel,
                    viewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayVpHolderGs060_2 FirebaseAnalytics Exception", e)
            }

        }
    }

    /**
     * This holder keeps no highlight state, so the call does nothing.
     */
    override fun setHighlighted(highlighted: Boolean) {}

}
