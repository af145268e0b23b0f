/*
 * Binds a display corner that shows a header image with title and description text, plus a row of
 * up to ten product images built at bind time; each image opens a web view and sends GA4 tagging
 * when tapped. bindItem takes the first content of the corner's first group. It uses the detail
 * entry whose contsTypCd is "15" for the header and the one whose contsTypCd is "07" for the
 * products. On every bind it empties llImageContainer and imageViews, then addProductImage creates
 * one RelativeLayout per product that holds the picture and an overlay view of the same size.
 * Click listeners read the context field that bindItem sets, so binding must come before any tap.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.data.model.CornerGroupList
import com.ixrerex.boribori.data.model.CornerListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.databinding.ItemHolderGs048Binding
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel
import kotlin.math.min

class DisplayHolderGs101(private val binding: ItemHolderGs048Binding, private val mainViewModel: MainViewModel, private val dataStoreViewModel: DataStoreViewModel?, private val pageName: String?) : BaseViewHolder<CornerListModel>(binding){
    /**
     * Assigned at the start of bindItem; addProductImage builds its views with it, so it must be
     * set before any image is added.
     */
    private lateinit var context: Context
    /**
     * Only the picture views are added here, not the overlays, and the list is emptied at the
     * start of each bind.
     */
    private val imageViews = ArrayList<ImageView>() // 각 이미지의 ImageView 리스트
    override fun bindItem(context: Context, items: List<CornerListModel>, item: CornerListModel, position: Int, total: Int, categoryCode: String?, label: String?, analytics: FirebaseAnalytics?) {
        this.context = context
        val grooupList = CornerItemGetter.getCornerItem(item, 0)
        // Indexing [0] throws if the first group has no content entry.
        val data = grooupList.cornerContentList[0]
        val detailList = data.detailList

        val title = item.cornerList.cornerTitle
        val subtitle = item.cornerList.dispCornerDesc
        val code = item.cornerList.dispCornerCd
        val sectionName = item.cornerList.cornerDesc
        Utils.bindHeaderTitle(context, title, binding.incHeader, sectionName, false, pageName)

        // first throws NoSuchElementException when no entry has contsTypCd "07"; a null
        // planProductList becomes an empty list, and no images are added.
        val planProductList = detailList.first { it.contsTypCd == "07" }.planProductList ?: ArrayList()
        // Also throws when no entry has contsTypCd "15", so both kinds of entry are required.
        val header = detailList.first { it.contsTypCd == "15" }
        header.let {
            bindHeaderItem(item=it, categoryCode=categoryCode, label=label, analytics=analytics, categoryName = title, page = subtitle, eventName = code, position = position )

             // The container and imageViews are cleared first, so a rebind replaces the old views
             // instead of keeping or duplicating them.
             imageViews.clear()
             binding.llImageContainer.removeAllViews()
             // Just after the clear the list is empty, so this branch runs on every bind. Inside,
             // only indexes 0 to 9 are added, and each call gets min(size, 10) as its column value
             // with the index as its offset: 12 products give ten images, all passed 10, with
             // offsets 0 to 9.
             if (imageViews.isEmpty()) {
                // 리스트를 동적으로 생성
                planProductList.forEachIndexed { index, product ->
                    if(index < 10) addProductImage(product, min(planProductList.size, 10), index, categoryCode=categoryCode, label=label, analytics = analytics, categoryName = title, page = subtitle, eventName = code, position = position)
                }

            } 
        }
    }
    @SuppressLint("SetTextI18n")
    private fun bindHeaderItem(item: DetailList,   categoryCode: String?, label: String?, analytics: FirebaseAnalytics?, categoryName: String?, page: String?, eventName: String?, position: Int) {
        binding.tvTextTitle.text = Utils.removeBrTags(item.textCont)
        binding.tvTextTitle.maxLines = 1
        binding.tvDesc.text = Utils.removeBrTags(item.textCont2)
        binding.tvDesc.maxLines = 1
        binding.ivImage.loadImage(item.imageUrlApp)
        binding.ivImage.setOnSingleClickListener {
            // The converted page type shadows the categoryCode parameter inside the listener and
            // is what startWebViewWithRef receives.
            val categoryCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(context, item.connUrl, eventName, page, dataStoreViewModel, categoryCode, "", pageName)

            try {
                // An empty category name is sent as null; other values pass through unchanged.
                val categoryName = if("" == categoryName) null else categoryName
                val contentTitle = context.getString(AppResources.string.content_title)
                // A null corner code turns this into the text "null_bn_1" through string
                // templating.
                val itemName = "${eventName}_bn_1"
                // Zero-based adapter position becomes a one-based index: position 0 is sent as 1.
                val index = position + 1
                // A plan number of "0" is sent as no promotion id, and an empty display
                // description as no promotion name.
                val promotionId = if("0" == item.planNo) null else item.planNo
                val promotionName = if("" == item.dispDesc) null else item.dispDesc
                val contentType = context.getString(AppResources.string.content_type)
                Utils.sendGA4LocalDBBrandTagging(
                    analytics,
                    categoryName,
                    contentTitle,
                    itemName,
                    index,
                    1,
                    promotionId,
                    promotionName,
                    contentType,
                    label,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )
            }
            catch(e: Exception)
            {
                CrashReporter.reportException(e,"DisplayHolderGs101_1 FirebaseAnalytics Exception", e)
            }
        }

    }



    // 이미지 컨테이너에 동적으로 ImageView 추가 및 배경색 설정
    private fun addProductImage(product: PlanProductList, column: Int, offset: Int, categoryCode: String?, label: String?, analytics: FirebaseAnalytics?, categoryName: String?, page: String?, eventName: String?, position: Int) {
        // 컨테이너 생성 (이미지 + 배경색 View)
        val newFrameLayout = RelativeLayout(context)
        // 1. 이미지뷰 생성
        val newImageView = ImageView(context).apply {
            loadImage(product.basicExtUrl)
            // The picture and the overlay get identical 90dp-by-90dp layout params computed from
            // the same count and offset, so the overlay covers the picture exactly.
            layoutParams = Utils.createSpacedLayoutParams(context,
                Utils.dpToPx(context, 90f),
                Utils.dpToPx(context,90f),
                column,
                offset,
                20f,
                6.0f
            )
        }
        imageViews.add(newImageView)
        // Added first, so the overlay added next is drawn above it inside the RelativeLayout.
        newFrameLayout.addView(newImageView)

        // 2. 배경색 View 생성
        val newBackgroundView = ImageView(context).apply {
            layoutParams = Utils.createSpacedLayoutParams(context,
                Utils.dpToPx(context, 90f),
                Utils.dpToPx(context,90f),
                column,
                offset,
                20f,
                6.0f
            )
            // The overlay holds no image; only this background color from product_image_overlay is
            // drawn on top of the picture.
            setBackgroundColor(ContextCompat.getColor(context, AppResources.color.product_image_overlay)) // 배경색 설정
        }
        newFrameLayout.addView(newBackgroundView)

        // 컨테이너 클릭 리스너 설정
        newFrameLayout.setOnSingleClickListener {
            // The listener sits on the RelativeLayout, so a tap on either child ImageView, which
            // is not clickable by default, reaches it. Inside the listener, the page type replaces
            // categoryCode.
            val categoryCode = Utils.getGnbPageType(categoryCode)
            Utils.startWebViewWithRef(context, product.prdDtlUrl, eventName, page, dataStoreViewModel, categoryCode, "", pageName)

            try {
                val categoryName = if("" == categoryName) null else categoryName
                val contentTitle = context.getString(AppResources.string.content_title)
                // offset is the zero-based index in planProductList, so the first image is tagged
                // _product_1 and offset+1 is sent as its slot.
                val itemName = "${eventName}_product_${offset+1}"
                val pageIndex = position + 1
                // Stays empty if converting the product number throws, and the tagging call still
                // goes out.
                var productNoString = ""
                try{
                    productNoString = product.prdNo.toString()
                }catch(e: Exception){
                    e.printStackTrace()
                }
                val productName = product.prdNm
                val contentType = context.getString(AppResources.string.content_type)
                Utils.sendGA4LocalDBProductTagging(
                    analytics,
                    categoryName,
                    contentTitle,
                    itemName,
                    pageIndex,
                    offset+1,
                    productNoString,
                    productName,
                    contentType,
                    label,
                    context,
                    dataStoreViewModel,
                    mainViewModel,
                    BoriApplication.instance.linkKey,
                    BoriApplication.instance.environment
                )}
            catch(e:Exception)
            {
                CrashReporter.reportException(e,"DisplayHolderGs101_2 FirebaseAnalytics Exception", e)
            }

        }

        // 컨테이너를 레이아웃에 추가
        binding.llImageContainer.addView(newFrameLayout)
    }

    /**
     * Empty: this holder keeps no highlight state.
     */
    override fun setHighlighted(highlight: Boolean) {
    }
}
