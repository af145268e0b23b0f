/*
 * Binds one page of a horizontally paged product list, where each page shows up to three products
 * from a PopularItemListModel's detailList. bindItem saves the context, sets slot and divider
 * visibility from the product count, and binds each of the first three Hits into a fixed slot. It
 * then sizes the page card and sets its margins by its position in itemList. bindProduct fills one
 * slot's image, texts, price and discount badge, and attaches a wish click and a detail click. The
 * detail click opens a web view and sends an analytics event, both using the context saved by
 * bindItem, so bindItem must run before any click.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.Hits
import com.ixrerex.boribori.data.model.PopularItemListModel
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs056ItemBinding
import com.ixrerex.boribori.databinding.ProductGs056Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

class DisplayVpHolderGs056(
    private var binding: ProductGs056Binding,
    private var mainViewModel: MainViewModel,
    private var categoryName: String?,
    private var categoryCode: String?,
    private var categoryId: String?,
    private var pt_page_id_result: Int,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val tag: String?
) : BaseViewHolder<PopularItemListModel>(binding) {

    /**
     * Assigned at the start of every bindItem call and read later by the click listeners; a click
     * before the first bind would throw because the lateinit property is still uninitialized.
     */
    private lateinit var context: Context

    /**
     * 개별 상품 바인딩.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProduct(
        slot: ProductGs056ItemBinding,
        item: Hits,
        positionIndex: Int,
        positionName: String?,
        tabName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        // Every field below is read through this nullable source, so a Hits without one sets null
        // brand and name texts and leaves the image untouched.
        val source = item.source

        // loadImage runs only when a URL exists; otherwise the slot keeps the image from an
        // earlier bind of this recycled holder.
        source?.appPrdImgUrl?.let { slot.ivProduct.loadImage(it) }

        slot.tvBrandName.text =
            source?.brandNm

        slot.tvProductName.text =
            source?.prdNm

        // A missing price is formatted as 0, and a missing prdTypCd passes an empty string to
        // appendTilde.
        slot.tvPrice.text =
            Utils.appendTilde(Utils.formatWonLong(source?.selPrc ?: 0L, false), source?.prdTypCd ?: "")

        // A parsed discount of 0 hides the badge; any other value is passed with "%" to
        // TextPrefixBinder and shown.
        val discount = Utils.parseIntSafe(source?.totRateApp)
        if (discount == 0) {
            slot.tvPercent.visibility = View.GONE
        } else {
            slot.tvPercent.visibility = View.VISIBLE
            TextPrefixBinder.bindPrefixedText(discount, "%", slot.tvPercent)
        }

        // Uses a plain click listener, so every tap sends its own wish request; a product without
        // prdNo sends nothing.
        slot.ivLike.setOnClickListener {
            val wish = source?.prdNo?.let { prdNo -> Wish(prdNo) }
            wish?.let { mainViewModel.putWishesResponse(it) }
        }

        slot.clProduct.setOnSingleClickListener {
            Utils.startWebViewWithRef(
                context,
                source?.appPrdDtlUrl,
                categoryId,
                categoryCode,
                dataStoreViewModel, Utils.getGnbPageType(positionName), "", tag
            )
            // Tagging runs after the web view call, so a tagging exception is sent to
            // CrashReporter without blocking navigation or escaping the click handler.
            try {
                var productNo = ""
                try {
                    // A null prdNo becomes the text "null" through toString, not an empty string.
                    productNo = source?.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty categoryName is sent as null, and page id and slot index are sent
                // 1-based; for example, pt_page_id_result 0 and positionIndex 4 are sent as 1 and
                // 5.
                Utils.sendGA4LocalDBProductTagging(mFirebaseAnalytics, if (categoryName == "") null else categoryName,
                    context.getString(R.string.i2),
                    categoryId, pt_page_id_result + 1,
                    positionIndex + 1, productNo,
                    source?.prdNm,
                    context.getString(R.string.w1),
                    tabName,
                    context, dataStoreViewModel, mainViewModel, BoriApplication.getInstance().linkKey,
                    BoriApplication.getInstance().environment)
            } catch (e: Exception) {
                CrashReporter.report(e, "DisplayVpHolderGs056 FirebaseAnalytics Exception", e)
            }
        }
    }

    /**
     * Every slot and divider is made visible first, then slots beyond productCount are hidden.
     * Counts of 3 or more show every slot. The divider lines are hidden along with the
     * slot that follows each one.
     */
    private fun hideProductSlots(productCount: Int) {
        binding.incProduct1.clProduct.visibility = View.VISIBLE
        binding.incProduct2.clProduct.visibility = View.VISIBLE
        binding.incProduct3.clProduct.visibility = View.VISIBLE
        binding.viewLine1.visibility = View.VISIBLE
        binding.viewLine2.visibility = View.VISIBLE
        when (productCount) {

            0 -> {
                binding.incProduct1.clProduct.visibility = View.GONE
                binding.incProduct2.clProduct.visibility = View.GONE
                binding.incProduct3.clProduct.visibility = View.GONE
                binding.viewLine1.visibility = View.GONE
                binding.viewLine2.visibility = View.GONE
            }

            1 -> {
                binding.incProduct2.clProduct.visibility = View.GONE
                binding.incProduct3.clProduct.visibility = View.GONE
                binding.viewLine1.visibility = View.GONE
                binding.viewLine2.visibility = View.GONE
            }

            2 -> {
                binding.incProduct3.clProduct.visibility = View.GONE
                binding.viewLine2.visibility = View.GONE
            }
        }
    }

    /**
     * Highlight changes have no visual effect on this holder.
     */
    override fun setHighlighted(isHighlighted: Boolean) {}

    override fun bindItem(
        context: Context,
        itemList: List<PopularItemListModel>,
        item: PopularItemListModel,
        position: Int,
        positionIndex: Int,
        positionName: String?,
        tabName: String?,
        mFirebaseAnalytics: FirebaseAnalytics?
    ) {
        this.context = context

        // Visibility is reset on every bind, so a recycled holder never keeps slots hidden from a
        // shorter earlier page.
        val productCount = item.detailList.size
        hideProductSlots(productCount)

        // Entries past index 2 match no branch and are ignored. The analytics index is position *
        // 3 + index, so the second product on page 2 gets 7.
        item.detailList.forEachIndexed { index, entity ->
            when (index) {
                0 -> bindProduct(binding.incProduct1, entity, (position * 3), positionName, tabName, mFirebaseAnalytics)
                1 -> bindProduct(binding.incProduct2, entity, (position * 3) + 1, positionName, tabName, mFirebaseAnalytics)
                2 -> bindProduct(binding.incProduct3, entity, (position * 3) + 2, positionName, tabName, mFirebaseAnalytics)
            }
        }

        val screenWidth = Utils.getScreenWidth(context)
        val leftRightPadding = Utils.dpToPx(context, 60f)
        // Card width is the screen width minus 60dp in pixels; if 60dp is 180px on a 1080px
        // screen, the card is 900px.
        val cardWidth = screenWidth - leftRightPadding
        val leftMargin = Utils.dpToPx(context, 20f)
        val peekWidth = Utils.dpToPx(context, 26f)

        val cardParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            width = cardWidth

            // lastIndex is itemList.size - 1 clamped at 0, so five pages give 4, and an empty or
            // single-page list gives 0.
            val totalPages = if (itemList.size - 1 > 0) itemList.size - 1 else 0
            val lastIndex = if (itemList.size > 0) totalPages else 0

            // First card starts at the left margin; the last one also keeps a right margin.
            when (position) {
                // This branch is checked first, so on a single-page list position 0 takes it and
                // gets no right margin.
                0 -> {
                    setMargins(leftMargin, 0, 0, 0)
                }

                lastIndex -> {
                    // The last card keeps the 26dp peek on its left and adds the 20dp margin on
                    // its right.
                    setMargins(peekWidth, 0, leftMargin, 0)
                }

                else -> {
                    setMargins(peekWidth, 0, 0, 0)
                }
            }
        }

        // The params are replaced on every bind, so margins from an earlier position never carry
        // over to a recycled holder.
        binding.clProduct.layoutParams = cardParams
    }
}
