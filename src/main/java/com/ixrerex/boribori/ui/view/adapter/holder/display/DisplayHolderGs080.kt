/*
 * Renders one product of a display corner as a row, picked by item.detailPosition from the first
 * content list of corner item 0. The row's place in the run decides its look: the first shows the
 * corner header with a 10dp top margin, the last hides it and adds 35dp bottom padding, and the
 * rest hide it with a 20dp top margin. Image, brand, name, price and discount are filled in. The
 * like icon posts a Wish through MainViewModel, and tapping the card opens the product detail page
 * in a web view, then sends a GA4 product event.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ItemHolderGs080Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayHolderGs080(
    var itemBinding: ItemHolderGs080Binding,
    var mainViewModel: MainViewModel,
    var dataStoreViewModel: DataStoreViewModel?,
    var defaultKey: String?
) : BaseViewHolder<CornerListModel>(itemBinding) {

    lateinit var context: Context

    override fun setHighlighted(highlighted: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(context: Context, items: List<CornerListModel>, item: CornerListModel, position: Int, rank: Int, categoryKey: String?, refTag: String?, firebaseAnalytics: FirebaseAnalytics?) {
        this.context = context
        var detailList = CornerItemGetter.getCornerItem(item, 0)
            .cornerContentList[0].detailList
        // detailPosition has to be a valid index into detailList; it selects the single product
        // this row shows.
        var productSummary = detailList[item.detailPosition].productSummary
        var onTabTitle = item.cornerList.cornerTitle
        var onTabCode = item.cornerList.dispCornerNm
        var pageName = item.cornerList.dispCornerCd
        Log.i("holderlog", "DisplayHolderGs080 onBind detailPosition=${item.detailPosition}")

        itemBinding.run {
            // size is the index of the last product. Example: 4 products give 3, a single product
            // gives 0, and an empty list also yields 0.
            val sizeIndex = if (detailList.size - 1 > 0) detailList.size - 1 else 0
            val size = if (detailList.isEmpty()) 0 else sizeIndex
            // Fresh layout params on every bind mean margins set for another row position are not
            // carried over when the holder is recycled; the card is pinned under view T1 and
            // stretched between the parent's edges.
            val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.topToTop = R.id.T1
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            val sideMargin = Utils.dpToPx(context, 20f)
            // Branches are tried in order, so when size is 0 (one product) the 0 branch wins and
            // that only row gets the header but no 35dp bottom padding.
            when(item.detailPosition) {
                0 -> {
                    Log.i("holderlog", "DisplayHolderGs080 onBind1 detailPosition=${Utils.dpToPx(context, 10f)}")
                    val subtitle = item.cornerList.dispCornerDesc
                    incHeader.run {
                        Utils.bindHeaderTitle(context, onTabTitle, this, subtitle, false, defaultKey)
                    }
                    incHeader.clHeader.visibility = View.VISIBLE
                    lp.setMargins(sideMargin, Utils.dpToPx(context, 10f), sideMargin, 0)
                    clLayout.setPadding(0, 0, 0, 0)
                }
                size -> {
                    Log.i("holderlog", "DisplayHolderGs080 onBind2 detailPosition=${Utils.dpToPx(context, 20f)}")
                    incHeader.clHeader.visibility = View.GONE
                    lp.setMargins(sideMargin, Utils.dpToPx(context, 20f), sideMargin, 0)
                    // Only the last row of the corner gets this bottom padding, leaving 35dp below
                    // its final product.
                    clLayout.setPadding(0, 0, 0, Utils.dpToPx(context, 35f))
                }
                else -> {
                    Log.i("holderlog", "DisplayHolderGs080 onBind3 detailPosition=${Utils.dpToPx(context, 20f)}")
                    incHeader.clHeader.visibility = View.GONE
                    lp.setMargins(sideMargin, Utils.dpToPx(context, 20f), sideMargin, 0)
                    clLayout.setPadding(0, 0, 0, 0)
                }
            }
            incProduct.run {
                clProduct.layoutParams = lp
                ivProduct.run {
                    ProductImageBinder.bindProductImage(this, "ivProduct", productSummary, this)
                }
                tvBrandName.text = productSummary.brandNm
                tvProductName.text = productSummary.prdNm
                run {
                    val priceString = productSummary.selPrc
                    tvPrice.run {
                        // bindSummaryText writes the price text into tvPrice and returns the
                        // discount percent; 0 hides the percent label.
                        val percent =
                            SummaryTextBinder.bindSummaryText(
                                productSummary,
                                Utils,
                                Utils.formatWon(priceString, false),
                                this
                            )
                        if (percent != 0) {
                            tvPercent.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(
                                percent,
                                "%",
                                tvPercent
                            )
                        } else {
                            tvPercent.visibility = View.GONE
                        }
                    }
                }
                tvReview.visibility = View.GONE
                // Each tap posts a new Wish for this product number; no liked state is kept on the
                // holder.
                ivLike.setOnClickListener {
                    val wishItem = Wish(productSummary.prdNo)
                    mainViewModel.putWishesResponse(wishItem)
                }
                clProduct.setOnSingleClickListener {
                    val categoryCode = Utils.getGnbPageType(categoryKey)
                    // Navigation starts before analytics, so a failure in the tagging block below
                    // cannot stop the detail page from opening.
                    Utils.startWebViewWithRef(context, productSummary.prdDtlUrl, pageName, onTabCode, dataStoreViewModel, categoryCode, "", defaultKey)
                    try {
                        var title: String? = onTabTitle
                        // An empty corner title is sent to analytics as null rather than as an
                        // empty string.
                        if (title == "") {
                            title = null
                        }
                        var pcode = ""
                        // If reading the product number throws, pcode stays empty and tagging
                        // still proceeds.
                        try {
                            pcode = productSummary.prdNo.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        // position + 1 gives a 1-based slot, e.g. adapter position 0 is reported
                        // as 1; the following 1 is passed unchanged for every row.
                        Utils.sendGA4LocalDBProductTagging(
                            firebaseAnalytics,
                            title,
                            context.getString(R.string.i2),
                            pageName,
                            position + 1,
                            1,
                            pcode,
                            productSummary.prdNm,
                            context.getString(R.string.w1),
                            refTag,
                            context,
                            dataStoreViewModel,
                            mainViewModel,
                            BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment
                        )
                    } catch (e: Exception) {
                        // Any exception from building or sending the event is reported to
                        // CrashReporter instead of escaping the click handler.
                        CrashReporter.reportException(e, "DisplayHolderGs080 FirebaseAnalytics Exception", e)
                    }
                }

            }
        }

    }
}
