/*
 * Binds up to six products from one pager item into two rows of three product slots each, and
 * opens a product's detail page when its slot is tapped. bindItem resets every slot to defaults,
 * then collapses the slots the product count leaves empty, then passes the first two chunks of
 * three products to bindProductRow with a starting rank for each row. Each bound slot gets a click
 * listener that starts a web view with the product URL and then sends a GA4 product tagging event.
 * The reset must run before hideEmptySlots, because this recycled holder may earlier have
 * collapsed slots that a fuller page now needs.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.BestCategoryProductItemModel
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.databinding.ProductGs057Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * Holder for one pager item, with two LayoutProductTripleBinding rows inside ProductGs057Binding;
 * the constructor values are read only by the click listeners, which pass them to the web view and
 * tagging calls.
 */
class DisplayVpHolderGs057(
    var binding: ProductGs057Binding,
    var screenId: String?,
    var sectionName: String?,
    var categoryName: String?,
    var pageOffset: Int,
    var mainViewModel: MainViewModel,
    var dataStoreVm: DataStoreViewModel?,
    val source: String?
) : BaseViewHolder<BestCategoryProductItemModel>(binding) {


    /**
     * Set on each bindItem and read only inside click listeners; calling bindProductRow before any
     * bindItem would leave it uninitialized when a slot is tapped.
     */
    lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<BestCategoryProductItemModel>,
        item: BestCategoryProductItemModel,
        page: Int,
        position: Int,
        categoryCode: String?,
        refCode: String?,
        analytics: FirebaseAnalytics?
    ) {
        // Stored before the empty check, so the field is set even for an item with no products.
        this.context = context

        // An empty detailList returns before the reset, so the views keep whatever the previous
        // bind left.
        if (item.detailList.isEmpty()) {
            return
        }

        // ÌôîÎ©¥ Ï¥àÍ∏∞Ìôî
        resetProductViews()

        // üî¥ Îã®Í≥Ñ 1: ÎÇ®ÎäîÏûêÎ¶¨ ÎπÑÌôúÏÑ± & ÏµúÏÜåÌôî (Î¨ºÎ¶¨Ï†Å Í≥µÍ∞Ñ Ï†úÍ±∞)
        hideEmptySlots(item.detailList)

        // üî¥ Îã®Í≥Ñ 2: Í∞Å Î†àÏù¥ÏïÑÏõÉÎ≥ÑÎ°ú ÏÉÅÌíà Î∞îÏù∏Îî©
        Utils.chunkList(item.detailList, 3).forEachIndexed { chunkIndex, chunk ->
            if (chunkIndex < 6) {
                // Chunk 0 fills incProduct1 and chunk 1 fills incProduct2, so chunks after the
                // second are ignored; for page 2 the starts are 12 and 15, giving ranks 13 to 15
                // and 16 to 18.
                when (chunkIndex) {
                    0 -> bindProductRow(chunk, binding.incProduct1, categoryCode, refCode, analytics, page * 6)
                    1 -> bindProductRow(chunk, binding.incProduct2, categoryCode, refCode, analytics, (page * 6) + 3)
                }
            }
        }
    }

    /**
     * Í∞Å TextViewÏùò ÏÉÅÌÉúÎ•º Í∏∞Î≥∏Í∞íÏúºÎ°ú Î¶¨ÏÖã
     */
    fun resetProductViews() {
        // Restores maxHeight to Int.MAX_VALUE and visibility to VISIBLE, undoing the zero height
        // and INVISIBLE that hideEmptySlots may have set on an earlier bind.
        with(binding.incProduct1) {
            clProduct2.maxHeight = Int.MAX_VALUE
            clProduct2.visibility = View.VISIBLE
            clProduct3.maxHeight = Int.MAX_VALUE
            clProduct3.visibility = View.VISIBLE
            // Ranking, like and review views are hidden in every slot; percent badges and texts
            // are not reset here, since bindProductRow overwrites them for each bound slot.
            tvProductName1.minLines = 1
            tvRanking1.visibility = View.GONE
            ivLike1.visibility = View.GONE
            tvReview1.visibility = View.GONE

            tvProductName2.minLines = 1
            tvRanking2.visibility = View.GONE
            ivLike2.visibility = View.GONE
            tvReview2.visibility = View.GONE

            tvProductName3.minLines = 1
            tvRanking3.visibility = View.GONE
            ivLike3.visibility = View.GONE
            tvReview3.visibility = View.GONE
        }
        // Only this row restores llProductLayout, because hideEmptySlots hides the whole row only
        // for incProduct2.
        with(binding.incProduct2) {
            llProductLayout.visibility = View.VISIBLE
            clProduct2.maxHeight = Int.MAX_VALUE
            clProduct2.visibility = View.VISIBLE
            clProduct3.maxHeight = Int.MAX_VALUE
            clProduct3.visibility = View.VISIBLE
            tvProductName1.minLines = 1
            tvRanking1.visibility = View.GONE
            ivLike1.visibility = View.GONE
            tvReview1.visibility = View.GONE

            tvProductName2.minLines = 1
            tvRanking2.visibility = View.GONE
            ivLike2.visibility = View.GONE
            tvReview2.visibility = View.GONE

            tvProductName3.minLines = 1
            tvRanking3.visibility = View.GONE
            ivLike3.visibility = View.GONE
            tvReview3.visibility = View.GONE
        }
    }

    /**
     * ÎÇ®Îäî Î†àÏù¥ÏïÑÏõÉÎì§ÏùÑ ÏôÑÏ†ÑÌûà Ïà®ÍπÄ (Î¨ºÎ¶¨Ï†Å Í≥µÍ∞ÑÎèÑ Ï†úÍ±∞)
     */
    private fun hideEmptySlots(items: List<BestProductDTO>) {
        // Chooses by total product count which trailing slots to collapse; for 4 products the
        // first row stays full, the second row keeps slot 1 and zeroes slots 2 and 3. Six or more
        // match no branch, so all slots stay as reset.
        when (items.size) {
            // Not reached from bindItem, which returns early for an empty list.
            0 -> binding.clProduct.visibility = View.GONE
            1 -> {
                // A collapsed slot gets maxHeight 0 as well as INVISIBLE, since INVISIBLE alone
                // would still keep the slot's space.
                binding.incProduct1.clProduct2.maxHeight = 0
                binding.incProduct1.clProduct2.visibility = View.INVISIBLE
                binding.incProduct1.clProduct3.maxHeight = 0
                binding.incProduct1.clProduct3.visibility = View.INVISIBLE
                binding.incProduct2.llProductLayout.visibility = View.INVISIBLE
            }

            2 -> {
                binding.incProduct1.clProduct3.maxHeight = 0
                binding.incProduct1.clProduct3.visibility = View.INVISIBLE
                binding.incProduct2.llProductLayout.visibility = View.INVISIBLE
            }

            // With exactly three products the whole second row is made INVISIBLE, so it is hidden
            // but keeps its space.
            3 -> binding.incProduct2.llProductLayout.visibility = View.INVISIBLE
            4 -> {
                binding.incProduct2.clProduct2.maxHeight = 0
                binding.incProduct2.clProduct2.visibility = View.INVISIBLE
                binding.incProduct2.clProduct3.maxHeight = 0
                binding.incProduct2.clProduct3.visibility = View.INVISIBLE
            }

            // Five products fill the first row and the first two slots of the second.
            5 -> {
                binding.incProduct2.clProduct3.maxHeight = 0
                binding.incProduct2.clProduct3.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * Í∞úÎ≥Ñ Î†àÏù¥ÏïÑÏõÉÏóê ÏÉÅÌíà 3Í∞ú Î∞îÏù∏Îî©
     */
    @SuppressLint("SetTextI18n")
    fun bindProductRow(
        products: List<BestProductDTO>,
        binding: LayoutProductTripleBinding,
        categoryCode: String?,
        refCode: String?,
        analytics: FirebaseAnalytics?,
        start: Int
    ) {
        // Product index picks slot 1, 2 or 3; a chunk shorter than three leaves the later slots
        // unbound, and hideEmptySlots has already collapsed them.
        products.forEachIndexed { productIndex, dto ->
            when (productIndex) {
                0 -> {
                    // A null image URL skips loading, so the image view is not cleared.
                    dto.appPrdImgUrl?.let { binding.ivProduct1.loadImage(it) }
                    binding.tvBrandName1.text = dto.brandNm
                    // Name is forced to exactly one line.
                    binding.tvProductName1.maxLines = 1
                    binding.tvProductName1.minLines = 1
                    binding.tvProductName1.text = dto.prdNm
                    // Price text is the formatted discount price passed to appendTilde with a type
                    // code, preferring prdTypCd and then prdType.
                    binding.tvPrice1.text = Utils.appendTilde(
                        Utils.formatWonLong(dto.dcPrcApp, false),
                        dto.prdTypCd ?: dto.prdType ?: ""
                    )

                    // A zero value hides the percent badge; any other value is shown with a "%"
                    // via TextPrefixBinder.
                    val percentValue = Utils.parseIntSafe(dto.totRateApp)
                    if (percentValue == 0) binding.tvPercent1.visibility = View.GONE
                    else {
                        binding.tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(percentValue, "%", binding.tvPercent1)
                    }

                    binding.tvRanking1.visibility = View.GONE
                    binding.ivLike1.visibility = View.GONE
                    binding.tvReview1.visibility = View.GONE

                    // The listener captures this dto and start, so a later bind replaces it with
                    // the new product's data.
                    binding.clProduct1.setOnSingleClickListener {
                        // The page type is derived from categoryCode when the slot is tapped, not
                        // when it is bound.
                        val useCase = Utils.getGnbPageType(categoryCode)
                        Utils.startWebViewWithRef(
                            context,
                            dto.appPrdDtlUrl,
                            categoryName,
                            sectionName,
                            dataStoreVm,
                            useCase,
                            "",
                            source
                        )
                        // The web view has already been started, so a failure in tagging is only
                        // reported to CrashReporter and does not stop the navigation.
                        try {
                            Utils.sendGA4LocalDBProductTagging(
                                analytics,
                                if (screenId == "") null else screenId,
                                context.getString(R.string.i2),
                                categoryName,
                                pageOffset + 1,
                                1 + start,
                                try {
                                    // If converting the product number throws, an empty id is sent
                                    // instead of failing the event.
                                    dto.prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                },
                                dto.prdNm,
                                context.getString(R.string.w1),
                                refCode,
                                context,
                                dataStoreVm,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )
                        } catch (e: Exception) {
                            // The same exception is passed as both the error and the extra
                            // argument, with a slot-specific message.
                            CrashReporter.reportException(
                                e,
                                "DisplayVpHolderGs057_1 FirebaseAnalytics Exception",
                                e
                            )

                        }
                    }
                }


                // Second slot mirrors the first, using the suffix-2 views and rank 2 plus start.
                1 -> {
                    dto.appPrdImgUrl?.let { binding.ivProduct2.loadImage(it) }
                    binding.tvBrandName2.text = dto.brandNm
                    binding.tvProductName2.maxLines = 1
                    binding.tvProductName2.minLines = 1
                    binding.tvProductName2.text = dto.prdNm
                    binding.tvPrice2.text = Utils.appendTilde(
                        Utils.formatWonLong(dto.dcPrcApp, false),
                        dto.prdTypCd ?: dto.prdType ?: ""
                    )

                    val percentValue = Utils.parseIntSafe(dto.totRateApp)
                    if (percentValue == 0) binding.tvPercent2.visibility = View.GONE
                    else {
                        binding.tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(percentValue, "%", binding.tvPercent2)
                    }

                    binding.tvRanking2.visibility = View.GONE
                    binding.ivLike2.visibility = View.GONE
                    binding.tvReview2.visibility = View.GONE

                    // For start 0 this slot reports rank 2; for start 3, rank 5.
                    binding.clProduct2.setOnSingleClickListener {
                        val useCase = Utils.getGnbPageType(categoryCode)
                        Utils.startWebViewWithRef(
                            context,
                            dto.appPrdDtlUrl,
                            categoryName,
                            sectionName,
                            dataStoreVm,
                            useCase,
                            "",
                            source
                        )
                        try {
                            Utils.sendGA4LocalDBProductTagging(
                                analytics,
                                if (screenId == "") null else screenId,
                                context.getString(R.string.i2),
                                categoryName,
                                pageOffset + 1,
                                2 + start,
                                try {
                                    dto.prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                },
                                dto.prdNm,
                                context.getString(R.string.w1),
                                refCode,
                                context,
                                dataStoreVm,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )
                        } catch (e: Exception) {
                            CrashReporter.reportException(
                                e,
                                "DisplayVpHolderGs057_2 FirebaseAnalytics Exception",
                                e
                            )

                        }
                    }
                }

                // Third slot mirrors the first, using the suffix-3 views and rank 3 plus start.
                2 -> {
                    dto.appPrdImgUrl?.let { binding.ivProduct3.loadImage(it) }
                    binding.tvBrandName3.text = dto.brandNm
                    binding.tvProductName3.maxLines = 1
                    binding.tvProductName3.minLines = 1
                    binding.tvProductName3.text = dto.prdNm
                    binding.tvPrice3.text = Utils.appendTilde(
                        Utils.formatWonLong(dto.dcPrcApp, false),
                        dto.prdTypCd ?: dto.prdType ?: ""
                    )

                    val percentValue = Utils.parseIntSafe(dto.totRateApp)
                    if (percentValue == 0) binding.tvPercent3.visibility = View.GONE
                    else {
                        binding.tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(percentValue, "%", binding.tvPercent3)
                    }

                    binding.tvRanking3.visibility = View.GONE
                    binding.ivLike3.visibility = View.GONE
                    binding.tvReview3.visibility = View.GONE

                    // For start 3 this slot reports rank 6, the last of a six-product page.
                    binding.clProduct3.setOnSingleClickListener {
                        val useCase = Utils.getGnbPageType(categoryCode)
                        Utils.startWebViewWithRef(
                            context,
                            dto.appPrdDtlUrl,
                            categoryName,
                            sectionName,
                            dataStoreVm,
                            useCase,
                            "",
                            source
                        )
                        try {
                            Utils.sendGA4LocalDBProductTagging(
                                analytics,
                                if (screenId == "") null else screenId,
                                context.getString(R.string.i2),
                                categoryName,
                                pageOffset + 1,
                                3 + start,
                                try {
                                    dto.prdNo.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                },
                                dto.prdNm,
                                context.getString(R.string.w1),
                                refCode,
                                context,
                                dataStoreVm,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment
                            )
                        } catch (e: Exception) {
                            // Same reporting as the other slots, with the suffix 3 marking which
                            // slot failed.
                            CrashReporter.reportException(
                                e,
                                "DisplayVpHolderGs057_3 FirebaseAnalytics Exception",
                                e
                            )

                        }
                    }
                }
            }
        }
    }

    /**
     * This holder has no highlight state, so the override does nothing.
     */
    override fun setHighlighted(highlighted: Boolean) {}
}
