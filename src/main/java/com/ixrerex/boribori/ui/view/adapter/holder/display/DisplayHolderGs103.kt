/*
 * Binds a product corner as up to two rows of three products each. bindItem binds the header,
 * keeps only the first group's first content entries whose contsTypCd is "01", splits them into
 * chunks of three and hands the first two chunks to bindProductRow, one chunk per included row
 * layout. bindProductRow fills each slot's image, names, price and discount, and wires like and
 * click listeners that call the private companion handlers with this holder. Those handlers read
 * the context stored by bindItem plus the holder's view models and sourceTag, so bindItem must run
 * before any listener fires.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.data.model.ProductSummary
import com.ixrerex.boribori.databinding.ItemHolderGs103Binding
import com.ixrerex.boribori.databinding.LayoutProductTripleRenewalBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * GS103 : 상품 - 2ROW
 */
class DisplayHolderGs103(
    var binding: ItemHolderGs103Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel,
    val sourceTag: String?
) : BaseViewHolder<CornerListModel>(binding) {

    /**
     * Set on every bindItem call and read later by the companion click handlers for navigation and
     * analytics strings; because it is lateinit, reading it before the first bind throws.
     */
    lateinit var context: Context

    /**
     * Row visibility is set before the early return, so a recycled holder whose new item has too
     * few products does not keep showing the earlier item's rows.
     */
    override fun bindItem(
        context: Context,
        list: List<CornerListModel>,
        displayModel: CornerListModel,
        rowPosition: Int,
        itemPosition: Int,
        categoryCode: String?,
        listName: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // These corner values are read once here and captured by every slot's click listener;
        // bgColor comes from dispCornerNm and cornerCode from dispCornerDesc.
        val title = displayModel.cornerList.cornerTitle
        val cornerCode = displayModel.cornerList.dispCornerDesc
        val bgColor = displayModel.cornerList.dispCornerNm
        val headerSub = displayModel.cornerList.cornerMoreUrl
        val incHeader = binding.incHeader
        // The header is bound before the product count is checked, so it is shown even when the
        // early return below leaves both rows hidden.
        Utils.bindHeaderTitle(
            this.context,
            title,
            incHeader,
            headerSub,
            false,
            this.sourceTag
        )
        // Each step is null-safe, so a missing group, content or detail list yields null rather
        // than an exception. Only the first group and its first content are read, and entries with
        // any contsTypCd other than "01" are dropped before counting.
        val filteredDetailList = displayModel.cornerList.cornerGroupList
            .firstOrNull()
            ?.cornerContentList
            ?.firstOrNull()?.detailList?.filter { it.contsTypCd == "01" }

        // With fewer than three products not even one row can be filled, so both product includes
        // are hidden and binding stops here. The second row is shown only when it gets a chunk.
        binding.incProduct1.root.visibility = if ((filteredDetailList?.size ?: 0) >= 3) View.VISIBLE else View.INVISIBLE
        binding.incProduct2.root.visibility = if ((filteredDetailList?.size ?: 0) > 3) View.VISIBLE else View.INVISIBLE
        // Besides stopping the bind, the null check smart-casts filteredDetailList to a non-null
        // list for chunkList below.
        if (filteredDetailList.isNullOrEmpty() || filteredDetailList.size < 3) return

        // Each chunk's index is passed on as the row index so bindProductRow can compute every
        // product's overall cursor.
        val chunkList = Utils.chunkList(filteredDetailList, 3)
        // Chunks past index 1 are ignored, so at most six products are shown. With three to five
        // products, the second row gets a partial chunk and its unused slots are hidden.
        chunkList.forEachIndexed { index, chunk ->
            when (index) {
                0 -> {
                    binding.incProduct1.bindProductRow(
                        chunk,
                        index,
                        rowPosition,
                        categoryCode,
                        listName,
                        firebaseAnalytics,
                        title,
                        cornerCode,
                        bgColor
                    )
                }

                1 -> {
                    binding.incProduct2.bindProductRow(
                        chunk,
                        index,
                        rowPosition,
                        categoryCode,
                        listName,
                        firebaseAnalytics,
                        title,
                        cornerCode,
                        bgColor
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Fills one three-slot row from a chunk. Slots with no matching item in the chunk are hidden,
     * so recycled views do not show an earlier product there.
     */
    @SuppressLint("SetTextI18n")
    fun LayoutProductTripleRenewalBinding.bindProductRow(
        chunk: List<DetailList>,
        index: Int,
        rowPosition: Int,
        categoryCode: String?,
        listName: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        title: String?,
        cornerCode: String?,
        bgColor: String?
    ) {
        // INVISIBLE rather than GONE keeps an empty slot's layout space; a chunk of two, for
        // example, hides only clProduct3.
        clProduct1.visibility = if (chunk.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        clProduct2.visibility = if (chunk.size > 1) View.VISIBLE else View.INVISIBLE
        clProduct3.visibility = if (chunk.size > 2) View.VISIBLE else View.INVISIBLE
        // Each slot rebinds every view it owns and replaces its listeners, so values and handlers
        // from an earlier bind of a recycled view do not remain.
        chunk.forEachIndexed { i, detailModel ->
            val productSummary = detailModel.productSummary
            // Zero-based position of the product within the whole corner: the second row's last
            // slot gives 1 * 3 + 2 = 5, which the click handler reports as 6.
            val cursor = index * 3 + i
            when (i) {
                0 -> {
                    // An empty basicExtUrl shows the q4 drawable and skips the image binder
                    // entirely.
                    if (productSummary.basicExtUrl.isEmpty()) {
                        ivProduct1.setImageResource(R.drawable.q4)
                    } else {
                        ProductImageBinder.bindProductImage(
                            ivProduct1,
                            "ivProduct1",
                            productSummary,
                            ivProduct1,
                        )
                    }
                    tvBrandName1.text = productSummary.brandNm
                    tvProductName1.text = productSummary.prdNm
                    // The won-formatted sale price is passed to appendTilde together with
                    // prdTypCd, or an empty string when prdTypCd is null, and its result becomes
                    // the price text.
                    tvPrice1.text =
                        Utils.appendTilde(Utils.formatWon(productSummary.selPrc, false), productSummary.prdTypCd ?: "")
                    val dscRt = Utils.parseIntSafe(productSummary.dscRt)
                    // A discount rate of 0 hides the label with GONE; any other value is passed
                    // with "%" to bindPrefixedText. Both branches set visibility, so a recycled
                    // slot never keeps the previous product's label.
                    if (dscRt == 0) {
                        tvPercent1.visibility = View.GONE
                    } else {
                        tvPercent1.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(dscRt, "%", tvPercent1)
                    }
                    // A plain click listener, so each tap sends a Wish for this product; the
                    // lambda captures the productSummary of this bind.
                    ivLike1.setOnClickListener { addWishFirst(productSummary, this@DisplayHolderGs103, it) }
                    // Ranking and review labels are hidden for every product in this layout.
                    tvRanking1.visibility = View.GONE
                    tvReview1.visibility = View.GONE
                    // The listener captures this bind's cursor and rowPosition, which the handler
                    // turns into one-based positions for analytics.
                    clProduct1.setOnSingleClickListener {
                        clickProductFirst(
                            categoryCode,
                            this@DisplayHolderGs103,
                            productSummary,
                            bgColor,
                            cornerCode,
                            title,
                            cursor,
                            rowPosition,
                            firebaseAnalytics,
                            listName,
                            it
                        )
                    }
                }

                // Slots two and three repeat slot one with their own views and their own wish and
                // click handlers.
                1 -> {
                    if (productSummary.basicExtUrl.isEmpty()) {
                        ivProduct2.setImageResource(R.drawable.q4)
                    } else {
                        ProductImageBinder.bindProductImage(
                            ivProduct2,
                            "ivProduct2",
                            productSummary,
                            ivProduct2,
                        )
                    }
                    tvBrandName2.text = productSummary.brandNm
                    tvProductName2.text = productSummary.prdNm
                    tvPrice2.text =
                        Utils.appendTilde(Utils.formatWon(productSummary.selPrc, false), productSummary.prdTypCd ?: "")
                    val dscRt = Utils.parseIntSafe(productSummary.dscRt)
                    if (dscRt == 0) {
                        tvPercent2.visibility = View.GONE
                    } else {
                        tvPercent2.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(dscRt, "%", tvPercent2)
                    }
                    ivLike2.setOnClickListener { addWishSecond(productSummary, this@DisplayHolderGs103, it) }
                    tvRanking2.visibility = View.GONE
                    tvReview2.visibility = View.GONE
                    clProduct2.setOnSingleClickListener {
                        clickProductSecond(
                            categoryCode,
                            this@DisplayHolderGs103,
                            productSummary,
                            bgColor,
                            cornerCode,
                            title,
                            cursor,
                            rowPosition,
                            firebaseAnalytics,
                            listName,
                            it
                        )
                    }
                }

                2 -> {
                    if (productSummary.basicExtUrl.isEmpty()) {
                        ivProduct3.setImageResource(R.drawable.q4)
                    } else {
                        ProductImageBinder.bindProductImage(
                            ivProduct3,
                            "ivProduct3",
                            productSummary,
                            ivProduct3,
                        )
                    }
                    tvBrandName3.text = productSummary.brandNm
                    tvProductName3.text = productSummary.prdNm
                    tvPrice3.text =
                        Utils.appendTilde(Utils.formatWon(productSummary.selPrc, false), productSummary.prdTypCd ?: "")
                    val dscRt = Utils.parseIntSafe(productSummary.dscRt)
                    if (dscRt == 0) {
                        tvPercent3.visibility = View.GONE
                    } else {
                        tvPercent3.visibility = View.VISIBLE
                        TextPrefixBinder.bindPrefixedText(dscRt, "%", tvPercent3)
                    }
                    ivLike3.setOnClickListener { addWishThird(productSummary, this@DisplayHolderGs103, it) }
                    tvRanking3.visibility = View.GONE
                    tvReview3.visibility = View.GONE
                    clProduct3.setOnSingleClickListener {
                        clickProductThird(
                            categoryCode,
                            this@DisplayHolderGs103,
                            productSummary,
                            bgColor,
                            cornerCode,
                            title,
                            cursor,
                            rowPosition,
                            firebaseAnalytics,
                            listName,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing; this holder keeps no highlighted state.
     */
    override fun setHighlighted(highlight: Boolean) {

    }

    /**
     * The handlers take the holder as a parameter and read its context, view models and sourceTag
     * at click time rather than capturing them at bind time.
     */
    companion object {
        /**
         * Sends a Wish built from the product's prdNo to putWishesResponse on the main view model;
         * the three wish handlers share this body.
         */
        private fun addWishFirst(
            productSummary: ProductSummary,
            holder: DisplayHolderGs103,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(
                Wish(productSummary.prdNo)
            )
        }

        /**
         * Same body as addWishFirst, used by the middle slot's like button.
         */
        private fun addWishSecond(
            productSummary: ProductSummary,
            holder: DisplayHolderGs103,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(
                Wish(productSummary.prdNo)
            )
        }

        /**
         * Same body as addWishFirst, used by the third slot's like button.
         */
        private fun addWishThird(
            productSummary: ProductSummary,
            holder: DisplayHolderGs103,
            view: View
        ) {
            holder.mainViewModel.putWishesResponse(
                Wish(productSummary.prdNo)
            )
        }

        /**
         * Opens the product detail page first and tags analytics afterwards, so a failure in
         * tagging, which is caught and reported, cannot stop the navigation.
         */
        private fun clickProductFirst(
            categoryCode: String?,
            holder: DisplayHolderGs103,
            productSummary: ProductSummary,
            listName: String?,
            title: String?,
            cornerCode: String?,
            position: Int,
            itemPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            bgColor: String?,
            view: View
        ) {
            // The page type derived from categoryCode is handed to the web view start call along
            // with the holder's sourceTag.
            val category = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                listName,
                title,
                holder.dataStoreViewModel,
                category,
                "",
                holder.sourceTag
            )

            // Any exception raised while building or sending the event goes to CrashReporter
            // instead of escaping the click listener.
            try {
                // Positions are sent one-based: with position 5 and itemPosition 2 the event gets
                // 3 from itemPosition, 6 from position and a label ending in "_product_6". An
                // empty cornerCode becomes null through takeIf, and a null one stays null.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    cornerCode?.takeIf { cornerCode != "" },
                    holder.context.getString(R.string.i2),
                    listName + "_product_" + (position + 1),
                    (itemPosition + 1),
                    (position + 1),
                    try {
                        // Falls back to an empty string if converting prdNo throws, so the event
                        // is still sent.
                        productSummary.prdNo.toString()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ""
                    },
                    productSummary.prdNm,
                    holder.context.getString(R.string.w1),
                    bgColor,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                // The message names slot 0 so reports from the three click handlers can be told
                // apart.
                CrashReporter.reportException(e, "DisplayHolderGs103 FirebaseAnalytics Exception position 0", e)
            }
        }

        /**
         * Same flow as clickProductFirst for the middle slot; only the crash report message
         * differs.
         */
        private fun clickProductSecond(
            categoryCode: String?,
            holder: DisplayHolderGs103,
            productSummary: ProductSummary,
            listName: String?,
            title: String?,
            cornerCode: String?,
            position: Int,
            itemPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            bgColor: String?,
            view: View
        ) {
            val category = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                listName,
                title,
                holder.dataStoreViewModel,
                category,
                "",
                holder.sourceTag
            )

            try {
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    cornerCode?.takeIf { cornerCode != "" },
                    holder.context.getString(R.string.i2),
                    listName + "_product_" + (position + 1),
                    (itemPosition + 1),
                    (position + 1),
                    try {
                        productSummary.prdNo.toString()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ""
                    },
                    productSummary.prdNm,
                    holder.context.getString(R.string.w1),
                    bgColor,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs103 FirebaseAnalytics Exception position 1", e)
            }
        }

        /**
         * Same flow as clickProductFirst for the third slot, with position 2 in its crash report
         * message.
         */
        private fun clickProductThird(
            categoryCode: String?,
            holder: DisplayHolderGs103,
            productSummary: ProductSummary,
            listName: String?,
            title: String?,
            cornerCode: String?,
            position: Int,
            itemPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            bgColor: String?,
            view: View
        ) {
            val category = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(
                holder.context,
                productSummary.prdDtlUrl,
                listName,
                title,
                holder.dataStoreViewModel,
                category,
                "",
                holder.sourceTag
            )

            try {
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    cornerCode?.takeIf { cornerCode != "" },
                    holder.context.getString(R.string.i2),
                    listName + "_product_" + (position + 1),
                    (itemPosition + 1),
                    (position + 1),
                    try {
                        productSummary.prdNo.toString()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ""
                    },
                    productSummary.prdNm,
                    holder.context.getString(R.string.w1),
                    bgColor,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs103 FirebaseAnalytics Exception position 2", e)
            }
        }
    }
}
