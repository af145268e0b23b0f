/*
 * Binds one 200dp-wide product card in a horizontal list from the productSummary of a
 * DetailListModel. The card shows the image, brand, name, price and discount, a remaining-stock
 * line with a bold tail, up to three flag chips and a heart button. The outer margins depend on
 * the card's position in items. A card tap opens the product detail page in a web view and then
 * sends an analytics event; failures in that event are reported to CrashReporter. bindItem stores
 * the Context that addFlagView and the click listener use, so it must run first.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.LayoutFlagBinding
import com.ixrerex.boribori.databinding.ProductGs062Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

@StabilityInferred(parameters = 0)
class DisplayVpHolderGs062(
    private var binding: ProductGs062Binding,
    private var viewModel: MainViewModel,
    private var analyticsLabel: String?,
    private var categoryCode: String?,
    private var listName: String?,
    private var pageIndex: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceTag: String?
) : BaseViewHolder<DetailListModel>(binding) {
    /**
     * Set at the start of bindItem. addFlagView and the card click listener read this field.
     */
    private lateinit var context: Context

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<DetailListModel>,
        item: DetailListModel,
        index: Int,
        totalPage: Int,
        currentTab: String?,
        currentQuery: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // 가로 상품 메뉴 사이즈
        val marginStart = Utils.dpToPx(context, 20f)
        val marginBetween = Utils.dpToPx(context, 6f)

        binding.clProduct.layoutParams = ConstraintLayout.LayoutParams(
            Utils.dpToPx(context, 200f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // 처음과 끝일 때
            val lastIndex = if (items.size <= 0) 0 else if (items.size - 1 > 0) items.size - 1 else 0
            // Example with 3 items: index 0 gets a 20dp start margin, index 1 gets 6dp at the
            // start, and index 2 gets 6dp at the start plus 20dp at the end.
            when (index) {
                0 -> setMargins(marginStart, 0, 0, 0)
                lastIndex -> setMargins(marginBetween, 0, marginStart, 0)
                else -> setMargins(marginBetween, 0, 0, 0)
            }
        }

        val productSummary = item.detailList.productSummary

        // 이미지
        ProductImageBinder.bindProductImage(
            binding.ivProduct,
            "ivProduct",
            productSummary,
            binding.ivProduct
        )

        // 텍스트 바인딩
        binding.tvBrandName.text = productSummary.brandNm
        binding.tvProductName.text = productSummary.prdNm

        // 가격 처리
        val showPrice = productSummary.selPrc
        val priceText = Utils.formatWon(showPrice, false)
        // SummaryTextBinder writes the price text into tvPrice and returns the discount percent. A
        // return of 0 hides the percent badge.
        val percent = SummaryTextBinder.bindSummaryText(productSummary, Utils, priceText, binding.tvPrice)
        if (percent == 0) {
            binding.tvPercent.visibility = View.GONE
        } else {
            binding.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(percent, "%", binding.tvPercent)
        }

        val stock = productSummary.stock

        // When the stock is missing, the count falls back to 0 so the formatted line is still
        // built.
        val remainingStock = stock?.tempStckQty ?: 0

        // 남은 재고 포맷팅
        val text = String.format(
            context.resources.getString(AppResources.string.remaining_stock_format),
            remainingStock
        )

        // 시작 인덱스 계산: 재고 숫자 길이 + 1 만큼 끝에서 앞
        val startIndex = text.length - (remainingStock.toString().length + 1)
        // The bold span always covers the last (digit count + 1) characters. For example, a stock
        // of 12 in a 10-character text bolds indices 7 to 10.
        val endIndex = text.length

        // Spannable 적용
        val spannable = Utils.boldSpan(text, startIndex, endIndex)
        binding.tvRemainingStockCount.text = spannable

        // 찜하기 처리
        binding.ivLike.setOnClickListener {
            val wish: Wish = Wish(productSummary.prdNo)
            viewModel.putWishesResponse(wish)
        }

        // 플래그 처리
        binding.llFlagContainer.removeAllViews()

        if (productSummary.flag.isNotEmpty()) {
            binding.llFlagContainer.visibility = View.VISIBLE

            // 최대 3개까지만
            for ((i, flagData) in productSummary.flag.withIndex()) {
                if (i >= 3) break
                // The full flag count is passed as totalCount even though at most three chips are
                // added. With 5 flags, spacing is computed for 5 while only 3 are shown.
                addFlagView(binding.llFlagContainer, flagData.flag, i, productSummary.flag.size)
            }
        } else {
            // INVISIBLE keeps the flag row's height, so cards with and without flags stay the same
            // height.
            binding.llFlagContainer.visibility = View.INVISIBLE
        }

        // 클릭
        binding.clProduct.setOnSingleClickListener {
            Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, listName, categoryCode, dataStoreViewModel, Utils.getGnbPageType(currentTab), "", sourceTag)

            try {
                val analyticsLabel = analyticsLabel.let {
                    if("" ==it) null else analyticsLabel
                }

                //firebase
                val eventName = context.getString(AppResources.string.product_click_event)
                val listNm = listName
                // Page and position are sent 1-based, the same way as in the GS060 holder.
                val pageNm = pageIndex + 1
                val prdIndex = index + 1

                val prdNo: String = try {
                    // A null prdNo, if the type allows one, becomes the text "null" through
                    // Kotlin's toString on a nullable receiver.
                    productSummary.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val prdNm = productSummary.prdNm
                val action = context.getString(AppResources.string.product_click_action)

                Utils.sendGA4LocalDBProductTagging(
                    mFirebaseAnalytics,
                    analyticsLabel,
                    eventName,
                    listNm,
                    pageNm,
                    prdIndex,
                    prdNo,
                    prdNm,
                    action,
                    currentQuery,
                    context,
                    dataStoreViewModel,
                    viewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayVpHolderGs062 FirebaseAnalytics Exception", e)
            }
        }
    }

    /**
     * Inflates one flag chip with no parent and picks which of its two TextViews is shown from the
     * label. It then applies spaced layout params based on the chip's index and the total count,
     * and appends the chip to the container.
     */
    private fun addFlagView(
        container: LinearLayout,
        label: String,
        index: Int,
        totalCount: Int
    ) {
        val layoutFlagBinding = LayoutFlagBinding.inflate(itemView.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        // This exact label shows tvFlagBoriEdition with its text set to empty. Every other label
        // is written into tvFlag, and the unused TextView is set to GONE in both cases.
        if(label == "보리에디션") {
            layoutFlagBinding.tvFlagBoriEdition.text = ""
            layoutFlagBinding.tvFlagBoriEdition.visibility = View.VISIBLE
            layoutFlagBinding.tvFlag.visibility = View.GONE

        } else {
            layoutFlagBinding.tvFlag.text = label
            layoutFlagBinding.tvFlag.visibility = View.VISIBLE
            layoutFlagBinding.tvFlagBoriEdition.visibility = View.GONE

        }

        // The flag count and the chip's index are passed so that Utils.createSpacedLayoutParams
        // can place the chip by position. The two float arguments are fixed at 0f and 2f.
        layoutFlagBinding.flFlag.layoutParams = Utils.createSpacedLayoutParams(
            context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            totalCount,         // 플래그 개수
            index,              // 현재 인덱스
            0f,
            2f
        )

        container.addView(layoutFlagBinding.root)
    }

    /**
     * This holder keeps no highlight state, so the call does nothing.
     */
    override fun setHighlighted(highlighted: Boolean) {}

}
