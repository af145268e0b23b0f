/*
 * Binds a recommendation card that shows up to three products in one included triple layout, and
 * handles taps on them. bindItem stores the context and item, returns early on a null or empty
 * product list, and splits the list into groups of three. It hands each group to bindProducts
 * together with the adapter row and listPosition. bindProducts fills the slot views by index, sets
 * slot visibility from the group size, and chooses padding from whether the row is first, last or
 * in between. The companion's like and product handlers read the holder's private view models,
 * context and item, so bindItem must have run before any click.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.RecommendProductAllListModel
import com.ixrerex.boribori.data.model.RecommendProductDTO
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs089DetailBinding
import com.ixrerex.boribori.databinding.LayoutProductTripleBinding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * 삼품추천형(상품 3개 안내 카드)
 */
class DisplayHolderGs089Detail(
    private var binding: ItemHolderGs089DetailBinding,
    private var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel,
    private val source: String?
) : BaseViewHolder<RecommendProductAllListModel>(binding) {

    /**
     * Set by bindItem. bindProducts' padding and the companion click handlers read it, so calling
     * either before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Reassigned on every bind. Click handlers read cornerDesc, cornerName and title from here at
     * click time rather than capturing them when the listener is set.
     */
    private lateinit var item: RecommendProductAllListModel

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<RecommendProductAllListModel>,
        item: RecommendProductAllListModel,
        row: Int,
        column: Int,
        category: String?,
        section: String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // Both fields are stored before the early returns below, so they are set even when the
        // card has no products.
        this.context = context
        this.item = item

        // A null or empty product list returns here without touching any view or listener.
        val productList = item.recommendProductList ?: return
        if (productList.isEmpty()) return

        // 3개씩 묶어 한 줄로 표시
        val chunkedProducts = Utils.chunkList(productList, 3)

        // Every group is bound into this one included triple layout.
        val bindingProduct = binding.incProduct

        for (i in chunkedProducts.indices) {
            // The row count comes from recommendProductAllList, not from the list being chunked;
            // a null list counts as 0.
            val totalProductCount = item.recommendProductAllList?.size ?: 0
            // row and item.listPosition pass through unchanged; bindProducts uses row for padding
            // and both values for tagging positions.
            bindProducts(chunkedProducts[i], bindingProduct, category, section, firebaseAnalytics, totalProductCount, row, item.listPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindProducts(
        recommendProducts: List<RecommendProductDTO>,
        productBinding: LayoutProductTripleBinding,
        category: String?,
        section: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        totalProductCount: Int,
        row: Int,
        listPosition: Int
    ) {

        // with(productBinding) lets the slot views be named directly. Inside it,
        // this@DisplayHolderGs089Detail is needed because `this` is the binding.
        with(productBinding) {
            // The index picks one of three fixed slots. A group with more than three entries
            // leaves the extras unbound, because no branch matches index 3 or above.
            for ((index, dto) in recommendProducts.withIndex()) {
                when (index) {
                    0 -> {

                        // The slot is made visible here, and again by applyProductVisibility after
                        // the loop.
                        clProduct1.visibility = View.VISIBLE
                        // A null basicExtUrl skips loading, so the image view keeps whatever it
                        // last displayed.
                        dto.basicExtUrl?.let { ivProduct1.loadImage(it) }

                                   tvBrandName1.text = dto.brandMainNmKr
                                   tvProductName1.text = dto.prdNm
                                   // The price text is selPrc formatted by Utils.formatWon, then
                                   // passed through Utils.appendTilde with prdTypCd, where a null
                                   // prdTypCd is replaced by an empty string.
                                   tvPrice1.text = Utils.appendTilde(
                                       Utils.formatWon(
                                           dto.selPrc,
                                           false
                                       ),
                                       dto.prdTypCd ?: ""
                                   )

                        // A rate of 0 hides the discount badge; any other value, including a
                        // negative one, shows it through TextPrefixBinder with "%".
                        val intRate = Utils.parseIntSafe(dto.dscRt)
                        if (intRate == 0) {
                            tvPercent1.visibility = View.GONE
                        } else {
                            tvPercent1.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(intRate, "%", tvPercent1)
                        }

                        // setOnClickListener replaces the previous listener, so after a rebind the
                        // heart acts on the newly bound dto.
                        ivLike1.setOnClickListener {
                            onLikeClick1(dto, this@DisplayHolderGs089Detail, it)
                        }

                        // This card never shows ranking or review text, so both are hidden in
                        // every slot.
                        tvRanking1.visibility = View.GONE
                        tvReview1.visibility = View.GONE

                        // index is passed as the column, which the handler combines with row to
                        // number the product for tagging.
                        clProduct1.setOnSingleClickListener {
                            onProductClick1(
                                category,
                                this@DisplayHolderGs089Detail,
                                dto,
                                row,
                                index,
                                listPosition,
                                firebaseAnalytics,
                                section,
                                it
                            )
                        }
                    }

                    // Slot 2 repeats slot 1's binding on the views numbered 2.
                    1 -> {
                        clProduct2.visibility = View.VISIBLE
                        dto.basicExtUrl?.let { ivProduct2.loadImage(it) }

                                   tvBrandName2.text = dto.brandMainNmKr
                                   tvProductName2.text = dto.prdNm
                                   tvPrice2.text = Utils.appendTilde(Utils.formatWon(dto.selPrc, false), dto.prdTypCd)

                        val intRate = Utils.parseIntSafe(dto.dscRt)
                        if (intRate == 0) {
                            tvPercent2.visibility = View.GONE
                        } else {
                            tvPercent2.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(intRate, "%", tvPercent2)
                        }

                        ivLike2.setOnClickListener {
                            onLikeClick2(dto, this@DisplayHolderGs089Detail, it)
                        }

                        tvRanking2.visibility = View.GONE
                        tvReview2.visibility = View.GONE

                        clProduct2.setOnSingleClickListener {
                            onProductClick2(
                                category,
                                this@DisplayHolderGs089Detail,
                                dto,
                                row,
                                index,
                                listPosition,
                                firebaseAnalytics,
                                section,
                                it
                            )
                        }
                    }

                    // Slot 3 repeats the same binding on the views numbered 3.
                    2 -> {
                        clProduct3.visibility = View.VISIBLE
                        dto.basicExtUrl?.let { ivProduct3.loadImage(it) }

                                   tvBrandName3.text = dto.brandMainNmKr
                                   tvProductName3.text = dto.prdNm

                                   tvPrice3.text = Utils.appendTilde(
                                       Utils.formatWon(
                                           dto.selPrc,
                                           false
                                       ),
                                       dto.prdTypCd ?: ""
                                   )

                        val intRate = Utils.parseIntSafe(dto.dscRt)
                        if (intRate == 0) {
                            tvPercent3.visibility = View.GONE
                        } else {
                            tvPercent3.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(intRate, "%", tvPercent3)
                        }

                        ivLike3.setOnClickListener {
                            onLikeClick3(dto, this@DisplayHolderGs089Detail, it)
                        }

                        tvRanking3.visibility = View.GONE
                        tvReview3.visibility = View.GONE

                        clProduct3.setOnSingleClickListener {
                            onProductClick3(
                                category,
                                this@DisplayHolderGs089Detail,
                                dto,
                                row,
                                index,
                                listPosition,
                                firebaseAnalytics,
                                section,
                                it
                            )
                        }
                    }
                }
            }
        }

        // 상품 개수에 맞게 레이아웃 표시 여부 조정
        applyProductVisibility(recommendProducts)

        // Ceiling division of the total into rows of three. For 7 products, 7 / 3 = 2 with
        // remainder 1, giving 3 rows; 6 products give exactly 2; 0 products give 0.
        val rowCount = if (totalProductCount % 3 > 0) (totalProductCount / 3) + 1 else totalProductCount / 3

        // Index of the last row: 3 rows give 2. Zero rows or one row would give -1 or 0, and the
        // clamps below pin the result to 0.
        var lastRow = rowCount - 1
        if (lastRow <= 0) lastRow = 0
        if (rowCount <= 0) lastRow = 0


        // Row 0 is checked first, so with a single row (lastRow 0) it gets the 18dp top padding
        // and no 50dp bottom padding. With 3 rows, row 2 gets 30dp top and 50dp bottom, and row 1
        // gets 30dp top only.
        if (row == 0) {
            productBinding.llProductLayout.setPadding(0, Utils.dpToPx(context, 18.0f), 0, 0)
        } else if (row == lastRow) {
            productBinding.llProductLayout.setPadding(0, Utils.dpToPx(context, 30.0f), 0, Utils.dpToPx(context,50.0f))
        } else {
            productBinding.llProductLayout.setPadding(0, Utils.dpToPx(context, 30.0f), 0, 0)
        }
    }

    /**
     * Shows the first N slots for a group of N. Unused slots become INVISIBLE, which still
     * reserves their space, unlike GONE.
     */
    fun applyProductVisibility(
        list: List<RecommendProductDTO>
    ) {
        // Sizes above 3 match no branch and leave visibility as it was. Size 0 hides the whole row
        // layout.
        when (list.size) {
            3 -> {
                binding.incProduct.clProduct1.visibility = View.VISIBLE
                binding.incProduct.clProduct2.visibility = View.VISIBLE
                binding.incProduct.clProduct3.visibility = View.VISIBLE
            }

            2 -> {
                binding.incProduct.clProduct1.visibility = View.VISIBLE
                binding.incProduct.clProduct2.visibility = View.VISIBLE
                binding.incProduct.clProduct3.visibility = View.INVISIBLE
            }

            1 -> {
                binding.incProduct.clProduct1.visibility = View.VISIBLE
                binding.incProduct.clProduct2.visibility = View.INVISIBLE
                binding.incProduct.clProduct3.visibility = View.INVISIBLE
            }

            0 ->  binding.incProduct.llProductLayout.visibility = View.GONE
        }
    }

    /**
     * The card has no highlighted appearance, so this call changes nothing.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }


    /**
     * Each slot has its own like handler and product handler, and the three pairs are
     * near-identical. They take the holder as a parameter, which lets them reach its private view
     * models, context, item and source.
     */
    companion object {
        /**
         * Builds a Wish from prdNo converted to Int and hands it to
         * MainViewModel.putWishesResponse. The view parameter is not used.
         */
        fun onLikeClick3(
            dto: RecommendProductDTO,
            viewHolder: DisplayHolderGs089Detail,
            view: View?
        ) {
            val wish = Wish(
                dto.prdNo.toInt()
            )
            viewHolder.mainViewModel.putWishesResponse(wish)
        }

        /**
         * Navigation runs first and outside the try, so a failure there propagates. Any failure in
         * the tagging step below is reported and swallowed.
         */
        fun onProductClick3(
            category: String?,
            viewHolder: DisplayHolderGs089Detail,
            dto: RecommendProductDTO,
            row: Int,
            column: Int,
            listPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            section: String?,
            view: View
        ) {

            val categoryCode = Utils.getGnbPageType(category)
            // Opens prdDtlUrl in a web view with the corner description and name, the code from
            // Utils.getGnbPageType(category) and the holder's source.
            Utils.startWebViewWithRef(
                viewHolder.context,
                dto.prdDtlUrl,
                viewHolder.item.cornerDesc,
                viewHolder.item.cornerName,
                viewHolder.dataStoreViewModel,
                categoryCode,
                "",
                viewHolder.source
            )

            try {
                // Zero-based position within the whole card. Row 2, column 1 gives 2 * 3 + 1 = 7,
                // which is reported as 8 both in the label cornerDesc_product_8 and as the index
                // argument; listPosition is likewise sent 1-based.
                val productIndex = row * 3 + column
                // An empty title is sent as null.
                val productTitle = viewHolder.item.title.takeIf { it != "" }
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    productTitle,
                    viewHolder.context.getString(AppResources.string.analytics_list_name),
                    viewHolder.item.cornerDesc + "_product_" + (productIndex + 1),
                    listPosition + 1,
                    productIndex + 1,
                    try { dto.prdNo.toString() } catch (e: Exception) { e.printStackTrace(); "" },
                    dto.prdNm,
                    viewHolder.context.getString(AppResources.string.analytics_page_name),
                    section,
                    viewHolder.context,
                    viewHolder.dataStoreViewModel,
                    viewHolder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Any exception from the tagging step, including the resource lookups, is reported
                // to CrashReporter and not rethrown, so the click still completes.
                CrashReporter.reportException(e, "DisplayHolderGs089Detail FirebaseAnalytics Exception", e)
            }
        }

        /**
         * Same as onLikeClick3, for the second slot.
         */
        fun onLikeClick2(
            dto: RecommendProductDTO,
            viewHolder: DisplayHolderGs089Detail,
            view: View?
        ) {
            val wish = Wish(
                dto.prdNo.toInt()
            )
            viewHolder.mainViewModel.putWishesResponse(wish)
        }

        /**
         * Same navigation and tagging as onProductClick3, called from the second slot.
         */
        fun onProductClick2(
            category: String?,
            viewHolder: DisplayHolderGs089Detail,
            dto: RecommendProductDTO,
            row: Int,
            column: Int,
            listPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            section: String?,
            view: View
        ) {

            val categoryCode = Utils.getGnbPageType(category)


            Utils.startWebViewWithRef(
                viewHolder.context,
                dto.prdDtlUrl,
                viewHolder.item.cornerDesc,
                viewHolder.item.cornerName,
                viewHolder.dataStoreViewModel,
                categoryCode,
                "",
                viewHolder.source
            )

            try {
                val productIndex = row * 3 + column
                val productTitle = viewHolder.item.title.takeIf { it != "" }
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    productTitle,
                    viewHolder.context.getString(AppResources.string.analytics_list_name),
                    viewHolder.item.cornerDesc + "_product_" + (productIndex + 1),
                    listPosition + 1,
                    productIndex + 1,
                    try { dto.prdNo.toString() } catch (e: Exception) { e.printStackTrace(); "" },
                    dto.prdNm,
                    viewHolder.context.getString(AppResources.string.analytics_page_name),
                    section,
                    viewHolder.context,
                    viewHolder.dataStoreViewModel,
                    viewHolder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs089Detail FirebaseAnalytics Exception", e)
            }
        }

        /**
         * Same as onLikeClick3, for the first slot.
         */
        fun onLikeClick1(
            dto: RecommendProductDTO,
            viewHolder: DisplayHolderGs089Detail,
            view: View?
        ) {
            val wish = Wish(
                dto.prdNo.toInt()
            )
            viewHolder.mainViewModel.putWishesResponse(wish)

        }

        /**
         * Same navigation and tagging as onProductClick3, called from the first slot.
         */
        fun onProductClick1(
            category: String?,
            viewHolder: DisplayHolderGs089Detail,
            dto: RecommendProductDTO,
            row: Int,
            column: Int,
            listPosition: Int,
            firebaseAnalytics: FirebaseAnalytics?,
            section: String?,
            view: View
        ) {
            val categoryCode = Utils.getGnbPageType(category)


            Utils.startWebViewWithRef(
                viewHolder.context,
                dto.prdDtlUrl,
                viewHolder.item.cornerDesc,
                viewHolder.item.cornerName,
                viewHolder.dataStoreViewModel,
                categoryCode,
                "",
                viewHolder.source
            )


            try {
                val productIndex = row * 3 + column
                val productTitle = viewHolder.item.title.takeIf { it != "" }
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    productTitle,
                    viewHolder.context.getString(AppResources.string.analytics_list_name),
                    viewHolder.item.cornerDesc + "_product_" + (productIndex + 1),
                    listPosition + 1,
                    productIndex + 1,
                    try { dto.prdNo.toString() } catch (e: Exception) { e.printStackTrace(); "" },
                    dto.prdNm,
                    viewHolder.context.getString(AppResources.string.analytics_page_name),
                    section,
                    viewHolder.context,
                    viewHolder.dataStoreViewModel,
                    viewHolder.mainViewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e, "DisplayHolderGs089Detail FirebaseAnalytics Exception", e)
            }


        }
    }
}
