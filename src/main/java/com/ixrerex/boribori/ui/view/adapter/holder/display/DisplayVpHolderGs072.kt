/*
 * Fills one tagged product card in a horizontal list of DetailTagListModel items and wires its two
 * taps. The card is 200 dp wide and gets a 20 dp start margin when first, a 6 dp leading gap
 * otherwise, and a 20 dp end margin when last. The image, brand, name, price and optional discount
 * label are bound as in the untagged card. A like tap sends a Wish for the product number to
 * MainViewModel. A card tap opens the product detail URL and then sends an analytics category
 * event that also carries the item's tag name.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.DetailTagListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs072Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs072(

    binding: ProductGs072Binding,
    private var viewModel: MainViewModel,
    private var listName: String?,
    private var categoryName: String?,
    private var sourceName: String?,
    private var position: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val trackingId: String?

) : BaseViewHolder<DetailTagListModel>(binding) {

    private var binding: ProductGs072Binding = binding
    /**
     * This holder has no highlighted look, so the highlight state is ignored.
     */
    override fun setHighlighted(highlighted: Boolean) = Unit

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<DetailTagListModel>,
        item: DetailTagListModel,
        index: Int,
        pageType: Int,
        channelName: String?,
        channelId: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // Margins are given in dp and converted to pixels for this context's display density.
        val startMargin = Utils.dpToPx(context, 20f)
        val gap = Utils.dpToPx(context, 6f)

        // The width is fixed at 200 dp in pixels, while the height wraps the content.
        binding.clProduct.layoutParams =
            ConstraintLayout.LayoutParams(Utils.dpToPx(context, 200f), ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                // For an empty list this clamps to 0 instead of -1, so lastPosition is also 0 in
                // that case.
                val lastIndex: Int = if (items.size - 1 > 0) items.size - 1 else 0
                val lastPosition: Int = if (items.isNotEmpty()) lastIndex else 0
                // Index 0 is checked first, so a single-item list gets only the 20 dp start margin
                // and no end margin; with three items index 0 gets start 20, index 1 gets start 6,
                // and index 2 gets start 6 and end 20.
                when (index) {
                    0 -> setMargins(startMargin, 0, 0, 0)
                    lastPosition -> setMargins(gap, 0, startMargin, 0)
                    else -> setMargins(gap, 0, 0, 0)
                }

            }
        // The click lambdas below capture this summary, the item and the index, so each rebind
        // replaces the listeners.
        val detailData = item.detailDataList.productSummary
        binding.ivProduct.apply {
            ProductImageBinder.bindProductImage(
                this,
                "ivProduct",
                detailData,
                binding.ivProduct
            )
        }

        binding.tvBrandName.text = detailData.brandNm
        binding.tvProductName.text = detailData.prdNm

        // The helper writes the formatted price into tvPrice and returns the discount that decides
        // whether the percent label shows.
        val discount = SummaryTextBinder.bindSummaryText(
            detailData,
            Utils,
            Utils.formatWon(detailData.selPrc, false),
            binding.tvPrice
        )
        // GONE rather than INVISIBLE, so a card with no discount leaves no empty gap.
        if (discount == 0) binding.tvPercent.visibility = View.GONE
        else {
            binding.tvPercent.visibility = View.VISIBLE

            TextPrefixBinder.bindPrefixedText(
                discount,
                "%",
                binding.tvPercent
            )
        }

        // Every tap sends a Wish for the product, whatever the current like state, through a plain
        // click listener.
        binding.ivLike.setOnClickListener {
            val body = Wish(detailData.prdNo)
            viewModel.putWishesResponse(body)
        }

        // The page is opened outside the try, so a tagging failure never stops navigation, but an
        // exception while opening it skips the tagging.
        binding.clProduct.setOnSingleClickListener {
            val category = Utils.getGnbPageType(channelName)
            Utils.startWebViewWithRef(
                context,
                detailData.prdDtlUrl,
                sourceName,
                categoryName,
                dataStoreViewModel,
                category,
                "",
                trackingId
            )
            try {
                // A blank list name is reported as null
                val screenName: String? = "".equals(listName).let {
                    // Only the exact empty string matches here; a null listName stays null and a
                    // name of spaces is sent unchanged.
                    if (it) null else listName
                }
                val categoryLabel: String = context.getString(AppResources.string.i2)
                // Both positions are one-based: with position 1 and index 0 the event gets list
                // position 2 and item position 1.
                val listPosition: Int = position + 1
                val itemPosition: Int = index + 1
                // The tag name is what separates this event from the untagged card's product
                // event.
                val tagName = item.tagName
                // If the conversion throws, the trace is printed and an empty product number is
                // sent instead.
                val productNo: String = try {
                    detailData.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val productName = detailData.prdNm
                val actionLabel: String? = context.getString(AppResources.string.w1)

                // The category variant takes the tag name between the item position and the
                // product number, and it reads the link key and environment from the application
                // instance at tap time.
                Utils.sendGA4LocalDBProductCategoryTagging(
                    firebaseAnalytics,
                    screenName,
                    categoryLabel,
                    sourceName,
                    listPosition,
                    itemPosition,
                    tagName,
                    productNo,
                    productName,
                    actionLabel,
                    channelId,
                    context,
                    dataStoreViewModel,
                    viewModel,
                    BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment
                )
            } catch (e: Exception) {
                // Any exception in building or sending the event is reported with this holder's
                // name and swallowed, so the tap cannot crash the list.
                CrashReporter.reportException(e, "DisplayVpHolderGs072 FirebaseAnalytics Exception", e)
            }
        }
    }

}
