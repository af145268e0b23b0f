/*
 * Lays out one corner as a brand header, a title and description, a banner and a row of product
 * thumbnails, and opens a web view when the brand block or a thumbnail is tapped. bindItem stores
 * the context, reads the detail entries of the first content entry of the first corner item and
 * routes each by contsTypCd. Codes "12", "05" and "02" fill the fixed views, and every other code
 * becomes a product. addImage puts each product image straight into llImageContainer and records
 * it in imageViews so the next bind can remove it. The companion helpers only resolve a page type
 * and start the web view, and record no tagging event.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.View
import android.widget.ImageView
import com.ixrerex.boribori.databinding.ItemHolderGs049Binding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

/**
 * The dataStoreViewModel and sourceName are kept only so the click helpers can pass them to
 * Utils.startWebViewWithRef through the holder.
 */
class DisplayHolderGs049(
    var binding: ItemHolderGs049Binding,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceName: String?

) : com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder<com.ixrerex.boribori.data.model.CornerListModel>(binding) {


    /**
     * Assigned in bindItem and read by addImage, so addImage must not be called before the first
     * bind.
     */
    private lateinit var context: android.content.Context
    /**
     * Tracks the thumbnails added by addImage. bindItem removes exactly these views before adding
     * new ones.
     */
    private var imageViews: ArrayList<ImageView> = ArrayList()

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }

    companion object {
        /**
         * The context comes from the tapped image view rather than from the holder's stored
         * context.
         */
        @JvmStatic
        private fun onProductClick(
            categoryCode: String?,
            view: ImageView,
            summary: com.ixrerex.boribori.data.model.ProductSummary,
            cornerCd: String,
            cornerCode: String,
            holder: DisplayHolderGs049,
            it: View
        ) {
            val categoryKey =Utils.getGnbPageType(categoryCode)

            Utils.startWebViewWithRef(
                view.context,
                summary.prdDtlUrl,
                cornerCd,
                cornerCode,
                holder.dataStoreViewModel,
                categoryKey,
                "",
                holder.sourceName
            )
        }

        /**
         * Opens the brand block's connUrl with the same arguments as a product tap, only the URL
         * differs.
         */
        @JvmStatic
        fun onDetailClick(
            categoryCode: String?,
            context: android.content.Context,
            detail: com.ixrerex.boribori.data.model.DetailList,
            cornerCd: String,
            cornerCode: String,
            holder: DisplayHolderGs049,
            view: View
        ) {
            val categoryKey =Utils.getGnbPageType(categoryCode)


            Utils.startWebViewWithRef(
                context,
                detail.connUrl,
                cornerCd,
                cornerCode,
                holder.dataStoreViewModel,
                categoryKey,
                "",
                holder.sourceName
            )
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
        // Must come first, because addImage builds its views with this context.
        this.context = context
        val category = data.cornerList

        val cornerContentList =
            com.ixrerex.boribori.ui.view.adapter.holder.display.CornerItemGetter.getCornerItem(data, 0).cornerContentList
        // Requires at least one content entry; only the first one is read.
        val detailList = cornerContentList[0].detailList
        val cornerCode = category.dispCornerCd
        // cornerCode and cornerCd both hold dispCornerCd.
        val cornerCd = category.dispCornerCd

        val detailProductList = ArrayList<com.ixrerex.boribori.data.model.DetailList>()
        detailList.forEach { detail ->
            val contsTypCd = detail.contsTypCd

            // If a code repeats, each entry overwrites the same views, so the last one of each
            // code is shown.
            when (contsTypCd) {
                "12" -> {
                    binding.tvBrandName.text = detail.textCont
                    binding.civBrandImage.loadImage(detail.imageUrl)
                    // The listener captures this entry, so the brand tap opens the connUrl of the
                    // last "12" entry.
                    binding.llBrand.setOnSingleClickListener {
                        onDetailClick(
                            categoryCode,
                            context, detail, cornerCd, cornerCode, this,
                            it
                        )
                    }
                }
                "05" -> {
                    binding.tvTextTitle.text = Utils.replaceBrWithBs(detail.textCont)
                    binding.tvDesc.text = Utils.replaceBrWithBs(detail.textCont2)
                }
                "02" -> {

                    // Banner loading is handed to BannerImageLoader with the ivImage view.
                    BannerImageLoader.loadBanner(binding.ivImage,
                        "ivImage",
                        detail,
                        binding.ivImage)
                }

                else -> {
                    // Any code not matched above, including unknown ones, is treated as a product.
                    detailProductList.add(detail)
                }
            }
        }
        // The row is cleared and rebuilt on each bind, so a recycled holder shows the current
        // corner's thumbnails. No cap is applied, and every non-header product gets a view.
        imageViews.forEach { binding.llImageContainer.removeView(it) }
        imageViews.clear()
        if (imageViews.isEmpty()){
            // The full count is passed as size; for example, 12 products give size 12 and indexes
            // 0 to 11.
            detailProductList.forEachIndexed { index, detail ->
                addImage(
                        detail.productSummary, detailProductList.size,
                        index = index,
                        categoryCode,
                        cornerCode,
                        cornerCd
                    )

                }
        }

    }

    /**
     * Creates one 90dp square thumbnail, spaced from the size and index, and appends it to the end
     * of llImageContainer.
     */
    fun addImage(
        summary: com.ixrerex.boribori.data.model.ProductSummary,
        size: Int,
        index: Int,
        categoryCode: String?,
        cornerCode: String, cornerCd: String
    ) {
        val imageView = ImageView(this.context).apply{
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

        // The click handler captures this product's summary, and is replaced when the holder is
        // bound again.
        imageView.setOnSingleClickListener {
            onProductClick(
                categoryCode,
                imageView,
                summary,
                cornerCd,
                cornerCode,
                this,
                it
            )

        }
        // Recorded before being shown, so a later bind can remove it from the container.
        imageViews.add(imageView)
        binding.llImageContainer.addView(imageView)
    }


}
