/*
 * Renders a section of products as stacked two-column rows, built at bind time inside a
 * LinearLayout. bindItem clears the container, splits the item's detailList into row chunks and
 * hands each chunk to addProductRow. That method inflates a fresh row binding, fills slot one and
 * slot two, hides any slot with no product and appends the row. Each product card opens its detail
 * page in a web view, then sends an analytics tagging event whose position comes from the holder
 * row and the product's place in the section. The stored context must be set by bindItem before
 * any row is built or clicked.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.DetailDataListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.LayoutProductDoubleBinding
import com.ixrerex.boribori.databinding.ProductGs075Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpAdapterGs075(
    private var binding: ProductGs075Binding,
    private var mainViewModel: MainViewModel,
    private var sectionTitle: String?,
    private var refCode: String?,
    private var popTitle: String?,
    private var sectionRow: Int,
    private var dataViewModel: DataStoreViewModel?,
    private val id: String?
) : BaseViewHolder<DetailDataListModel>(binding) {
    /**
     * addProductRow and the click lambdas read this property rather than a parameter. Using it
     * before the first bindItem throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun bindItem(
        context: Context,
        items: List<DetailDataListModel>,
        item  : DetailDataListModel,
        finalRow: Int,
        position  : Int,
        refCode   : String?,
        refTag    : String?,
        firebaseAnalytics: FirebaseAnalytics?
    ) {

        this.context = context

        val productInfoList = item.detailList

        // Rows are added by hand rather than recycled, so clearing first keeps a rebind from
        // stacking a second copy of every row under the old ones.
        binding.llProductContainer.removeAllViews()

        val listP = Utils.chunkList(productInfoList,2)

        // The start offset rowIndex * 2 assumes two products per row. For example, with finalRow 1
        // and rowIndex 1 the base is 1 * 4 + 2 = 6, and the row's two products are tagged at
        // positions 7 and 8.
        listP.forEachIndexed { rowIndex, rowProducts ->

            val start = rowIndex * 2

            // 이 행 첫 상품의 태깅 위치
            addProductRow(rowProducts, rowIndex, listP.size, binding.llProductContainer, refCode, refTag, firebaseAnalytics, finalRow * 4 + start)

        }

    }

    /**
     * listSize receives the row index and rowSize receives the number of rows. Both go only to
     * Utils.createConstraintParams, and the last parameter is the tagging base computed in
     * bindItem.
     */
    @SuppressLint("SetTextI18n")
    private fun addProductRow(
        productRowList: List<DetailList>,
        listSize: Int,
        rowSize: Int,
        parentContainer: LinearLayout,
        refCode: String?,
        refTag: String?,
        firebaseAnalytics: FirebaseAnalytics?,
        finalRow: Int
    ) {
        val inflater = itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // A new row binding is inflated with no parent for each call. Its layoutParams are set
        // explicitly below before it is added.
        val rowBinding = LayoutProductDoubleBinding.inflate(inflater)

        // An empty chunk hides the whole row but keeps its space. A single product collapses the
        // second slot's height to 0 and hides it, so the lone card does not reserve an empty
        // card's height.
        when(productRowList.size){
            0-> rowBinding.llProductLayout.setVisibility(View.INVISIBLE)
            1-> {
                rowBinding.clProduct2.setMaxHeight(0)
                rowBinding.clProduct2.setVisibility(View.INVISIBLE)
            }
        }
        productRowList.forEachIndexed { index, productInfo ->

            val product = productInfo.productSummary
            // Index 0 fills the first card and index 1 the second. This when has no else branch,
            // so a chunk with more than two products draws only the first two.
            when(index){
                0-> with(rowBinding) {
                    ivProduct1.loadImage(
                        url = product.basicExtUrl,
                        target = ivProduct1,
                        idName = "ivProduct1"
                    )
                    tvBrandName1.text = product.brandNm
                    tvProductName1.text = product.prdNm

                    val selPrc = Utils.formatWon(product.selPrc, false)

                    // bindSummaryText writes the price text into tvPrice1 and returns a rate. A
                    // returned 0 hides the percent badge; a rate of 15 shows "15%".
                    val rt = SummaryTextBinder.bindSummaryText(product, Utils, selPrc, rowBinding.tvPrice1)


                    if (rt == 0) {
                        rowBinding.tvPercent1.visibility = View.GONE
                    } else {
                        tvPercent1.visibility = View.VISIBLE
                        tvPercent1.text = "$rt%"
                    }

                    //리뷰수
                    rowBinding.tvReview1.visibility = View.GONE

                    //배송비
                    rowBinding.tvShippingPrice1.visibility = View.GONE

                    viewLine1.visibility = View.GONE
                    // The wish request carries only the product number and uses a plain click
                    // listener, unlike the card below.
                    ivLike1.setOnClickListener{ mainViewModel.putWishesResponse(Wish(product.prdNo)) } // 상품 좋아요(GS075)


                    // The web view is started before the tagging, and the tagging sits inside
                    // try/catch. A tagging failure is reported and cannot stop the navigation that
                    // has already been requested.
                    clProduct1.setOnSingleClickListener{
                        var dtlProdno = ""

                        // The page type is mapped from the refCode passed to addProductRow, while
                        // the call below passes the refCode given to the constructor. The two
                        // values can differ.
                        val mappedRefCode = Utils.getGnbPageType(refCode)

                        Utils.startWebViewWithRef(context, product.prdDtlUrl, popTitle, this@DisplayVpAdapterGs075.refCode, dataViewModel, mappedRefCode, "", id)

                        try {
                            // An empty section title is sent as null rather than as "".
                            val gsFirebaseAnalytics = if ("" == sectionTitle) null else sectionTitle
                            try {
                                // If this conversion throws, dtlProdno keeps its initial "" and
                                // tagging still proceeds.
                                dtlProdno = product.prdNo.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Positions are sent 1-based: sectionRow 0 becomes 1, and a tagging
                            // base of 6 becomes position 7 for this first card.
                            Utils.sendGA4LocalDBProductTagging(
                                firebaseAnalytics,
                                gsFirebaseAnalytics,
                                context.getString(R.string.product_tagging_section),
                                popTitle,
                                sectionRow+1,
                                finalRow+1,
                                dtlProdno ?: "",
                                product.prdNm,
                                context.getString(R.string.product_tagging_action),
                                refTag, context,
                                dataViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment,
                            )
                        } catch (e: Exception) {
                            // The _1 suffix marks a failure in the first card's tagging, against
                            // _2 for the second card.
                            CrashReporter.reportException(e, "DisplayVpAdapterGs075_1 FirebaseAnalytics Exception", e)
                        }

                    }

                }
                1->with(rowBinding) {
                    ivProduct2.loadImage(
                        url = product.basicExtUrl,
                        target = ivProduct2,
                        idName = "ivProduct2"
                    )
                    tvBrandName2.text = product.brandNm
                    tvProductName2.text = product.prdNm

                    val selPrc = Utils.formatWon(product.selPrc, false)

                    val rt = SummaryTextBinder.bindSummaryText(product, Utils, selPrc, rowBinding.tvPrice2)


                    if (rt == 0) {
                        rowBinding.tvPercent2.visibility = View.GONE
                    } else {
                        tvPercent2.visibility = View.VISIBLE
                        tvPercent2.text = "$rt%"
                    }

                    //리뷰수
                    rowBinding.tvReview2.visibility = View.GONE

                    //배송비
                    rowBinding.tvShippingPrice2.visibility = View.GONE

                    viewLine2.visibility = View.GONE
                    ivLike2.setOnClickListener{ mainViewModel.putWishesResponse(Wish(product.prdNo)) } // 상품 좋아요(GS075)

                    // Same flow as the first card, but the tagged position is the base plus 2.
                    // With a base of 6, this card is position 8.
                    clProduct2.setOnSingleClickListener{
                        var dtlProdno = ""

                        val mappedRefCode = Utils.getGnbPageType(refCode)

                        Utils.startWebViewWithRef(context, product.prdDtlUrl, popTitle, this@DisplayVpAdapterGs075.refCode, dataViewModel, mappedRefCode, "", id)

                        try {
                            val gsFirebaseAnalytics = if ("" == sectionTitle) null else sectionTitle
                            try {
                                dtlProdno = product.prdNo.toString()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            Utils.sendGA4LocalDBProductTagging(
                                firebaseAnalytics,
                                gsFirebaseAnalytics,
                                context.getString(R.string.product_tagging_section),
                                popTitle,
                                sectionRow+1,
                                finalRow+2,
                                dtlProdno ?: "",
                                product.prdNm,
                                context.getString(R.string.product_tagging_action),
                                refTag, context,
                                dataViewModel,
                                mainViewModel,
                                BoriApplication.getInstance().linkKey,
                                BoriApplication.getInstance().environment,
                            )
                        } catch (e: Exception) {
                            // Reports failures from the second card's tagging under its own label.
                            CrashReporter.reportException(e, "DisplayVpAdapterGs075_2 FirebaseAnalytics Exception", e)
                        }
                    }

                }
            }
        }
        // This also covers the empty chunk, where no slot was filled, so the second card stays
        // hidden no matter which branch ran above.
        if (productRowList.size < 2) {
            rowBinding.clProduct2.visibility = View.INVISIBLE
        }

        // The vertical values 0f and 30f, along with the row index and row count, go to
        // Utils.createConstraintParams, which decides the row's spacing.
        rowBinding.llProductLayout.layoutParams = Utils.createConstraintParams(
            context,
            MATCH_PARENT,
            WRAP_CONTENT,
            rowSize,
            listSize,
            0f,
            30f
        )

        // Rows are appended in chunk order, so visual order matches the order of detailList.
        parentContainer.addView(rowBinding.root)
    }

    /**
     * These product rows have no highlighted state, so the call is ignored.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}
}
