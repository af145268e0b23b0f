/*
 * Turns one corner model into a block of deal cards. bindItem keeps the first content of each
 * group that holds at least one "01" detail, and hides the whole layout unless at least three such
 * contents exist. It then sets the header title and an optional countdown, and calls
 * addProductViews once per kept content. Each call inflates a product card, fills it from that
 * content's details and appends it to llDealContainer. Click listeners read the context field,
 * which bindItem sets, so a bind must come before any tap.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs087Binding
import com.ixrerex.boribori.databinding.LayoutFlagBinding
import com.ixrerex.boribori.databinding.ProductGs087Binding
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.MainFullActivity
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.gone
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Holder for one corner row; trackingSource is passed on to every product web view it opens.
 */
class DisplayHolderGs087(
    private var binding: ItemHolderGs087Binding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private var trackingSource: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set on each bindItem and read later by card click listeners; reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private var hasDealBanner = false
    private var cornerPosition = 0

    /**
     * Highlighting has no visible effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {}

    /**
     * Spacing is switched off before the counter starts, so the countdown for dateStr uses the
     * non-spaced format.
     */
    private fun startTimer(dateStr: String) {
        binding.incHeader.timeCounter.setIsTimeSpacing(false)
        binding.incHeader.timeCounter.startCounter(dateStr, "BM_GS_087")
    }

    /**
     * Builds one flag label with the given text and margins and appends it to the card's flag
     * container; note that marginTop is passed to the layout helper before marginLeft.
     */
    fun addFlag(
        productBinding: ProductGs087Binding,
        flagName: String,
        marginLeft: Int,
        marginTop: Int
    ) {
        // Inflated without a parent, so the root gets no layout params from a container; the
        // explicit params set below supply them.
        val flagBinding = LayoutFlagBinding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        flagBinding.tvFlag.apply {
            text = flagName
            layoutParams = Utils.createSpacedLayoutParams(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                marginTop,
                marginLeft,
                0f,
                4f
            )
        }

        productBinding.llFlagContainer.addView(flagBinding.root)
    }

    /**
     * Always produces exactly one card, however many details are given; index is the zero-based
     * card order and position is the corner's adapter position, both used only for analytics.
     */
    fun addProductViews(
        detailList: List<DetailList>,
        index: Int,
        title: String?,
        groupCornerName: String?,
        analytics: FirebaseAnalytics?,
        homeTitle: String?,
        cornerCode: String?,
        subTitle: String?,
        position: Int
    ) {
        val productBinding = ProductGs087Binding.inflate(
            itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )

        // Details are applied in order, so a later "01" detail overwrites the views filled by an
        // earlier one; codes other than "01" and "05" are ignored.
        detailList.forEach { detail ->
            when (detail.contsTypCd) {
                "01" -> {
                    val product = detail.productSummary
                    product.apply {
                        productBinding.ivBanner.loadImage(hztlExtUrl)

                        productBinding.tvProductName.text = prdNm

                        productBinding.ivLike.setOnClickListener {
                            mainViewModel.putWishesResponse(Wish(prdNo))
                        }

                        // Writes the price text into tvPrice and returns the discount rate, which
                        // decides whether the percent label is shown.
                        val discountRate = SummaryTextBinder.bindSummaryText(
                            product,
                            Utils,
                            Utils.formatWon(selPrc, false),
                            productBinding.tvPrice
                        )

                        if (discountRate == 0) {
                            productBinding.tvPercent.visibility = View.GONE
                        } else {
                            productBinding.tvPercent.visibility = View.VISIBLE
                            val tvPercent = productBinding.tvPercent
                            // A non-zero rate such as 15 is handed with "%" to TextPrefixBinder,
                            // which fills tvPercent.
                            TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent)
                        }

                        val tvPurchaseCount = productBinding.tvPurchaseCount
                        // A missing sales quantity counts as 0.
                        val soldCount = totSelQty ?: 0
                        // Counts from 0 to 10 inclusive show one fixed string; anything else,
                        // including negative counts, goes through formatWon, so 1234 is formatted
                        // and inserted into scp00000635.
                        val purchaseText = when (soldCount) {
                            in 0..10 -> tvPurchaseCount.context.resources
                                .getString(R.string.scp00000003)

                            else ->
                                tvPurchaseCount.context.resources
                                    .getString(R.string.scp00000635)
                                    .format(Utils.formatWon(soldCount, false))
                        }
                        tvPurchaseCount.text = purchaseText

                        // Product cards never show flags, whatever addFlag may have added.
                        productBinding.llFlagContainer.visibility = View.GONE

                        // The product page opens first, so a failure in the analytics block below
                        // cannot block navigation.
                        productBinding.clProduct.setOnSingleClickListener {
                            val convertedCornerName = Utils.getGnbPageType(groupCornerName)
                            Utils.startWebViewWithRef(
                                context, prdDtlUrl,
                                cornerCode,
                                subTitle,
                                dataStoreViewModel,
                                convertedCornerName,
                                "",
                                trackingSource
                            )
                            try {
                                // An empty home title is sent as null rather than as an empty
                                // string.
                                val contentsName = if ("" == homeTitle) null else homeTitle
                                val eventName = context.getString(R.string.analytics_product_event)
                                // Indexes are made one-based: the first card (index 0) in corner
                                // CODE gives menuId "CODE_product_1", and adapter position 4 gives
                                // menuIndex 5.
                                val productIndex = index + 1
                                val menuId = "${cornerCode}_product_$productIndex"
                                val menuIndex = position + 1
                                val productId = try {
                                    prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                Utils.sendGA4LocalDBProductTagging(
                                    analytics,
                                    contentsName,
                                    eventName,
                                    menuId,
                                    menuIndex,
                                    productIndex,
                                    productId,
                                    prdNm,
                                    context.getString(R.string.ap0000002),
                                    title,
                                    context,
                                    dataStoreViewModel,
                                    mainViewModel,
                                    BoriApplication.getInstance().linkKey,
                                    BoriApplication.getInstance().environment
                                )
                            } catch (e: Exception) {
                                // Any analytics exception is reported rather than thrown, leaving
                                // the click handled.
                                CrashReporter.reportException(e, "DisplayHolderGs087 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                }
                "05" -> {
                    // A "05" detail with empty text hides the banner text, so a reused card does
                    // not keep text from an earlier bind.
                    if (detail.textCont.isNotEmpty()) {
                        productBinding.tvBannerText.visibility = View.VISIBLE
                        productBinding.tvBannerText.text = detail.textCont
                    }else{
                        productBinding.tvBannerText.visibility = View.GONE
                    }
                }
            }
        }

        // The card is attached only after every detail has been applied.
        binding.llDealContainer.addView(productBinding.root)
    }

    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        cornerModel: CornerListModel,
        position: Int,
        type: Int,
        groupCornerName: String?,
        title: String?,
        analytics: FirebaseAnalytics?
    ) {
        // Stored so the card and more-button listeners can start activities later.
        this.context = context
        this.cornerPosition = position

        val homeTitle = cornerModel.cornerList.cornerTitle
        val subtitle = cornerModel.cornerList.dispCornerDesc
        val cornerCode = cornerModel.cornerList.dispCornerCd
        val cornerContentGroup = mutableListOf<CornerContentList>()

        // Only groups whose first content contains at least one product are shown
        for (group in cornerModel.cornerList.cornerGroupList) {
            // Only the first content of each group is inspected, so every group must have at least
            // one content or the [0] access throws.
            val detailList = group.cornerContentList[0].detailList.filter {
                "01" == it.contsTypCd
            }

            if (detailList.isNotEmpty()) {
                cornerContentGroup.add(group.cornerContentList[0])
            }
        }


        // Fewer than three qualifying contents hides the whole corner; with two, only clLayout is
        // set to GONE.
        if (cornerContentGroup.size >= 3) {
            binding.clLayout.visibility = View.VISIBLE
            binding.incHeader.apply {
                tvTitle.apply {
                    if(homeTitle.isNullOrEmpty()){
                        // INVISIBLE keeps the title's space, so the timer does not shift when
                        // there is no title.
                        visibility = View.INVISIBLE
                    }else{
                        visibility = View.VISIBLE
                        this.text = homeTitle
                    }
                }
            }

            val dateStrings = mutableListOf<String>()
            // Only the first three contents supply dates, and a missing date becomes an empty
            // string.
            cornerContentGroup.forEachIndexed { index, content ->
                if (index < 3) {
                    val displayDate = content.dispDdayDt ?: ""
                    dateStrings.add(displayDate)
                }
            }

            val nonNullDates = dateStrings.filter { it.isNotEmpty() }

            // The countdown is shown only when all three deals carry a date
            when {
                // Dates ["d1", "", "d3"] leave two non-empty entries, so every timer view is
                // hidden.
                nonNullDates.size != 3 -> {
                    binding.incHeader.ivTimer.visibility = View.GONE
                    binding.incHeader.timeCounter.visibility = View.GONE
                    binding.incHeader.llTimer.visibility = View.GONE
                }

                // Only the first deal's date decides the countdown; it runs only when that date is
                // within 72 hours.
                Utils.isDateWithinHours(dateStrings[0], 72L) -> {
                    binding.incHeader.ivTimer.visibility = View.VISIBLE
                    binding.incHeader.timeCounter.visibility = View.VISIBLE
                    binding.incHeader.llTimer.visibility = View.VISIBLE
                    startTimer(dateStrings[0])
                }

                else -> {
                    binding.incHeader.ivTimer.visibility = View.GONE
                    binding.incHeader.timeCounter.visibility = View.GONE
                    binding.incHeader.llTimer.visibility = View.GONE
                }
            }
            // The header is shown again first, as an earlier bind of this holder may have hidden it.
            binding.incHeader.root.visibility = View.VISIBLE
            // With no title and no visible timer, the header has nothing to show, so it is hidden.
            if(homeTitle.isNullOrEmpty() && binding.incHeader.timeCounter.visibility == View.GONE){
                binding.incHeader.gone()
            }
            // Holders are reused, so cards from the previous bind are cleared; after this call
            // childCount is 0 and the check below is always true.
            binding.llDealContainer.removeAllViews()

            if (binding.llDealContainer.childCount <= 0) {
                // Every qualifying content gets a card, not just the first three whose dates were
                // checked; five contents give five cards indexed 0 to 4.
                var dealBannerIndex = 0
                for (group in cornerContentGroup) {
                    addProductViews(group.detailList.toMutableList(), dealBannerIndex, title, groupCornerName, analytics, homeTitle, cornerCode, subtitle, position)
                    dealBannerIndex++
                }
            }

            // Fills scp00000824 with a fixed label for the more button.
            binding.incMoreButton.tvMore.text = context.getString(R.string.scp00000824).format("오늘의 추천딜")

            binding.incMoreButton.llMore.setOnSingleClickListener {
                var intent: Intent
                // When linkActivity is set, the full-screen activity is opened instead of
                // MainActivity; both receive the same tab-move extra.
                if (BoriApplication.getInstance().linkActivity != null) {
                    intent = Intent(context, MainFullActivity::class.java)
                } else {
                    intent = Intent(context, MainActivity::class.java)
                }
                intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DEAL")
                context.startActivity(intent)
            }

        } else {
            // Hidden on every bind that falls short, so a reused holder does not keep cards shown
            // by an earlier bind.
            binding.clLayout.visibility = View.GONE
        }
    }
}
