/*
 * Binds one page of a paged display corner into a ProductGs033Binding: a banner built from a
 * content item of type "15" and up to three product cards built from the plan products of type
 * "07" items. bindItem reads the detail list of the group's first item and sets whether the
 * product row is shown. It then splits the details into banner and product data and sizes the card
 * and banner from the screen width and the page's position. Banner and product taps open a web
 * view first and then send GA4 tagging; tagging failures are reported rather than thrown.
 * bindContext is set at the start of bindItem and read later by the product tap listeners, so
 * those listeners rely on bindItem having run.
 */
package com.ixrerex.boribori.ui.view.adapter.holder.display

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.CrashReporter
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.CornerContentList
import com.ixrerex.boribori.data.model.CornerGroupListModel
import com.ixrerex.boribori.data.model.DetailList
import com.ixrerex.boribori.data.model.PlanProductList
import com.ixrerex.boribori.data.model.Wish
import com.ixrerex.boribori.databinding.ProductGs033Binding
import com.ixrerex.boribori.ui.view.adapter.TextPrefixBinder
import com.ixrerex.boribori.ui.view.adapter.holder.base.BaseViewHolder
import com.ixrerex.boribori.util.SingletonData
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.util.setGlideImageFitCenterResize
import com.ixrerex.boribori.util.setOnSingleClickListener
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixrerex.boribori.viewmodel.MainViewModel

/**
 * The constructor values categoryName, sectionName, screenName, pageIndex, dataStoreViewModel and
 * referrer are read only inside the tap listeners, for navigation and tagging; mainViewModel also
 * receives wish requests from the like buttons.
 */
