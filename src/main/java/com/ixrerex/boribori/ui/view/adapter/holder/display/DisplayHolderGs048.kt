/*
 * Lays out one corner as a header, a single featured banner image and a horizontal row of up to
 * ten product thumbnails, and opens a web view and records a tagging event when either is tapped.
 * bindItem stores the context, reads the detail entries of the first corner item and routes each
 * entry by its contsTypCd. It then clears and rebuilds the thumbnail row through addImageGroup.
 * addImageGroup wraps each thumbnail and an overlay view in a RelativeLayout, and keeps the
 * thumbnail in imageViews so the next bind can remove the wrapper. Both companion click helpers
 * launch the web view first and then tag inside a try block, so a tagging failure is reported
 * without stopping navigation.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.databinding.ItemHolderGs048Binding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The holder keeps mainViewModel and dataStoreViewModel only to pass them to the click helpers,
 * which read them through the holder instance.
 */
class DisplayHolderGs048(
    var binding: ItemHolderGs048Binding,
    var mainViewModel: MainViewModel,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceName: String?
) : com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder<com.ixrerex.boribori.data.model.CornerListModel>(binding) {


    /**
     * Set at the start of bindItem and read later by addImageGroup and onProductClick, so neither
     * may run before the first bind, or the lateinit access throws.
     */
    private lateinit var context: android.content.Context
    /**
     * Holds only the thumbnail of each group, not its wrapper; bindItem reaches each wrapper
     * through the thumbnail's parent when it clears the row.
     */
    private var imageViews: ArrayList<ImageView> = ArrayList()

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }

    companion object {
        /**
         * Handles a thumbnail tap by using holder.context, so it depends on bindItem having set
         * that context.
         */
        @JvmStatic
        private fun onProductClick(
            categoryCode: String?,
            holder: DisplayHolderGs048,
            summary: com.ixrerex.boribori.data.model.ProductSummary,
            cornerCd: String,
            cornerCode: String,
            title: String,
            index: Int,
            position: Int,
            firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics?,
            listName: String?,
            view: View
        ) {
            // The page type from Utils.getGnbPageType is passed to the web view as its category
            // key.
            val categoryKey = Utils.getGnbPageType(categoryCode)

            Utils.startWebViewWithRef(
                holder.context,
                summary.prdDtlUrl,
                cornerCd,
                cornerCode,
                holder.dataStoreViewModel,
                categoryKey,
                "",
                holder.sourceName
            )
            // The web view has already been started here, so nothing thrown below undoes the
            // navigation.
            try {
                // The corner title is sent as planNo, and an empty title becomes null.
                val planNo = title.ifEmpty { null }
                val brandName = holder.context.getString(R.string.brand_name)
                // The index is zero-based, so it is shifted by one for tagging; with cornerCd "C1"
                // and index 0 this gives "C1_product_1".
                val brandId = "${cornerCd}_product_${index + 1}"
                // The adapter position is also made one-based; position 2 is sent as 3.
                val brandPosition = position + 1
                // If converting prdNo to text throws, the stack trace is printed and an empty id
                // is sent instead.
                val productId = try {
                    summary.prdNo.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val productName = summary.prdNm
                val tab = holder.context.getString(R.string.tab_name)

                Utils.sendGA4LocalDBProductTagging(
                    firebaseAnalytics,
                    planNo,
                    brandName,
                    brandId,
                    brandPosition,
                    index + 1,
                    productId,
                    productName,
                    tab,
                    listName,
                    holder.context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                // Any failure while building or sending the event is passed to CrashReporter and
                // is not rethrown.
                CrashReporter.reportException(e,"DisplayHolderGs048_2 FirebaseAnalytics Exception", e)
            }
        }

        /**
         * Handles a tap on the banner image set from a "12" entry, and sends the brand variant of
         * the tagging call.
         */
        @JvmStatic
        private fun onDetailClick(
            categoryCode: String?,
            context: android.content.Context,
            it: com.ixrerex.boribori.data.model.DetailList,
            cornerCd: String,
            cornerCode: String,
            holder: DisplayHolderGs048,
            cornerTitle: String,
            position: Int,
            firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics?,
            listName: String?,
            v: View
        ) {
            val categoryKey = Utils.getGnbPageType(categoryCode)

            Utils.startWebViewWithRef(
                context,
                it.connUrl,
                cornerCd,
                cornerCode,
                holder.dataStoreViewModel,
                categoryKey,
                "",
                holder.sourceName
            )

            try {
                val planNo = cornerTitle.ifEmpty { null }
                val brandName = context.getString(R.string.brand_name)
                // The banner id always ends in "_bn_1" and the index passed below is always 1,
                // because at most one banner view is tapped here.
                val brandId = "${cornerCd}_bn_1"
                val brandPosition = position + 1
                // A planNo of "0" is treated as no id and is sent as null.
                val productId = if (it.planNo == "0") null else it.planNo
                // An empty description is sent as null instead of an empty string.
                val productName = it.dispDesc.ifEmpty { null }
                val tab = context.getString(R.string.tab_name)
                Utils.sendGA4LocalDBBrandTagging(
                    firebaseAnalytics,
                    planNo,
                    brandName,
                    brandId,
                    brandPosition,
                    1,
                    productId,
                    productName,
                    tab,
                    listName,
                    context,
                    holder.dataStoreViewModel,
                    holder.mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            } catch (e: Exception) {
                CrashReporter.reportException(e,"DisplayHolderGs048_1 FirebaseAnalytics Exception", e)
            }
        }
    }

    override fun bindItem(
        context: android.content.Context,
        datas: List<com.ixrerex.boribori.data.model.CornerListModel>,
        data: com.ixrerex.boribori.data.model.CornerListModel,
        position: Int,
        viewType: Int,
        categoryCode: String?,
        listName: String?,
        firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics?
    ) {
        // Stored for addImageGroup and the companion helpers, which run later.
        this.context = context
        val category = data.cornerList

        val cornerContentList =
            com.ixrerex.boribori.ui.view.adapter.holder.display.CornerItemGetter.getCornerItem(data, 0).cornerContentList
        // Only the first content entry of the first corner item is read; an empty
        // cornerContentList gives no products.
        val detailList = cornerContentList.firstOrNull()?.detailList.orEmpty()

        // A missing title becomes "", which onProductClick and onDetailClick then send as a null
        // planNo.
        val cornerTitle = category.cornerTitle ?: ""
        // cornerCode and cornerCd both take dispCornerCd, so the web view receives the same value
        // twice.
        val cornerCode = category.dispCornerCd
        val cornerCd = category.dispCornerCd
        // The more URL is passed as the header's subtitle argument.
        val cornerSubTitle = category.cornerMoreUrl

        Utils.bindHeaderTitle(
            context,
            cornerTitle,
            binding.incHeader,
            cornerSubTitle,
            false,
            sourceName
        )


        // Collects entries with code "01" in list order; their positions in this list become the
        // thumbnail indexes.
        val detailProductList = ArrayList<com.ixrerex.boribori.data.model.DetailList>()
        detailList.forEach { detail ->
            val contsTypCd = detail.contsTypCd

            // Entries with other codes are ignored. If several "12" entries appear, each one
            // overwrites the texts, image and click listener, so the last one wins.
            when (contsTypCd) {
                "01" -> {
                    detailProductList.add(detail)
                }
                "12" -> {
                    binding.tvTextTitle.text = Utils.replaceBrWithBs(detail.textCont)
                    binding.tvDesc.text = Utils.replaceBrWithBs(detail.textCont2)

                    binding.ivImage.loadImage(detail.imageUrlApp)
                    binding.ivImage.setOnSingleClickListener {
                        onDetailClick(
                            categoryCode,
                            context, detail, cornerCd, cornerCode, this,
                            cornerTitle,
                            position,
                            firebaseAnalytics,
                            listName,
                            it
                        )
                    }
                }
            }
        }
        // The thumbnail row is rebuilt on every bind; thumbnails from an earlier bind are removed
        // first so a recycled holder shows only the current products.
        imageViews.forEach { binding.llImageContainer.removeView(it.parent as View) }
        imageViews.clear()
        // The row has just been cleared, so the products are always added to an empty list.
        if (imageViews.isEmpty()){
            // at most 10 product thumbnails are shown
            detailProductList.forEachIndexed { index, detail ->
                if (index < 10) {

                    // The size passed is the number actually shown: 14 products give size 10 with
                    // indexes 0 to 9, and 4 products give size 4.
                    addImageGroup(
                        detail.productSummary,
                        if (detailProductList.size >= 10) 10 else detailProductList.size,
                        index = index,
                        categoryCode,
                        listName,
                        firebaseAnalytics,
                        cornerTitle, cornerCode, cornerCd, position
                    )
                }
            }
        }

    }

    /**
     * Builds one clickable thumbnail group and appends it to llImageContainer. The size and index
     * it receives decide the spacing that createSpacedLayoutParams applies.
     */
    fun addImageGroup(
        summary: com.ixrerex.boribori.data.model.ProductSummary,
        size: Int,
        index: Int,
        categoryCode: String?,
        listName: String?,
        firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics?,
        cornerTitle: String, cornerCode: String, cornerCd: String, position: Int
    ) {
        // The wrapper, not the image, receives the click, so a tap on the overlay still opens the
        // product.
        val relativeLayout = RelativeLayout(context)

        // The image is 90dp square.
        val imageView = ImageView(context).apply {
            loadImage(summary.basicExtUrl)
            layoutParams = Utils.createSpacedLayoutParams(
                context,
                Utils.dpToPx(context, 90f),
                Utils.dpToPx(context, 90f),
                size,
                index,
                20f,
                6f
            )
        }
        // Only the image is tracked; bindItem later removes its parent, which is this wrapper.
        imageViews.add(imageView)
        relativeLayout.addView(imageView)

        // The overlay gets the same layout parameters as the image, so both cover the same area.
        val border = ImageView(context).apply {
            layoutParams = Utils.createSpacedLayoutParams(
                context,
                Utils.dpToPx(context, 90f),
                Utils.dpToPx(context, 90f),
                size,
                index,
                20f,
                6f
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.image_border))
        }
        // Added after the image, so it is drawn on top of it.
        relativeLayout.addView(border)


        // The click captures this product's summary and index, and passes the corner title as the
        // title used for planNo.
        relativeLayout.setOnSingleClickListener {
           onProductClick(
                categoryCode,
                this,
                summary,
                cornerCd,
                cornerCode,
                cornerTitle,
                index,
                position,
                firebaseAnalytics,
                listName,
                it
            )

        }
        // Groups are appended in call order, so the row follows the order of detailProductList.
        binding.llImageContainer.addView(relativeLayout)
    }
}
