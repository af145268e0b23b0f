/*
 * Lays out one corner as a brand header, a title and description, a banner and a row of product
 * thumbnails, where taps open a web view without any tagging. bindItem stores the context and
 * reads the detail entries from the first content entry of the first corner item. It fills the
 * fixed views for codes "12", "05" and "02" and collects all other entries as products. After
 * clearing the earlier thumbnails, bindItem calls addImage once per product. addImage creates each
 * image, attaches a click that forwards to onProductClick, and records the image in imageViews for
 * removal on the next bind.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.view.View
import android.widget.ImageView
import com.ixrerex.boribori.databinding.ItemHolderGs050Binding
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

/**
 * The dataStoreViewModel and sourceName are read by the companion helpers through the holder
 * instance.
 */
class DisplayHolderGs050(
    var binding: ItemHolderGs050Binding,
    private var dataStoreViewModel: DataStoreViewModel?,
    private val sourceName: String?
) : com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder<com.ixrerex.boribori.data.model.CornerListModel>(binding) {


    /**
     * Set in bindItem and used by addImage; reading it before the first bind throws.
     */
    private lateinit var context: android.content.Context
    /**
     * The thumbnails currently in llImageContainer, removed one by one on each new bind.
     */
    private var imageViews: ArrayList<ImageView> = ArrayList()

    /**
     * Highlighting has no visual effect on this holder.
     */
    override fun setHighlighted(highlighted: Boolean) {
    }

    companion object {
        /**
         * Opens the product's prdDtlUrl, using the context of the tapped image view.
         */
        @JvmStatic
        private fun onProductClick(
            categoryCode: String?,
            view: ImageView,
            summary: com.ixrerex.boribori.data.model.ProductSummary,
            cornerCd: String,
            cornerCode: String,
            holder: DisplayHolderGs050,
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

        @JvmStatic
        fun onDetailClick(
            categoryCode: String?,
            context: android.content.Context,
            detail: com.ixrerex.boribori.data.model.DetailList,
            cornerCd: String,
            cornerCode: String,
            holder: DisplayHolderGs050,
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

    /**
     * Builds one 90dp square product image, spaced by its index among size items, and appends it
     * to the row.
     */
    private fun addImage(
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


        // The product captured here stays bound to this view until the row is rebuilt.
        imageView.setOnSingleClickListener{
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
        // Tracked so bindItem can remove it before the holder is reused.
        imageViews.add(imageView)

        binding.llImageContainer.addView(imageView)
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
        // Stored first, because addImage creates its views with this context.
        this.context = context
        val category = data.cornerList

        val cornerContentList =
            com.ixrerex.boribori.ui.view.adapter.holder.display.CornerItemGetter.getCornerItem(data, 0).cornerContentList
        // Requires at least one content entry; only the first one is used.
        val detailList = cornerContentList[0].detailList
        val cornerCode = category.dispCornerCd
        // Both corner values come from dispCornerCd.
        val cornerCd = category.dispCornerCd

        val detailProductList = ArrayList<com.ixrerex.boribori.data.model.DetailList>()

        detailList.forEach { detail ->
            val contsTypCd = detail.contsTypCd

            when (contsTypCd) {
                "12" -> {
                    // The brand name shown is the entry's imgAlt, not textCont.
                    binding.tvBrandName.text = detail.imgAlt
                    binding.civBrandImage.loadImage(detail.imageUrl)
                    // Each "12" entry replaces the listener, so the last one decides which connUrl
                    // the brand tap opens.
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
                    // Banner display is handed to BannerImageLoader with ivImage.
                    BannerImageLoader.loadBanner(binding.ivImage,
                        "ivImage",
                        detail,
                        binding.ivImage)
                }

                else -> {
                    // Any code other than "12", "05" and "02" is treated as a product, in list
                    // order.
                    detailProductList.add(detail)
                }
            }
        }
        // The row is rebuilt on every bind, replacing earlier thumbnails and targets.
        // Every product is added without a cap.
        imageViews.forEach { binding.llImageContainer.removeView(it) }
        imageViews.clear()
        if (imageViews.isEmpty()){
            // The full product count is passed as size; 7 products give size 7 and indexes 0 to 6.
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


}