class DisplayVpHolderGs099(
    var binding: ProductGs033Binding,
    var mainViewModel: MainViewModel,
    var categoryName: String?,
    var sectionName: String?,
    var screenName: String?,
    var pageIndex: Int,
    var dataStoreViewModel: DataStoreViewModel?,
    val referrer: String?
): BaseViewHolder<CornerGroupListModel>(binding) {

    /**
     * Kept so that the product tap lambdas can reach a Context after binding; reading it before
     * the first bindItem call throws UninitializedPropertyAccessException.
     */
    lateinit var bindContext: Context

    /**
     * Called for each page; subPos is this page's index inside list, which holds the corner's
     * pages and drives the margin choice below.
     */
    override fun bindItem(context: Context, list: List<CornerGroupListModel>, item: CornerGroupListModel, subPos: Int, mainPos: Int, categoryNo: String?, categoryId: String?, analytics: FirebaseAnalytics?) {
        bindContext = context
        // The group's first item must be a CornerContentList, because the cast throws for any
        // other type.
        val detailList = (CornerGroupItemGetter.getCornerGroupItem(item, 0) as CornerContentList).detailList
        if(detailList.isNotEmpty()){
            // The product row is VISIBLE only when SingletonData holds an entry for this
            // categoryNo whose position equals subPos. With no entry the safe call yields null,
            // the comparison is false and the row becomes INVISIBLE, so it keeps its space. With
            // an empty detail list the visibility is left as it was.
            val subList = SingletonData.subPositions.find { it.categoryNo == categoryNo }
            if (subList?.position == subPos)
                binding.incProduct.llProductLayout.visibility = View.VISIBLE
            else
                binding.incProduct.llProductLayout.visibility = View.INVISIBLE
        }

        // Products from every "07" detail are concatenated in order, but bindProducts fills only
        // the first three.
        val planProductList = ArrayList<PlanProductList>()
        detailList.forEach { detailList ->
            if (detailList.contsTypCd == "07"){
                detailList.planProductList?.let {
                    planProductList.addAll(it)
                }
            }
            // Each "15" detail rebinds the same banner views, so when there are several, the last
            // one decides what is shown.
            if (detailList.contsTypCd == "15"){
                bindBannerItem(detailList, subPos, categoryNo, categoryId, analytics)
            }
        }

        bindProducts(planProductList, categoryNo, categoryId, analytics)

        // The card is 40dp narrower than the screen; on a 360dp-wide screen it is 320dp wide.
        val screenWidth = Utils.getScreenWidth(context) - Utils.dpToPx(context, 40f)
        val commonMargin = Utils.dpToPx(context, 20f)
        val reducedMargin = Utils.dpToPx(context, 6f)

        binding.clProduct.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = screenWidth
            // lastPos is list.size - 1, clamped to 0. For three pages, page 0 gets a 20dp left
            // margin, page 1 gets 6dp left, and page 2 gets 6dp left and 20dp right. Inside the
            // size > 1 branch lastPos is at least 1, so page 0 never matches it. A single page
            // gets 20dp on both sides.
            val lastPosition = if (list.size - 1 > 0) list.size - 1 else 0
            val lastPos = if (list.isEmpty()) 0 else lastPosition
            if (list.size > 1) {
                when (subPos) {
                    0 -> setMargins(commonMargin, 0, 0, 0)
                    lastPos -> setMargins(reducedMargin, 0, commonMargin, 0)
                    else -> setMargins(reducedMargin, 0, 0, 0)
                }
            } else {
                setMargins(commonMargin, 0, commonMargin, 0)
            }
        }

        // A height of 0 together with dimensionRatio "H, 320:225" makes ConstraintLayout derive
        // the height from the width; a 960px width gives 960 × 225 / 320 = 675px.
        binding.ivBanner.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = screenWidth
            height = 0
            dimensionRatio = "H, 320:225"
        }
    }

    /**
     * Sets the banner texts, their color, the image, the tap action and the optional emblem from
     * one "15" detail.
     */
    private fun bindBannerItem(detail: DetailList, subPos: Int, categoryNo: String?, categoryId: String?, analytics: FirebaseAnalytics?){
        binding.tvBannerText1.text = detail.textCont
        binding.tvBannerText2.text = detail.textCont2

        // textCont4 is read as the text color, with "#" prepended when it is missing, so "FF0000"
        // becomes "#FF0000". If Color.parseColor rejects the value, both texts fall back to white
        // and the error goes to Crashlytics. An empty value also gives white.
        if (detail.textCont4.isNotEmpty()){
            var txtColor: String = if (detail.textCont4.startsWith("#"))
                detail.textCont4
            else
                "#" + detail.textCont4
            try {
                binding.tvBannerText1.setTextColor(Color.parseColor(txtColor))
                binding.tvBannerText2.setTextColor(Color.parseColor(txtColor))
            }catch (e: Exception){
                binding.tvBannerText1.setTextColor(Color.WHITE)
                binding.tvBannerText2.setTextColor(Color.WHITE)
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs099 parseColor Exception")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }else{
            binding.tvBannerText1.setTextColor(Color.WHITE)
            binding.tvBannerText2.setTextColor(Color.WHITE)
        }

        binding.ivBanner.run {
            loadImage(detail.imageUrl)
            // Inside run, context is the banner view's own context. A tap opens connUrl with the
            // page type derived from categoryNo, then tags the slot "<screenName>_bn_<subPos + 1>"
            // with 1-based page numbers. An empty categoryName, a planNo of "0" and an empty
            // dispDesc are sent as null. Any exception from tagging is passed to CrashReporter, so
            // the tap itself does not fail.
            setOnSingleClickListener { view ->
                val strContCode = Utils.getGnbPageType(categoryNo)
                Utils.startWebViewWithRef(context, detail.connUrl, screenName, sectionName, dataStoreViewModel, strContCode, "", referrer )

                try {
                    Utils.sendGA4LocalDBBrandTagging(analytics, if (categoryName == "") null else categoryName, context.getString(R.string.i2), "${screenName}_bn_${subPos + 1}", pageIndex + 1, subPos + 1, if ("0" == detail.planNo) null else detail.planNo, if ("" == detail.dispDesc) null else detail.dispDesc, context.getString(R.string.w1), categoryId, context, dataStoreViewModel, mainViewModel,  BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                }catch (e: Exception){
                    CrashReporter.reportException(e, "DisplayVpHolderGs099_1 FirebaseAnalytics Exception", e)
                }
            }
        }

        binding.ivEmblemImage.run {
            val emblemImageView = this
            // The emblem is shown only when imgAlt is non-empty. Its sizing is posted so that it
            // runs after a layout pass, once ivBanner has a measured height to scale from.
            if (detail.imgAlt.isEmpty()){
                visibility = View.GONE
            }else{
                emblemImageView.post {
                    setupEmblemSizing(emblemImageView, detail, binding)
                }
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Loads imgAlt into the emblem and, in the load callback, sets the emblem's height to 28/225
     * of the banner's measured height, with the width following the image's aspect ratio. A 675px
     * banner gives an 84px height, and a 200×100 image then gets a 168px width. Both dp
     * conversions use the same density, so their ratio is close to 28/225.
     */
    private fun setupEmblemSizing(imageView: ImageView, detail: DetailList, binding: ProductGs033Binding) {
        imageView.setGlideImageFitCenterResize(detail.imgAlt) { resourceWidth, resourceHeight ->
            val imgViewHeight = binding.ivBanner.measuredHeight
            val newHeight = imgViewHeight * (Utils.dpToPxFloat(imageView.context, 28f) / Utils.dpToPxFloat(imageView.context, 225f))
            val newWidth = (resourceWidth.toFloat() / resourceHeight) * newHeight

            imageView.layoutParams.width = newWidth.toInt()
            imageView.layoutParams.height = newHeight.toInt()
            imageView.requestLayout()
        }
    }

    /**
     * Fills three fixed product slots by list index, and indexes above 2 are ignored. Slots
     * without a product keep whatever they showed before. Only slot 2 has its visibility set here,
     * and slot 3's visibility is never changed.
     */
    @SuppressLint("SetTextI18n")
    private fun bindProducts(planProductList: List<PlanProductList>, categoryNo: String?, categoryId: String?, analytics: FirebaseAnalytics?) {
        binding.incProduct.run {
            planProductList.forEachIndexed { index, plan ->
                when (index) {
                    0 -> {
                        ivProduct1.loadImage(plan.basicExtUrl)
                        tvBrandName1.text = plan.brandNm
                        tvProductName1.text = plan.prdNm
                        // The price is formatted by Utils.formatWon and then passed, with
                        // prdTypCd, to Utils.appendTilde.
                        tvPrice1.text = Utils.appendTilde(Utils.formatWon(plan.selPrc, false), plan.prdTypCd)

                        // parseIntSafe turns dscRt into an Int, and 0 hides the discount badge;
                        // any other rate is bound with a "%" suffix through TextPrefixBinder.
                        val discountRate = Utils.parseIntSafe(plan.dscRt)
                        if (discountRate == 0) {
                            tvPercent1.visibility = View.GONE
                        } else {
                            tvPercent1.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent1)
                        }
                        try {
                            // "0", "0.0" or an empty value means there is no rating, so the review
                            // label is hidden. Otherwise the label shows the rating, converted
                            // with toDouble so that a rating such as "4.5" is shown, followed by
                            // the count in parentheses. A non-numeric value throws, and the catch
                            // then hides the label.
                            if (plan.evalPnt.isEmpty() || plan.evalPnt == "0" || plan.evalPnt == "0.0") {
                                tvReview1.visibility = View.GONE
                            } else {
                                tvReview1.text = "$" + plan.evalPnt.toDouble() + " (" + Utils.formatWonLong(plan.evalPntCnt.toLong(), false) + ")"
                                tvReview1.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            tvReview1.visibility = View.GONE
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs099 review1 exception")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        // No ranking is shown in this layout.
                        tvRanking1.visibility = View.GONE

                        // A like tap sends Wish(prdNo) to mainViewModel. It uses a plain click
                        // listener, so repeated taps each send a request.
                        ivLike1.setOnClickListener { view ->
                            val wish = Wish(plan.prdNo)
                            mainViewModel.putWishesResponse(wish)
                        }
                        // A product tap opens prdDtlUrl, then tags "<screenName>_product_1" with
                        // slot number 1. If prdNo.toString() throws, "" is sent in its place.
                        clProduct1.setOnSingleClickListener { view ->
                            val strContCode = Utils.getGnbPageType(categoryNo)
                            Utils.startWebViewWithRef(bindContext, plan.prdDtlUrl, screenName, sectionName, dataStoreViewModel, strContCode, "", referrer )
                            try {
                                Utils.sendGA4LocalDBProductTagging(analytics, if (categoryName == "") null else categoryName, bindContext.getString(R.string.i2), "${screenName}_product_1", pageIndex + 1, 1, try { plan.prdNo.toString() }catch (e: Exception) { e.printStackTrace(); "" }, plan.prdNm, bindContext.getString(R.string.w1), categoryId, bindContext, dataStoreViewModel, mainViewModel,  BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                            }catch (e: Exception){
                                CrashReporter.reportException(e, "DisplayVpHolderGs099_2 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                    // Same binding as slot 1 for the second product, tagged as "_product_2" with
                    // slot number 2.
                    1 -> {
                        ivProduct2.loadImage(plan.basicExtUrl)
                        tvBrandName2.text = plan.brandNm
                        tvProductName2.text = plan.prdNm
                        tvPrice2.text = Utils.appendTilde(Utils.formatWon(plan.selPrc, false), plan.prdTypCd)

                        val discountRate = Utils.parseIntSafe(plan.dscRt)
                        if (discountRate == 0) {
                            tvPercent2.visibility = View.GONE
                        } else {
                            tvPercent2.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent2)
                        }
                        try {
                            if (plan.evalPnt.isEmpty() || plan.evalPnt == "0" || plan.evalPnt == "0.0") {
                                tvReview2.visibility = View.GONE
                            } else {
                                tvReview2.text = "$" + plan.evalPnt.toDouble() + " (" + Utils.formatWonLong(plan.evalPntCnt.toLong(), false) + ")"
                                tvReview2.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            tvReview2.visibility = View.GONE
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs099 review2 exception")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        tvRanking2.visibility = View.GONE

                        ivLike2.setOnClickListener { view ->
                            val wish = Wish(plan.prdNo)
                            mainViewModel.putWishesResponse(wish)
                        }
                        clProduct2.setOnSingleClickListener { view ->
                            val strContCode = Utils.getGnbPageType(categoryNo)
                            Utils.startWebViewWithRef(bindContext, plan.prdDtlUrl, screenName, sectionName, dataStoreViewModel, strContCode, "", referrer )
                            try {
                                Utils.sendGA4LocalDBProductTagging(analytics, if (categoryName == "") null else categoryName, bindContext.getString(R.string.i2), "${screenName}_product_2", pageIndex + 1, 2, try { plan.prdNo.toString() }catch (e: Exception) { e.printStackTrace(); "" }, plan.prdNm, bindContext.getString(R.string.w1), categoryId, bindContext, dataStoreViewModel, mainViewModel,  BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                            }catch (e: Exception){
                                CrashReporter.reportException(e, "DisplayVpHolderGs099_3 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                    // Same binding as slot 1 for the third product, tagged as "_product_3" with
                    // slot number 3.
                    2 -> {
                        ivProduct3.loadImage(plan.basicExtUrl)
                        tvBrandName3.text = plan.brandNm
                        tvProductName3.text = plan.prdNm
                        tvPrice3.text = Utils.appendTilde(Utils.formatWon(plan.selPrc, false), plan.prdTypCd)

                        val discountRate = Utils.parseIntSafe(plan.dscRt)
                        if (discountRate == 0) {
                            tvPercent3.visibility = View.GONE
                        } else {
                            tvPercent3.visibility = View.VISIBLE
                            TextPrefixBinder.bindPrefixedText(discountRate, "%", tvPercent3)
                        }
                        try {
                            if (plan.evalPnt.isEmpty() || plan.evalPnt == "0" || plan.evalPnt == "0.0") {
                                tvReview3.visibility = View.GONE
                            } else {
                                tvReview3.text = "$" + plan.evalPnt.toDouble() + " (" + Utils.formatWonLong(plan.evalPntCnt.toLong(), false) + ")"
                                tvReview3.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            tvReview3.visibility = View.GONE
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().log("DisplayVpHolderGs099 review3 exception")
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        tvRanking3.visibility = View.GONE

                        ivLike3.setOnClickListener { view ->
                            val wish = Wish(plan.prdNo)
                            mainViewModel.putWishesResponse(wish)
                        }
                        clProduct3.setOnSingleClickListener { view ->
                            val strContCode = Utils.getGnbPageType(categoryNo)
                            Utils.startWebViewWithRef(bindContext, plan.prdDtlUrl, screenName, sectionName, dataStoreViewModel, strContCode, "", referrer )
                            try {
                                Utils.sendGA4LocalDBProductTagging(analytics, if (categoryName == "") null else categoryName, bindContext.getString(R.string.i2), "${screenName}_product_3", pageIndex + 1, 3, try { plan.prdNo.toString() }catch (e: Exception) { e.printStackTrace(); "" }, plan.prdNm, bindContext.getString(R.string.w1), categoryId, bindContext, dataStoreViewModel, mainViewModel,  BoriApplication.getInstance().linkKey, BoriApplication.getInstance().environment)
                            }catch (e: Exception){
                                CrashReporter.reportException(e, "DisplayVpHolderGs099_4 FirebaseAnalytics Exception", e)
                            }
                        }
                    }
                }
            }
            // With zero or one product, slot 2 is made INVISIBLE rather than GONE, so it keeps its
            // place in the row.
            if (planProductList.size < 2)
                clProduct2.visibility = View.INVISIBLE
            else
                clProduct2.visibility = View.VISIBLE
        }
    }

    /**
     * This holder has no highlighted state, so the call does nothing.
     */
    override fun setHighlighted(highlight: Boolean) {}

}
