/*
 * Fills one product card in a horizontal list of DetailListModel items and wires its two taps. It
 * sets the card's layout from the list size and index, binds the image, the brand, the name and
 * the price, and shows the discount label only when SummaryTextBinder returns a non-zero discount.
 * A like tap sends a Wish for the product number to MainViewModel. A card tap opens the product
 * detail URL in a web view and then sends an analytics product event. The event is built from the
 * constructor's list, source and position values and the bind's index and channel values.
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
import com.ixrerex.boribori.data.model.DetailListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs069Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs069(
    binding: ProductGs069Binding,
    private var viewModel: MainViewModel,
    private var listName: String?,
    private var categoryName: String?,
    private var sourceName: String?,
    private var position: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val trackingId: String?,
) : BaseViewHolder<DetailListModel>(binding) {

    private var binding: ProductGs069Binding = binding
    /**
     * This holder has no highlighted look, so the highlight state is ignored.
     */
    override fun setHighlighted(highlighted: Boolean) = Unit

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        context: Context,
        items: List<DetailListModel>,
        item: DetailListModel,
        index: Int,
        pageType: Int,
        channelName: String?,
        channelId: String?,
        firebaseAnalytics: FirebaseAnalytics?,
    ) {
        // The card wraps its content; the helper gets the item count, this card's index and the
        // values 20f and 6f, so the spacing depends on where the card sits in the list.
        binding.clProduct.layoutParams = Utils.createSpacedLayoutParams(
            context,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            items.size,
            index,
            20f,
            6f
        )
        // The click lambdas below capture this summary and index, so each rebind replaces the
        // listeners with ones for the new item.
        val detailData = item.detailList.productSummary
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
        // GONE rather than INVISIBLE, so a card with no discount leaves no empty gap where the
        // label would be.
        if (discount == 0) binding.tvPercent.visibility = View.GONE
        else {
            binding.tvPercent.visibility = View.VISIBLE

            TextPrefixBinder.bindPrefixedText(
                discount,
                "%",
                binding.tvPercent
            )
        }

        // Every tap sends a Wish for the product, whatever the current like state, and unlike the
        // card tap it goes through a plain click listener.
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
            // Any exception while building or sending the event is passed to CrashReporter and
            // swallowed, so the tap cannot crash the list.
            try {
                // A blank list name is reported as null
                val screenName: String? = "".equals(listName).let {
                    // Only the exact empty string matches here; a null listName stays null and a
                    // name of spaces is sent as it is.
                    if (it) null else listName
                }
                val categoryLabel: String = context.getString(AppResources.string.i2)
                // Both positions are one-based: with position 0 and index 2 the event gets list
                // position 1 and item position 3.
                val listPosition: Int = position + 1
                val itemPosition: Int = index + 1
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

                // The link key and environment are read from the application instance at tap time,
                // not at bind time.
                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    screenName,
                    categoryLabel,
                    sourceName,
                    listPosition,
                    itemPosition,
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
                CrashReporter.reportException(e, "DisplayVpHolderGs069 FirebaseAnalytics Exception", e)
            }
        }
    }

}
